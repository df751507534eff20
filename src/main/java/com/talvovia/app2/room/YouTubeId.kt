package com.talvovia.app2.room

private val YT_ID = Regex("^[A-Za-z0-9_-]{11}$")
private val YT_LINK = Regex("(?:youtu\\.be/|[?&]v=|/shorts/|/embed/|/live/)([A-Za-z0-9_-]{11})")

/**
 * The video id in what was pasted into the YouTube sheet: a bare 11-character id, or a link of
 * the youtu.be/ID, watch?v=ID, /shorts/ID, /embed/ID or /live/ID form; null when there is none.
 */
internal fun idOf(text: String): String? {
    val t = text.trim()
    if (YT_ID.matches(t)) return t
    return YT_LINK.find(t)?.groupValues?.get(1)
}
