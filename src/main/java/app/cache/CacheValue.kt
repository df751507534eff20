/*
 * Pairs a cached bitmap with its string extras; toString prints Value(...).
 */
package app.cache

import android.graphics.Bitmap

internal data class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>,
) {
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
