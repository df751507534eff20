/*
 * Composable button whose callback comes from RoomContextSupplier; openAppDetails clears the
 * microphone-blocked notice and opens this app's details screen in system settings.
 */
package com.talvovia.app2.room

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import v0.g

/* زر يغلق تنبيه حظر الميكروفون ويفتح شاشة تفاصيل التطبيق في الإعدادات */
internal class OpenSettingsButton(
    private val context: Context,
    private val micBlocked: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val open = remember(context) { RoomContextSupplier(0, context, micBlocked) as () -> Unit }
        g(open) { OpenSettingsLabel() }
    }
    internal companion object {
        fun openAppDetails(micBlocked: MutableState<Boolean>, context: Context) {
            // Cleared first, so the notice closes even when starting the settings screen fails.
            micBlocked.value = false
            // runCatching swallows any launch error, such as no activity handling the intent;
            // NEW_TASK lets a non-activity context start it.
            runCatching { context.startActivity(Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ) }
        }
    }
}
