// R8 name of androidx.compose.material3.BadgeKt: b = BadgedBox(badge, modifier, content); both
// slots are composable lambdas with a BoxScope receiver.
package v0

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object p_2 {
    @JvmStatic
    fun b(badge: Any, modifier: Modifier?, content: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            BadgedBox(
                badge = composable<@Composable BoxScope.() -> Unit>(badge),
                modifier = modifier ?: Modifier,
                content = composable<@Composable BoxScope.() -> Unit>(content),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Hands a composable lambda object on as the function type the composable expects (an unchecked
 * cast, so no arity check is made: a ComposableLambda implements every arity). */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(content: Any): T = content as T
