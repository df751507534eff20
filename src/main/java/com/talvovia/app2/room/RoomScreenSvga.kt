@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.opensource.svgaplayer.SVGAImageView

/**
 * A full-size SVGA effect (a gift's animation) from [url], played [loops] times (0 = forever).
 * The view is made once; a new url or count restarts it, and it stops when it leaves the screen.
 */
@Composable
fun SvgaPlayer(url: String?, modifier: Modifier = Modifier, loops: Int = 1) {
    AndroidView(
        factory = { SVGAImageView(it).apply { clearsAfterStop = true } },
        modifier = modifier,
        update = { view -> startSvga(view, url, loops) },
        onRelease = { view -> view.stopAnimation() },
    )
}
