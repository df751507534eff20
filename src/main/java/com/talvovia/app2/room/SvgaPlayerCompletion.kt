package com.talvovia.app2.room

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

private class SvgaPlayerCompletion(private val url: String, private val view: SVGAImageView) : SVGAParser.ParseCompletion {
    /**
     * Caches the parsed entity under its url before attaching it, then starts playback.
     */
    override fun onComplete(videoItem: SVGAVideoEntity) { svgaCache.put(url, videoItem); view.setVideoItem(videoItem); view.startAnimation() }
    /**
     * Parse failures are ignored, so the view keeps showing what it had.
     */
    override fun onError() {}
}

/**
 * Plays the SVGA effect at [url] in [view] [loops] times (0 = forever): from [svgaCache] at once,
 * else parsed in the background first (SvgaPlayerCompletion caches it and starts playback).
 */
internal fun startSvga(view: SVGAImageView, url: String?, loops: Int) {
    view.loops = loops
    if (url.isNullOrBlank()) { view.stopAnimation(); return }
    val cached = svgaCache.get(url)
    if (cached != null) {
        view.setVideoItem(cached)
        view.startAnimation()
        return
    }
    runCatching { SVGAParser(view.context).decodeFromURL(java.net.URL(url), SvgaPlayerCompletion(url, view)) }
}
