@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

// The device lines under the Room Tools grid, which read only the [Context]: whether the app may
// use the microphone (the mic tools need it; a tap opens the app's system settings) and the app's
// version. RoomToolsComposable kind 0 / 1 are their restarts.

/**
 * The microphone line: nothing while the app may record; otherwise a line that says the mic tools
 * need the permission, and a tap opens the app's page of the system settings to allow it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ContextContent(context: Context) {
    val allowed = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    if (allowed) return
    Text(
        "Microphone not allowed \u00b7 music, mixer and speaking need it \u00b7 tap to allow",
        color = Color(0xFFFFB74D), fontSize = 12.sp,
        modifier = Modifier.fillMaxWidth().clickable(onClick = DeferredInvoker(context, 3) as () -> Unit)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}

/** The app's name and version at the foot of the grid (from the package manager). */
@Composable
fun ContextFooter(context: Context) {
    val info = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
    val version = info?.versionName?.takeIf { it.isNotBlank() } ?: return
    Text(
        "TalvoVia $version",
        color = Color.White.copy(alpha = 0.35f), fontSize = 11.sp,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
    )
}

/** ContextContent's restart (RoomToolsComposable kind 0). */
@Suppress("UNCHECKED_CAST")
fun contextContent(context: Context, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { ContextContent(context) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** ContextFooter's restart (RoomToolsComposable's other kind). */
@Suppress("UNCHECKED_CAST")
fun contextFooter(context: Context, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { ContextFooter(context) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/**
 * The Tools grid's settings launch (RoomContextSupplier's last kind, nothing in the build builds it):
 * like the room's mic-blocked alert, the flag in [state] is cleared and the app's page of the
 * system settings opens.
 */
fun launchSheet(state: MutableState<Boolean>, context: Context): Any {
    state.value = false
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
    )
    return Unit
}

/** The microphone line's tap (DeferredInvoker kind 3): the app's page of the system settings opens. */
fun launchWithContext(context: Context): Any {
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
    )
    return Unit
}
