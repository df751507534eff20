/*
 * Turns a per-item span lambda into the index-based span lookup a lazy grid needs, calling it with
 * the grid scope as its receiver.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.GridItemSpan

private class SeatsGridItems3<T>(private val span: LazyGridItemSpanScope.(T) -> GridItemSpan, private val items: List<T>) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int) = span.invoke(p1, items[p2])

}
