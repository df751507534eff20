// R8 name of androidx.compose.foundation.lazy.grid.LazyGridItemScope, the receiver of a lazy grid's
// item content (`p1 as g0.j` in a Function4 item-content lambda): Kotlin typealias; Java writes
// LazyGridItemScope in place.
package g0

import androidx.compose.foundation.lazy.grid.LazyGridItemScope

typealias j = LazyGridItemScope
