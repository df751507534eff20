/*
 * Handles an SVGA parse result: a parsed entity is stored in svgaCache under cacheKey, set on the
 * view and played.
 */
package app.ui2

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

// Caches the parsed animation and starts playing it
class SvgaLoadCallback(val cacheKey: String, val view: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onComplete(entity: SVGAVideoEntity) {
        svgaCache[cacheKey] = entity
        view.setVideoItem(entity)
        // Runs after setVideoItem, so the view plays the entity it was just given.
        view.startAnimation()
    }

    override fun onError() {
    }
}
