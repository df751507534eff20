package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.api.ApiClient
import com.talvovia.app2.data.Comment
import kotlinx.coroutines.CoroutineScope

// Sends the comment's enabled flag to the server and refreshes the comment UI once it is accepted.
class CommentUpdateCoroutine(
    val comment: Comment,
    val enabled: Boolean,
    val scope: CoroutineScope,
    val index: Int,
    val menuState: SnapshotStateList<*>,
    val likedState: MutableState<Boolean>,
    val repliesState: MutableState<Boolean>,
    val draftState: MutableState<Boolean>,
) {
    suspend fun run() {
        // Refresh only if the server accepted the change.
        val e = ApiClient.pinComment(comment.id, enabled)
        // A failed result is dropped here with no refresh, retry or error raised, so the comment
        // UI keeps its old state.
        if (e.isSuccess) {
            launchRefresh(scope, index, menuState, likedState, repliesState, draftState)
        }
    }
}
