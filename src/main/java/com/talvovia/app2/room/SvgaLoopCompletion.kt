package com.talvovia.app2.room

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

private class SvgaLoopCompletion(private val url: String, private val view: SVGAImageView) : SVGAParser.ParseCompletion {
    /**
     * Caches the parsed entity under its url before attaching it, then starts playback.
     */
    override fun onComplete(videoItem: SVGAVideoEntity) { svgaCache.put(url, videoItem); view.setVideoItem(videoItem); view.startAnimation() }
    /**
     * Parse failures are ignored, so the view keeps showing what it had.
     */
    override fun onError() {}
}
