package com.talvovia.app2.room

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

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

/**
 * A looping SVGA skin from [url] (the room rail's face background): plays forever while shown,
 * from [svgaCache] at once, else parsed in the background first (SvgaLoopCompletion caches it
 * and starts it); it stops when it leaves the screen.
 */
@Composable
internal fun SvgaLoop(url: String, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { SVGAImageView(it).apply { loops = 0 } },
        modifier = modifier,
        update = { view ->
            val cached = svgaCache.get(url)
            if (cached != null) {
                view.setVideoItem(cached)
                view.startAnimation()
            } else {
                runCatching { SVGAParser(view.context).decodeFromURL(java.net.URL(url), SvgaLoopCompletion(url, view)) }
            }
        },
        onRelease = { view -> view.stopAnimation() },
    )
}
