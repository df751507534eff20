package com.talvovia.app2.room

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener

// Leaves fullscreen again as soon as the player enters it.
class FullscreenExitListener : FullscreenListener {
    /**
     * Calls exitFullscreen straight away, so the player never stays in fullscreen.
     */
    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) = exitFullscreen()
    override fun onExitFullscreen() {}
}
