package com.talvovia.app2.room

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * The room screen's camera switch (rememberWantCamCallback): turning the camera on without the
 * camera permission asks for camera and microphone through [perms], the screen's
 * RequestMultiplePermissions launcher; otherwise the camera goes on or off at once.
 */
internal fun wantCam(vm: RoomViewModel, perms: ManagedActivityResultLauncher<*, *>, ctx: Context, on: Boolean) {
    if (on && ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        @Suppress("UNCHECKED_CAST")
        (perms as ManagedActivityResultLauncher<Array<String>, *>)
            .launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        return
    }
    vm.setCamera(on)
}
