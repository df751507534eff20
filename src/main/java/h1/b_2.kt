// R8 name of androidx.compose.runtime.internal.ComposableLambdaKt:
// c(key, block, composer) = composableLambda(composer, key, tracked = true, block), the
// remembered composable lambda of the current group.
package h1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object b_2 {
    @JvmStatic
    fun c(key: Int, block: Any, composer: Composer): ComposableLambda =
        composableLambda(composer, key, true, block)
}
