package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Filter chip shown as a list item: the label carries the item count, and the chip is
 * selected while the filter state holds this chip's key.
 */
internal class FilterHeaderItems(
    private val items: ArrayList<*>,
    private val filterState: MutableState<String>,
    private val kind: Int,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Any kind above 3 falls through to FM. The count follows the prefix, so five items under
        // kind 0 read "Live · 5".
        val (label, key) = when (kind) {
            0 -> "Live · " to "live"
            1 -> "Video · " to "video"
            2 -> "Rooms · " to "party"
            3 -> "Playlist · " to "playlist"
            else -> "FM · " to "fm"
        }
        // Tapping only sets the key; tapping a selected chip keeps it selected.
        ActionButton(
            label = "$label${items.size}",
            isSelected = filterState.value == key,
            onClick = { filterState.value = key; }
        )
    }
}
