// R8 name of androidx.compose.animation.AnimatedVisibilityKt: b(visible, modifier, enter, exit,
// label, content, composer, changed) = AnimatedVisibility(visible, modifier, enter, exit, label,
// content), the plain (non-Row/Column) form; a null label is the library's default one.
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun b(
        visible: Boolean,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String?,
        content: Any,
        composer: Composer,
        changed: Int,
    ) {
        val inner = composable<@Composable AnimatedVisibilityScope.() -> Unit>(content)
        val body: @Composable () -> Unit = {
            AnimatedVisibility(visible, modifier, enter, exit, label ?: "AnimatedVisibility", inner)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Hands a composable lambda object on as the function type the composable expects (an unchecked
 * cast, so no arity check is made: a ComposableLambda implements every arity). */
private fun <T> composable(content: Any): T = content as T
