package com.talvovia.app2.room

import android.content.Context
import android.util.LruCache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/** Parsed SVGA gift effects by URL, so a gift seen again plays without parsing it again. */
internal val svgaCache = LruCache<String, SVGAVideoEntity>(16)

/** Parses the effect at [url] ahead of time into [svgaCache]; nothing to do without a URL or when cached. */
internal fun svgaWarm(context: Context, url: String?) {
    if (url.isNullOrBlank() || svgaCache.get(url) != null) return
    runCatching {
        SVGAParser(context).decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) { svgaCache.put(url, videoItem) }
            override fun onError() {}
        })
    }
}
