@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.core.app.ActivityCompat
import v0.g

// The room's mic-blocked alert, from the first commit's pieces: its title (micBlockedText) and the
// labels and clicks of "Open settings" (OpenSettingsButton) and "Not now" (ClearMicBlockedButton).

/**
 * The mic-blocked alert's "Open settings" (RoomContextSupplier kind 0, OpenSettingsButton's click):
 * the alert ([micBlocked]) closes and the app's page of the system settings opens.
 */
fun launchAppSettings(micBlocked: MutableState<Boolean>, context: Context): Any {
    OpenSettingsButton.openAppDetails(micBlocked, context)
    return Unit
}

/**
 * True when the microphone was refused and the system won't ask again (no rationale to show):
 * only the system settings can allow it then. Without an Activity this is false.
 */
internal fun micRefusedForGood(context: Context): Boolean {
    val activity = context as? Activity ?: return false
    return !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)
}

/** Shown while [micBlocked]: "Microphone is blocked", with "Open settings" and "Not now". */
@Composable
internal fun MicBlockedAlert(micBlocked: MutableState<Boolean>, context: Context) {
    if (!micBlocked.value) return
    AlertDialog(
        onDismissRequest = { micBlocked.value = false },
        // OpenSettingsButton's and ClearMicBlockedButton's own forms: their classes lack the Function2
        // bridge the slots call at run time, so the buttons are drawn here from the same parts.
        confirmButton = {
            @Suppress("UNCHECKED_CAST")
            val open = remember(context) { RoomContextSupplier(0, context, micBlocked) as () -> Unit }
            g(open) { OpenSettingsLabel() }
        },
        dismissButton = { g({ micBlocked.value = false }) { ClearMicBlockedLabel() } },
        title = micBlockedText,
    )
}
