/*
 * One class acts as both an OkHttp callback and a one-argument function, with holder playing a
 * different role in each. As a Callback, holder must be a Continuation<Response>: a response
 * resumes it, and a failure resumes it with the exception. As a function, type selects the
 * behaviour: cancelling the Call in target, handling a swipe value, or toggling a comment's like
 * at once in local state before launching the background update.
 */
package app.util

import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState
import app.screens.ToggleCommentLike
import com.talvovia.app2.data.Comment
import com.talvovia.app2.data.DmThread
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CallbackHandler(
    val type: Int,
    val target: Any?,
    val holder: Any?
) : Callback, Function1<Any?, Any?> {

    override fun invoke(result: Any?): Any? {
        when (type) {
            0 -> {
                // Any throwable from cancel is swallowed, so this branch never throws.
                try { (target as Call).cancel() } catch (_: Throwable) {}
                return Unit
            }
            1 -> {
                val value = result as SwipeToDismissBoxValue
                if (value == SwipeToDismissBoxValue.EndToStart) {
                    (holder as MutableState<DmThread?>).value = target as DmThread?
                }
                // Every swipe value returns false; EndToStart first stores target as the thread
                // held in holder.
                return false
            }
            else -> {
                val comment = result as Comment
                val scope = target as CoroutineScope
                val counts = holder as MutableState<Map<Int, Comment>>
                val current = counts.value
                val id = comment.id
                val nLiked = !comment.liked
                // For example, a liked comment with 3 likes becomes unliked with 2, and an unliked
                // one with 0 becomes liked with 1; the clamp below keeps a liked count of 0 from
                // going to -1.
                val delta = if (comment.liked) -1 else 1
                val newLikes = comment.likes + delta
                val updated = comment.copy(
                    liked = nLiked,
                    likes = if (newLikes < 0) 0 else newLikes
                )
                // The map is updated before the launch so the new state shows at once, and
                // ToggleCommentLike receives the original comment together with the state.
                counts.value = current + (id to updated)
                scope.launch(block = ToggleCommentLike(comment, counts, null, 3))
                return Unit
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // An IOException from a canceled call is dropped here, so only failures of live calls
        // reach the waiting coroutine.
        if (!call.isCanceled()) (holder as Continuation<Response>).resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        (holder as Continuation<Response>).resume(response)
    }
}
