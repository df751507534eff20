/*
 * Draws the thread at index as a row inside a swipe box that can only be dismissed end-to-start.
 * Below it goes a divider at half the divider colour's alpha. Whether a swipe settles is decided
 * by a CallbackHandler built from 1, the thread and selectedPeerId.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.DmThread
import app.util.CallbackHandler
import app.ui2.AppColors.DividerColor

/** Renders one thread row inside a swipe box, followed by an inset divider. */
@Composable
fun LazyItemScope.ThreadListItemContent(
    threads: List<DmThread>,
    selectedPeerId: MutableState<DmThread?>,
    onSelect: (Int) -> Unit,
    scope: CoroutineScope,
    context: Context,
    isRefreshing: MutableState<Boolean>,
    currentFolder: MutableState<String>,
    expandedMenuId: MutableState<Int?>,
    index: Int
) {
    // index must lie within threads, or this throws.
    val thread = threads[index]
    // Keyed on thread, so the handler is rebuilt only when an unequal thread arrives. Its result
    // is cast to Boolean, and false keeps the box from moving to the swiped value.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = remember(thread) { val swipe = CallbackHandler(1, thread, selectedPeerId); { value: SwipeToDismissBoxValue -> swipe(value) as Boolean } }
    )
    // The empty background means nothing is drawn behind the row while it slides.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {},
        enableDismissFromStartToEnd = false
    ) {
        ThreadRow(thread, onSelect, selectedPeerId, scope, context, isRefreshing, currentFolder, expandedMenuId)
    }
    // The 80dp start padding makes the divider begin past the row's leading edge.
    HorizontalDivider(
        modifier = Modifier.padding(start = 80.dp),
        color = DividerColor.copy(alpha = 0.5f)
    )
}
