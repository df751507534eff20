package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream

/**
 * The picture at [uri] decoded at most [maxSide] pixels on its longer side and re-encoded as JPEG
 * of [quality]; null when it can't be opened or isn't an image.
 */
internal fun jpegOf(context: Context, uri: Uri, maxSide: Int, quality: Int): ByteArray? = try {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    val longer = maxOf(bounds.outWidth, bounds.outHeight)
    if (longer <= 0) null else {
        var sample = 1
        while (longer / (sample * 2) >= maxSide) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val decoded = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        decoded?.let { bitmap ->
            val scale = maxSide.toFloat() / maxOf(bitmap.width, bitmap.height)
            val sized = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true) else bitmap
            ByteArrayOutputStream().use { out -> sized.compress(Bitmap.CompressFormat.JPEG, quality, out); out.toByteArray() }
        }
    }
} catch (e: Exception) {
    null
}

/** A camera photo (ID check: front or back of the document) as JPEG bytes small enough to upload. */
fun loadCompressedJpeg(context: Context, uri: Uri): ByteArray? = jpegOf(context, uri, 1600, 80)
