// Stand-in for SVGAPlayer-Android's SVGAImageView (com.opensource.svgaplayer), which no registry
// serves. Only the members the app calls. Nothing is drawn: the parser stand-in never produces
// an animation, so a view holds an entity only if one is set by hand.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    /** Times to play; 0 plays forever. */
    var loops: Int = 0
    /** Whether the last frame is cleared when playback stops. */
    var clearsAfterStop: Boolean = true
    var isAnimating: Boolean = false
        private set
    private var videoItem: SVGAVideoEntity? = null

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        this.videoItem = videoItem
    }

    /** Starts playback of the entity set; without one there is nothing to play. */
    fun startAnimation() {
        isAnimating = videoItem != null
    }

    fun stopAnimation() {
        isAnimating = false
        if (clearsAfterStop) videoItem = null
    }
}
