/*
 * Dispatches on `kind` to one of four jobs whose arguments arrive untyped and are cast here. Kind
 * 0 loads and shrinks an image into a byte state. Kind 1 launches a `TargetJob` and a
 * `FollowAction` side by side in the caller's scope. Kind 2 starts a `NotificationsLoadCoroutine`
 * in the given scope, and other kinds call `launchSearch`.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.graphics.scale
import app.coroutine.FollowAction
import app.jobs.TargetJob
import app.jobs.TargetOptions
import app.model.TargetSource
import app.state.FlowTarget
import app.ui2.NotificationsLoadCoroutine
import app.ui2.launchSearch
import java.io.ByteArrayOutputStream
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

 class ImageLoadCoroutine( val kind: Int, val scope: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(p : CoroutineScope) {
        when (kind) {
            0 ->  loadBitmap(arg1 as Context, arg2 as Uri, arg3 as MutableState<ByteArray?>)
            1 -> { val t = arg1 as FlowTarget; p.launch(block = TargetJob(t, arg2 as TargetOptions, 0)); p.launch(block = FollowAction(t, arg3 as TargetSource, 16)) }
            // Arguments are passed in the order `arg3`, `arg1`, `arg2`.
            2 ->   (scope as CoroutineScope).launch(block = NotificationsLoadCoroutine(arg3 as MutableState<Any?>, arg1 as MutableState<Any?>, arg2 as MutableIntState))
            else -> launchSearch(scope as CoroutineScope, arg1 as Int?, arg3 as MutableState<Any?>, arg2 as MutableState<Any?>)
        }
    }

    // Downscales the picture so its longer side is at most 1024 px and re-encodes it as JPEG.
    private suspend fun loadBitmap(context: Context, uri: Uri, result: MutableState<ByteArray?>) {
        // An unopenable URI, undecodable data or any thrown error leaves `bytes` null, and that
        // null is still written to `result`.
        val bytes = try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val src = BitmapFactory.decodeStream(stream) ?: return@use null
                // Example: 4000x3000 gives scale 0.256 and becomes 1024x768; an image already
                // within 1024 px keeps scale 1 and is not resized.
                val scale = min(1f, 1024f / maxOf(src.width, src.height))
                val scaled = if (scale < 1f) {
                    src.scale((src.width * scale).toInt(), (src.height * scale).toInt())
                } else {
                    src
                }
                ByteArrayOutputStream().apply {
                    // Quality 86 applies even when no scaling happened.
                    scaled.compress(Bitmap.CompressFormat.JPEG, 86, this)
                }.toByteArray()
            }
        } catch (_: Throwable) {
            null
        }
        result.value = bytes
    }
}
