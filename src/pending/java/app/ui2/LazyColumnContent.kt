/*
 * Builds lazy-list content for a list of items and is applied to a LazyListScope, with variant
 * choosing one of three layouts. Each branch builds a key function, a content type and an item
 * composable from the same items and passes them, with the item count, to the scope. Click
 * handling, style and shared selection state go to LazyItemContent together with the branch
 * number.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.common.KeySelectorLambda
import f0.O

class LazyColumnContent(
    private val items: List<Any?>,
    private val onItemClick: (Any?) -> Any?,
    private val itemStyle: CoroutineScope,
    private val selection: MutableState<Any?>,
    // Selects which of the list layouts this content builds
    private val variant: Int,
) : (LazyListScope) -> Unit {
    /**
     * The scope must be an f0.i_2 at runtime, or the cast throws ClassCastException.
     */
    override fun invoke(p1: LazyListScope) {
        // Any variant other than 0 or 1 takes the third layout, so 5 behaves like 2.
        when (variant) {
            0 -> {
                val keySelector = KeySelectorLambda(17)
                val size = items.size
                // Compose lazy lists need unique keys, so the selector has to give distinct values
                // for the items at different indices.
                val key = { index: Int -> keySelector(items[index]) }
                val contentType = j1.a_2(1, items)
                val itemContent = LazyItemContent(items, onItemClick, itemStyle, selection, 0)
                val composable = h1.a_2(-632812321, itemContent, true)
                (p1 as f0.i_2).O(size, key, contentType, composable)
            }
            1 -> {
                val keySelector = ItemKeySelector(4)
                val size = items.size
                // This branch and the third wrap the selector and the items in a key object, where
                // the first branch uses a plain lambda.
                val key = ListKeyLambda(keySelector, items, 9)
                val contentType = j1.a_2(11, items)
                val itemContent = LazyItemContent(items, onItemClick, itemStyle, selection, 1)
                val composable = h1.a_2(-632812321, itemContent, true)
                (p1 as f0.i_2).O(size, key, contentType, composable)
            }
            else -> {
                val keySelector = EntryKeySelector(14)
                val size = items.size
                val key = IndexKeyLambda(1, keySelector, items)
                val contentType = j1.a_2(29, items)
                val itemContent = LazyItemContent(items, onItemClick, itemStyle, selection, 2)
                val composable = h1.a_2(-632812321, itemContent, true)
                (p1 as f0.i_2).O(size, key, contentType, composable)
            }
        }
    }
}
