// Stand-in for SVGAPlayer-Android's SVGAParser (com.opensource.svgaplayer), which no registry
// serves. Only the members the app calls. Parsing SVGA files is the library's own work, so every
// decode ends in ParseCompletion.onError(), as a file the parser can't read would.
package com.opensource.svgaplayer

import android.content.Context
import java.net.URL

class SVGAParser(context: Context?) {
    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    interface PlayCallback {
        fun onPlay(file: List<java.io.File>)
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        callback?.onError()
    }
}
