// R8 name of androidx.compose.material3.MaterialThemeKt: a(colorScheme, shapes, typography,
// content, composer, changed) = MaterialTheme(colorScheme, shapes, typography, content).
@file:Suppress("UNCHECKED_CAST")

package v0

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object s1_2 {
    @JvmStatic
    fun a(colorScheme: ColorScheme, shapes: Shapes, typography: Typography, content: Any, composer: Composer, changed: Int) {
        val inner = composable<@Composable () -> Unit>(content)
        val body: @Composable () -> Unit = { MaterialTheme(colorScheme, shapes, typography, inner) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Hands a composable lambda object on as the function type the composable expects (an unchecked
 * cast, so no arity check is made: a ComposableLambda implements every arity). */
private fun <T> composable(content: Any): T = content as T
