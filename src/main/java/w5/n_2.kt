// R8 name of coil.compose.SingletonAsyncImageKt: b = AsyncImage(model, contentDescription,
// modifier, contentScale, alpha) - the overload with transform/onState, whose other parameters every
// caller leaves at default ($default mask in its numbering: contentScale 6, alpha 7).
// Kotlin callers inside a composable call b with Kotlin's defaults: the @Composable overload below.
package w5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

object n_2 {
    @JvmStatic
    fun b(model: Any?, contentDescription: String?, modifier: Modifier?, contentScale: ContentScale?, alpha: Float,
          composer: Composer, changed: Int, default: Int) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val body: @Composable () -> Unit = {
            AsyncImage(
                model = model,
                contentDescription = contentDescription,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                contentScale = if (given(6) && contentScale != null) contentScale else ContentScale.Fit,
                alpha = if (given(7)) alpha else 1f,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** AsyncImage(model, contentDescription, modifier, contentScale, alpha) called from a composable. */
    @Composable
    @JvmName("asyncImage")
    fun b(model: Any?, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit, alpha: Float = 1f) {
        AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale, alpha = alpha)
    }
}
