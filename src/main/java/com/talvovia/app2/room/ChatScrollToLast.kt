/*
 * Suspending action that animates the lazy list to the last message, at index msgs.size - 1; the
 * scope argument is unused.
 */
package com.talvovia.app2.room

import com.talvovia.app2.data.PollMsg
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

internal class ChatScrollToLast(
    private val state: LazyListState,
    private val msgs: ArrayList<PollMsg>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        state.animateScrollToItem(msgs.size - 1)
    }
}
