/*
 * Performs one chat-thread action through ApiClient and reports the outcome to the user. A success
 * shows a toast worded for the action and restarts WalletScreens.launchCollection with the
 * caller's scope and states, and a failure shows the exception message instead.
 * ThreadActionCoroutine stores the same arguments so the call can be handed to launch as a block.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.DmThread

suspend fun threadAction(
    thread: DmThread,
    action: String,
    threadId: Int,
    context: Context,
    scope: kotlinx.coroutines.CoroutineScope,
    tabState: MutableState<Any?>,
    stateB: MutableState<Any?>,
    stateC: MutableState<Any?>
) {
        // Both the thread's own thread_id and the separate threadId parameter are sent.
        val result = ApiClient.setThreadAct(thread.thread_id, action, threadId)
        if (result.isSuccess) {
            // Any action not listed here also produces "Chat deleted", so each new action needs
            // its own entry.
            val s = when (action) {
                "pin" -> "Pinned"
                "unpin" -> "Unpinned"
                "fav" -> "Added to favourites"
                "unfav" -> "Removed from favourites"
                "mute" -> "Muted"
                "unmute" -> "Unmuted"
                "archive" -> "Archived"
                "unarchive" -> "Unarchived"
                "clear" -> "Chat cleared"
                else -> "Chat deleted"
            }
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
            WalletScreens.launchCollection(scope, tabState, stateB, stateC)
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }
    }

/**
 * The launch form of [threadAction] that ActionRunner (kind 0, "mute") and ChatActionRunner construct:
 * its arguments in the same order, then the unused continuation slot.
 */
class ThreadActionCoroutine(
    private val thread: DmThread,
    private val action: String,
    private val threadId: Int,
    private val context: Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val tabState: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
    private val completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope supplied by launch is ignored; the refresh runs in the scope captured at
     * construction.
     */
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) =
        threadAction(thread, action, threadId, context, scope, tabState, stateB, stateC)
}
