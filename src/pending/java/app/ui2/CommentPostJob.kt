package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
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
    messageList: MessageList,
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
                scope.launchRefresh(refreshTrigger, messageList, pendingRequest, errorMessage, postPush)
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
