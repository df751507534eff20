package app.ui2

import com.opensource.svgaplayer.SVGAVideoEntity

/** Parsed SVGA animations by their source address, kept for the whole run (SvgaLoadCallback fills it). */
val svgaCache: MutableMap<String, SVGAVideoEntity> = java.util.concurrent.ConcurrentHashMap()
