package com.talvovia.app2.room

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener

class YouTubeFullscreenListener : FullscreenListener {
    // Fullscreen is refused: leave it again right away.
    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) = exitFullscreen()
    /**
     * Nothing to restore, since fullscreen is never kept.
     */
    override fun onExitFullscreen() = Unit
}
