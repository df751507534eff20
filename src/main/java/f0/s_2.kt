// R8 name of androidx.compose.foundation.lazy.LazyListScope (the interface; used as a type, write
// LazyListScope in place): a(scope, key, content, mask) = item$default(key, contentType, content);
// R8 dropped the always-default contentType.
@file:Suppress("UNCHECKED_CAST")

package f0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

object s_2 {
    @JvmStatic
    fun a(scope: LazyListScope, key: Any?, content: Any, default: Int) =
        scope.item(if (default and 1 == 0) key else null, null, composable<@Composable LazyItemScope.() -> Unit>(content))
}

/** Hands a composable lambda object on as the function type the composable expects (an unchecked
 * cast, so no arity check is made: a ComposableLambda implements every arity). */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(content: Any): T = content as T
