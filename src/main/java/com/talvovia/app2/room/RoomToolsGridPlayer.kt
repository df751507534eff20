@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

// Pieces of the tools-grid sheets that RoomWindowFn and RoomToolsGridCallback call through the
// RoomToolsGridKt facade.

/** The video surface of a sheet's [player] (AndroidView factory): the sheet draws its own controls. */
fun createPlayerView(player: ExoPlayer, context: Context): PlayerView =
    PlayerView(context).apply {
        this.player = player
        useController = false
    }

/** A switch row's change: hands the new value to [onChange]. */
fun rowToggle(onChange: (Boolean) -> Unit, on: Boolean): Any {
    onChange(on)
    return Unit
}

/**
 * The room's YouTube player enters the screen: a parked video comes back (and a floating one
 * closes); when the player leaves, the video is parked again (YouTubeParkDisposable).
 */
fun attachContextEffect(vm: RoomViewModel, context: Context, scope: DisposableEffectScope): DisposableEffectResult {
    vm.ytUnpark()
    return YouTubeParkDisposable(vm, context)
}

/** The playlist's audio bar: while it shows the video plays here; it is parked when the bar leaves. */
fun attachLifecycleEffect(vm: RoomViewModel, context: Context, scope: DisposableEffectScope): DisposableEffectResult {
    vm.ytUnpark()
    return PlaylistAudioBarDisposable(vm, context)
}
