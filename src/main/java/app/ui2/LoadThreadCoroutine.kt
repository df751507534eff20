/*
 * Loads either a message thread or a post's details by threadId and publishes the result into
 * shared Compose state. run suspends inside whatever coroutine the caller launches, and its scope
 * argument is not used. On success the detail object goes to threadState and messages is cleared,
 * so a repeated load replaces the list rather than appending to it. On failure only errorState
 * changes, and earlier data stays in place.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient

// Mode 0 loads a message thread, other modes load a post's details.
class LoadThreadCoroutine(
    private val mode: Int,
    private val threadId: Int,
    private val messages: SnapshotStateList<Any?>,
    private val threadState: MutableState<Any?>,
    private val onlineState: MutableState<Boolean?>,
    private val errorState: MutableState<String?>,
) {
    suspend fun run(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                ApiClient.getThread(threadId).onSuccess { detail ->
                    threadState.value = detail
                    messages.clear()
                    messages.addAll(detail.messages)
                    onlineState.value = detail.online
                }.onFailure { e ->
                    errorState.value = e.message
                }
            }
            else -> {
                // In this mode messages is emptied and not refilled, and onlineState receives the
                // post's comments_more value.
                ApiClient.postDetail(threadId).onSuccess { detail ->
                    threadState.value = detail
                    messages.clear()
                    onlineState.value = detail.comments_more
                }.onFailure { e ->
                    errorState.value = e.message
                }
            }
        }
    }
}
