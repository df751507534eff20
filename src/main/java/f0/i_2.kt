// R8 name of androidx.compose.foundation.lazy.LazyListScope as implemented by
// LazyListIntervalContent: O(count, key, contentType, itemContent) = items(...). The item content
// arrives as a plain Function4 (LazyItemScope, index, Composer, changed); the key lambda (IndexedInvoker)
// is typed (Any?) -> Any? as R8 left it and hands on the item's key.
@file:Suppress("UNCHECKED_CAST")

package f0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

typealias i_2 = LazyListScope

@Suppress("UNCHECKED_CAST")
fun LazyListScope.O(count: Int, key: ((Int) -> Any?)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key as ((Int) -> Any)?, contentType, composable<@Composable LazyItemScope.(Int) -> Unit>(itemContent))

/** Hands a composable lambda object on as the function type the composable expects (an unchecked
 * cast, so no arity check is made: a ComposableLambda implements every arity). */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(content: Any): T = content as T
