// LazyListScope item/items taking the composable lambda object that compiled code builds with
// composableLambdaInstance(key, tracked, block) (androidx.compose.runtime.internal.ComposableLambda):
// the same LazyListScope.item / items, with the lambda handed on as the item content it implements.
@file:Suppress("UNCHECKED_CAST")

package f0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: ComposableLambda) =
    item(key, contentType, itemLambda<@Composable LazyItemScope.() -> Unit>(content))

fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType, itemLambda<@Composable LazyItemScope.(Int) -> Unit>(itemContent))

/** An unchecked cast, so no arity check is made: a ComposableLambda implements every arity. */
private fun <T> itemLambda(content: Any): T = content as T
