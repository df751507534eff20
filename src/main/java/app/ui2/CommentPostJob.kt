package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.talvovia.app2.data.Comment
import com.talvovia.app2.data.Post
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope

private suspend fun postComment(
    post: Post,
    text: String,
    threadDepth: MutableState<Comment?>,
    context: Context,
    posting: MutableState<Boolean>,
    commentText: MutableState<String>,
    scope: CoroutineScope,
    refreshTrigger: Int,
    messageList: SnapshotStateList<*>,
    pendingRequest: MutableState<Any?>,
    errorMessage: MutableState<Any?>,
    postPush: MutableState<Any?>
) {
    // A top-level comment is sent with reply id 0
    ApiClient.postComment(post.id, text, threadDepth.value?.id ?: 0)
        .onSuccess { sent ->
            posting.value = false
            // Only a confirmed ok result clears the draft and reply target. A rejected comment
            // keeps the text so it can be resent.
            if (sent.ok) {
                commentText.value = ""
                threadDepth.value = null
                // Any state other than "active" still counts as posted, but the toast says only
                // the author can see it.
                if (sent.state != "active") {
                    Toast.makeText(context, "Posted · only you can see it", Toast.LENGTH_SHORT).show()
                }
                launchRefresh(scope, refreshTrigger, messageList, pendingRequest, errorMessage, postPush)
            } else {
                Toast.makeText(context, sent.error ?: "Not sent", Toast.LENGTH_SHORT).show()
            }
        }
        .onFailure {
            // The posting flag is cleared on failure too, so sending is never left locked after an
            // error.
            posting.value = false
            Toast.makeText(context, it.message ?: "Not sent", Toast.LENGTH_SHORT).show()
        }
}

/**
 * The launch-block form of [postComment] (RrOrderAction's submit, the post screen's send button): the
 * post, the trimmed text, the reply target, then the states postComment updates (posting flag, field
 * text) and the ones its reload (launchRefresh: post [postId] with its comments) writes, and the
 * continuation slot the Java-style callers pass (null).
 */
@Suppress("UNCHECKED_CAST")
class CommentPostJob(
    private val post: Post,
    private val text: String,
    private val replyTo: MutableState<*>,
    private val context: Context,
    private val posting: MutableState<*>,
    private val commentText: MutableState<*>,
    private val scope: CoroutineScope,
    private val postId: Int,
    private val comments: SnapshotStateList<*>,
    private val detail: MutableState<*>,
    private val more: MutableState<*>,
    private val error: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = postComment(
        post, text, replyTo as MutableState<Comment?>, context, posting as MutableState<Boolean>, commentText as MutableState<String>,
        scope, postId, comments, detail as MutableState<Any?>, more as MutableState<Any?>, error as MutableState<Any?>,
    )
}
