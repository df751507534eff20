package app.screens

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.Comment
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body picked by [kind]. Kind 3 sends the like toggle of [comment] (the comment as it
 * was before the caller's optimistic update): on the server's answer the comment in [counts]
 * takes the server's liked flag and count; on a failure or a refusal it is put back as it was and
 * [onError] gets the message.
 */
class ToggleCommentLike(
    private val comment: Comment,
    private val counts: MutableState<Map<Int, Comment>>,
    private val onError: ((String) -> Unit)?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> {
                val result = ApiClient.likeComment(comment.id)
                val reply = result.getOrNull()
                if (reply != null && reply.ok) {
                    val shown = counts.value[comment.id] ?: comment
                    counts.value = counts.value + (comment.id to shown.copy(liked = reply.liked, likes = reply.likes))
                } else {
                    counts.value = counts.value + (comment.id to comment)
                    onError?.invoke(reply?.error ?: result.exceptionOrNull()?.let { ApiClient.errorMessage(it) } ?: "")
                }
            }
            else -> throw IllegalArgumentException("ToggleCommentLike kind $kind")
        }
    }
}
