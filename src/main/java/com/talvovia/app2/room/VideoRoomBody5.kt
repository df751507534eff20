/*
 * Builds an action that hides the blocked-camera prompt and opens this app's system settings page,
 * then passes it with the label content on.
 */
package com.talvovia.app2.room

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun camBlockedBackgroundIcon(
    camBlocked: MutableState<Boolean>,
    ctx: Context,
    label: @Composable RowScope.() -> Unit,
) {
    // Keyed on ctx, so the same lambda is kept across recompositions and is rebuilt only when the
    // context changes.
    val tag = remember(ctx) { { openAppSettings(camBlocked, ctx) } }
    v0.z1_2.g(tag, content = label)
}

// Hides the blocked-camera prompt and opens this app's page in the system settings.
private fun openAppSettings(camBlocked: MutableState<Boolean>, ctx: Context) {
    // Cleared first, so the prompt hides even if settings cannot open.
    camBlocked.value = false
    // Any launch failure is caught and dropped.
    runCatching {
        ctx.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", ctx.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
