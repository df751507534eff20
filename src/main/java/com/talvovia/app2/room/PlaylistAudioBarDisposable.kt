/*
 * When the owning DisposableEffect leaves composition, dispose calls the view model's ytPark with
 * the stored context.
 */
package com.talvovia.app2.room

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult

class PlaylistAudioBarDisposable(
    private val vm: RoomViewModel,
    private val ctx: Context,
) : DisposableEffectResult {
    override fun dispose() { vm.ytPark(ctx) }
}
