package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The fixed rows of the host-earnings list (SwitchedCallback 8). */
object EarnComposableSingletons {
    /** The "Slabs" title above the track's slab rows. */
    val staticItem: @Composable LazyItemScope.() -> Unit = { SectionTitle("Slabs", Modifier.padding(horizontal = 16.dp)) }
}
