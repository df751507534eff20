/*
 * Turns a lazy-grid span function over gifts into one over indices. It passes the scope and
 * items[index] through and returns the resulting span unchanged, and an index out of range throws.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.talvovia.app2.data.Gift

class GiftItemSpanFn(
    private val span: Function2<LazyGridItemSpanScope, Any, GridItemSpan>,
    private val items: List<Gift>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override operator fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan {
        return span.invoke(scope, items.get(index))
    }
}
