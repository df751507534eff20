/*
 * Drives the room's embedded YouTube player once it is ready. The ready player is published into
 * the shared player state, and muting follows the muted flag. A list player just plays, while a
 * single video loads state.id from state.time seconds. A playback error shows a toast, and onStop
 * runs only when isHost is true.
 */
package com.talvovia.app2.room

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YouTubePlayerListener(
    private val player: MutableState<YouTubePlayer?>,
    private val isList: Boolean,
    private val state: YtState,
    private val muted: MutableState<Boolean>,
    private val context: Context,
    private val isHost: Boolean,
    private val onStop: () -> Unit,
) : AbstractYouTubePlayerListener() {

        override fun onReady(youTubePlayer: YouTubePlayer) {
            player.value = youTubePlayer
            if (muted.value) youTubePlayer.mute() else youTubePlayer.unMute()
            // loadVideo starts at state.time, so a time of 42 begins playback 42 seconds in.
            if (isList) youTubePlayer.play()
            else youTubePlayer.loadVideo(state.id, state.time.toFloat())
        }

        override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
            // Tell the user the video failed; the host also stops it for the room.
            Toast.makeText(context, "This video can't play in rooms", Toast.LENGTH_SHORT).show()
            if (isHost) onStop()
        }
    }
