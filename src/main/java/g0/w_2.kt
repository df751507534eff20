// R8 name of androidx.compose.foundation.lazy.grid.LazyGridSlots (internal in Kotlin): the cross-axis
// cell sizes and positions a grid's slot calculation returns; `g0.w_2(sizes, positions)` builds one.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package g0

import androidx.compose.foundation.lazy.grid.LazyGridSlots

fun w_2(sizes: IntArray, positions: IntArray): Any = LazyGridSlots(sizes, positions)
