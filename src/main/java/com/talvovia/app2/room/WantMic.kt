package com.talvovia.app2.room

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * The room screen's mic switch (rememberWantMicCallback): opening the mic without the microphone
 * permission asks for it through [perms], the screen's RequestMultiplePermissions launcher;
 * otherwise the mic opens or closes at once (RoomViewModel.setMic).
 */
internal fun wantMic(vm: RoomViewModel, perms: ManagedActivityResultLauncher<*, *>, ctx: Context, on: Boolean) {
    if (on && ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        @Suppress("UNCHECKED_CAST")
        (perms as ManagedActivityResultLauncher<Array<String>, *>).launch(arrayOf(Manifest.permission.RECORD_AUDIO))
        return
    }
    vm.setMic(on)
}
