package app.util

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.size.Dimension
import coil.size.Scale
import coil.size.Dimension.Pixels
import java.io.Closeable
import okhttp3.Headers

/** The ARGB_8888 and RGBA_F16 bitmap configs. */
val preferredConfigs = arrayOf(
    Bitmap.Config.ARGB_8888,
    Bitmap.Config.RGBA_F16,
)

/** The hardware bitmap config. */
val hardwareConfig = Bitmap.Config.HARDWARE

/** An empty set of headers. */
val emptyHeaders = Headers.Builder().build()

/** Close a [Closeable], ignoring checked exceptions; runtime exceptions are rethrown. */
fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        // RuntimeExceptions are rethrown first so that only checked exceptions from close() are
        // swallowed.
        throw e
    } catch (e: Exception) {
    }
}

/** Get the mime type for a given [url] from its file extension. */
fun MimeTypeMap.getMimeType(url: String?): String? {
    if (url.isNullOrBlank()) {
        return null
    }
    // Drops the fragment, then the query, so "a/b.png?x=1#f" leaves "a/b.png".
    val path = url.substringBeforeLast('#').substringBeforeLast('?')
    // Only the last path segment counts; "dir.v2/file" has no dot there and gives "", not
    // "v2/file".
    val extension = path.substringAfterLast('/').substringAfterLast('.', "")
    return getMimeTypeFromExtension(extension)
}

/** Return 'true' if the [Uri] is a file URL whose first path segment is "android_asset". */
val Uri.isAndroidAssetUri: Boolean get() = this.scheme == "file" && pathSegments.firstOrNull() == "android_asset"

/** Returns the pixel value, or Int.MIN_VALUE / Int.MAX_VALUE depending on [scale] when there is none. */
fun Dimension.resolveSize(scale: Scale): Int {
    return when (this) {
        is Pixels -> this.px
        else -> {
            // Without a pixel size, ScaleMode ordinal 0 gives Int.MIN_VALUE and ordinal 1 gives
            // Int.MAX_VALUE; any other ordinal throws.
            when (scale.ordinal) {
                0 -> Int.MIN_VALUE
                1 -> Int.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
