/*
 * Click handler for an order or comment screen, with kind fixed by which public constructor is
 * used. The shared fields change meaning by kind: payload is the action string or the Post,
 * subject is the RrDetail or the focus list, and holder is a MutableState or the Context. Kind 0
 * clears busyState and hands an OrderResponseJob and its message to WalletScreens.launchIfIdle.
 * Kind 1 sets busyState to true and launches a CommentPostJob with the trimmed input.
 */
package app.ui2

import android.content.Context

import androidx.compose.runtime.MutableState

import com.talvovia.app2.data.Post
import com.talvovia.app2.data.RrDetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RrOrderAction private constructor(
    val kind: Int,
    val payload: Any,
    val busyState: MutableState<Any?>,
    val subject: Any,
    val scope: CoroutineScope,
    val inputState: MutableState<Any?>,
    val messageState: MutableState<Any?>,
    val id: Int,
    val resultState: MutableState<Any?>,
    val pendingState: MutableState<Any?>,
    val doneState: MutableState<Any?>,
    val holder: Any,
) : () -> Unit {

    constructor(
        id: Int,
        detail: RrDetail,
        action: String,
        scope: CoroutineScope,
        busy: MutableState<Any?>,
        input: MutableState<Any?>,
        message: MutableState<Any?>,
        result: MutableState<Any?>,
        pending: MutableState<Any?>,
        done: MutableState<Any?>,
        holder: MutableState<Any?>,
    ) : this(0, action, busy, detail, scope, input, message, id, result, pending, done, holder)

    constructor(
        scope: CoroutineScope,
        busy: MutableState<Any?>,
        input: MutableState<Any?>,
        post: Post,
        message: MutableState<Any?>,
        context: Context,
        id: Int,
        focus: androidx.compose.runtime.snapshots.SnapshotStateList<*>,
        result: MutableState<Any?>,
        pending: MutableState<Any?>,
        done: MutableState<Any?>,
    ) : this(1, post, busy, focus, scope, input, message, id, result, pending, done, context)

    override fun invoke() {
        when (kind) {
            0 -> { // Cancel or decline the order
                val action = payload as String
                val detail = subject as RrDetail
                @Suppress("UNCHECKED_CAST")
                val holderState = holder as MutableState<Any?>

                busyState.value = null

                // Only the exact string "cancel" selects job mode 0 and "Order cancelled"; any
                // other string, the empty one included, takes the decline path.
                val cancel = action == "cancel"
                val job: OrderResponseJob
                val message: String
                if (cancel) {
                    job = OrderResponseJob(detail, null, 0)
                    message = "Order cancelled"
                } else {
                    job = OrderResponseJob(detail, null, 1)
                    message = "Order declined"
                }

                WalletScreens.launchIfIdle(
                    scope,
                    inputState,
                    messageState,
                    id,
                    resultState,
                    pendingState,
                    doneState,
                    holderState,
                    job,
                    message,
                )
            }

            else -> { // Submit the trimmed input
                val item = payload as Post
                val context = holder as Context
                val focus = subject as androidx.compose.runtime.snapshots.SnapshotStateList<*>

                // busyState is set before the job is launched, so it is already true when the
                // coroutine starts.
                busyState.value = true
                // inputState must hold a non-null String or this cast throws. Input "  hi "
                // becomes "hi", and all-blank input becomes "" and is still submitted.
                val input = (inputState.value as String).trim()
                val job = CommentPostJob(
                    item, input, messageState, context, busyState, inputState, scope, id, focus,
                    resultState, pendingState, doneState, null
                )

                scope.launch(block = job)
            }
        }
    }
}
