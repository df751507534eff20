@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

// The video room's go-live buttons (VideoRoomBodyAction: even kinds audio, odd kinds camera; kinds 0
// and 1 are the buttons on the stage, 2 and up the others): VideoRoomBody's goLive with its
// permission launcher and its pendingAudioOnly state.

/**
 * Keeps [audioOnly] in [pendingAudioOnly] (the launcher's result callback reads it), asks through
 * [perms] (RequestMultiplePermissions) for the microphone, and the camera unless [audioOnly], when
 * one is missing; otherwise goes on stage at once.
 */
fun startLive(vm: RoomViewModel, perms: ManagedActivityResultLauncher<*, *>, pendingAudioOnly: MutableState<Boolean>, ctx: Context, audioOnly: Boolean): Any {
    pendingAudioOnly.value = audioOnly
    val needed = if (audioOnly) arrayOf(Manifest.permission.RECORD_AUDIO) else arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    if (needed.any { ContextCompat.checkSelfPermission(ctx, it) != PackageManager.PERMISSION_GRANTED }) {
        @Suppress("UNCHECKED_CAST")
        (perms as ManagedActivityResultLauncher<Array<String>, *>).launch(needed)
        return Unit
    }
    vm.goOnStage(audioOnly)
    return Unit
}

fun startAudioLiveOnStage(vm: RoomViewModel, perms: ManagedActivityResultLauncher<*, *>, state: MutableState<Boolean>, ctx: Context): Any = startLive(vm, perms, state, ctx, true)

fun startCameraLiveOnStage(vm: RoomViewModel, perms: ManagedActivityResultLauncher<*, *>, state: MutableState<Boolean>, ctx: Context): Any = startLive(vm, perms, state, ctx, false)

fun startAudioLive(vm: RoomViewModel, perms: ManagedActivityResultLauncher<*, *>, state: MutableState<Boolean>, ctx: Context): Any = startLive(vm, perms, state, ctx, true)

fun startCameraLive(vm: RoomViewModel, perms: ManagedActivityResultLauncher<*, *>, state: MutableState<Boolean>, ctx: Context): Any = startLive(vm, perms, state, ctx, false)
