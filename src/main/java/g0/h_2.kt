// R8 name of androidx.compose.foundation.lazy.grid.LazyGridScope as implemented by
// LazyGridIntervalContent: O(count, key, contentType, itemContent) = items(count, key, span = null,
// contentType, itemContent); R8 dropped the always-null span. The item content arrives as a plain
// Function4 (LazyGridItemScope, index, Composer, changed).
@file:Suppress("UNCHECKED_CAST")

package g0

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

typealias h_2 = LazyGridScope

fun LazyGridScope.O(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, null, contentType, composable<@Composable LazyGridItemScope.(Int) -> Unit>(itemContent))

/** Hands a composable lambda object on as the function type the composable expects (an unchecked
 * cast, so no arity check is made: a ComposableLambda implements every arity). */
private fun <T> composable(content: Any): T = content as T
