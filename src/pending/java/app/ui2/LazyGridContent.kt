/*
 * Builds either row content or grid content from one item list, with variant choosing the branch.
 * The untyped scope argument is cast separately in each branch. Each branch passes the item count,
 * an optional key, a content type and an item composable built from items and itemBuilder to that
 * scope.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.common.GridItemLambda
import f0.O
import g0.O

class LazyGridContent(
    private val itemBuilder: (Any?) -> Any?,
    private val items: List<Any?>,
    // 0 builds a LazyRow, the other values a LazyVerticalGrid
    private val variant: Int,
) : (Any?) -> Unit {
    /**
     * The argument must be a LazyListScope when variant is 0 and a LazyGridScope for any other
     * value, and a mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val scope = p1 as LazyListScope
                val size = items.size
                val contentType = j1.a_2(15, items)
                val itemContent = RowItemContent(itemBuilder, items, 0)
                val composable = h1.a_2(-1091073711, itemContent, true)
                (scope as f0.i_2).O(size, null, contentType, composable)
            }
            1 -> {
                val scope = p1 as LazyGridScope
                val keySelector = EntryKeySelector(12)
                val size = items.size
                val key = IndexKeyLambda(0, keySelector, items)
                val contentType = j1.a_2(28, items)
                val itemContent = RowItemContent(itemBuilder, items, 2)
                val composable = h1.a_2(699646206, itemContent, true)
                (scope as g0.h_2).O(size, key, contentType, composable)
            }
            else -> {
                val scope = p1 as LazyGridScope
                val size = items.size
                val key = bb.a_2(items, 13)
                // Here GridItemLambda builds the item content in place of RowItemContent, so
                // itemBuilder reaches the items through a different wrapper.
                val itemContent = GridItemLambda(2, items, itemBuilder)
                val composable = h1.a_2(-127730633, itemContent, true)
                // The content type is items()' default { null } rather than one from items.
                val contentType: (Int) -> Any? = { null }
                (scope as g0.h_2).O(size, key, contentType, composable)
            }
        }
    }
}
