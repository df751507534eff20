/*
 * Holds the shared response cache, which ApiRequest fills, and the paths allowed into it.
 */
package app.api

import java.util.concurrent.ConcurrentHashMap

internal object CachePolicy {
    val cache = ConcurrentHashMap<String, Entry>()
    val inFlight = ConcurrentHashMap<String, Long>()

    /**
     * Matching is by prefix, so extra query parameters after an entry still match. Each distinct
     * full path is its own cache key.
     */
    val cacheablePaths = listOf(
        "home.php?a=feed",
        "social.php?a=stories",
        "social.php?a=discover",
        "rooms.php?a=list",
        "more.php?a=shows",
        "social.php?a=inbox",
        "me.php?a=badges",
        "me.php?a=profile",
        "biz.php?a=leaderboard",
        "biz.php?a=legal",
        "biz.php?a=support",
        "biz.php?a=business"
    )

    // Only body-less requests to one of the listed paths are cached.
    fun isCacheablePath(body: Any?, path: String): Boolean =
        body == null && cacheablePaths.any { path.startsWith(it) }
}
