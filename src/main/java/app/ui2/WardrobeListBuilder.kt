package app.ui2

import androidx.compose.runtime.MutableState
import android.content.Context
import kotlin.jvm.functions.Function1
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList
import f0.O

/**
 * Despite its name, the DM thread's message list (DmThreadScreen): one item per message of [itemList], keyed by the
 * message id (ItemMapper3 3), drawn by MessageItemContent with the viewer's id ([columns]), the reactions map, the
 * quoted-message highlight, the swipe's reply target, the long-press menu's message, the photo viewer's url, the
 * translated ids and the peer's read / delivered watermarks.
 */
class WardrobeListBuilder(
    val itemList: SnapshotStateList<com.talvovia.app2.data.DmMsg>,
    val columns: Int,
    val selection: androidx.compose.runtime.snapshots.SnapshotStateMap<Int, List<com.talvovia.app2.data.DmReaction>>,
    val checkedState: MutableState<Int?>,
    val visibleState: MutableState<com.talvovia.app2.data.DmMsg?>,
    val coroutineScope: kotlinx.coroutines.CoroutineScope,
    val expandedState: MutableState<com.talvovia.app2.data.DmMsg?>,
    val lazyListState: LazyListState,
    val context: Context,
    val onItemSelected: (Int) -> Unit,
    val deleteAction: Function0<Unit>,
    val emptyState: MutableState<String?>,
    val headerItems: SnapshotStateList<Int>,
    val itemColors: androidx.compose.runtime.MutableIntState,
    val itemDimens: androidx.compose.runtime.MutableIntState
): Function1<LazyListScope, Unit> {
    /**
     * scope must be an f0.i_2, or the cast below throws ClassCastException.
     */
    override operator fun invoke(scope: LazyListScope) {
        val mapper = ItemMapper3(3)
        // The count given to O is read once here, while the key, content-type and content builders
        // each receive itemList.
        val size = itemList.size
        val keyInvoker = IndexedInvoker(mapper, itemList, 7)
        val contentType = j1.a_2(9, itemList)
        // itemList fills two of these parameters.
        val itemContent = MessageItemContent(
            itemList, columns, selection,
            checkedState, visibleState, coroutineScope,
            expandedState, lazyListState, context, itemList,
            onItemSelected, deleteAction,
            emptyState, headerItems, itemColors, itemDimens
        )
        val composableContent = h1.a_2(-632812321, itemContent, true)
        (scope as f0.i_2).O(size, keyInvoker, contentType, composableContent)
    }
}
