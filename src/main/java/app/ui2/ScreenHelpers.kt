package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.api.ApiClient
import com.talvovia.app2.data.Comment
import com.talvovia.app2.telemetry.StateFetchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Reloads the battle screen (more.php?a=battle, StateFetchCoroutine kind 8): the BattleResponse into
 * [data], null or a failure's message into [error]. Run after a challenge or an answer
 * (ActionCoroutine modes 1 and 2) and by ScreenLoaderRef case 2.
 */
@Suppress("UNCHECKED_CAST")
fun loadBattleScreen(scope: CoroutineScope, data: MutableState<*>, error: MutableState<*>): Job =
    scope.launch(block = StateFetchCoroutine(data as MutableState<Any?>, error as MutableState<Any?>, null, 8))

/** The follow-ups of ActionCoroutine's review (mode 0) and comment delete (mode 3). */
object ScreenHelpers {
    /** Reads business page [businessId] again (biz.php?a=business, "get") into [page], [loading] up meanwhile. */
    fun onReviewPosted(scope: CoroutineScope, businessId: Int, page: MutableState<Any?>, loading: MutableState<Boolean>) {
        scope.launch {
            loading.value = true
            ApiClient.bizAction("get", "business_id" to businessId).onSuccess { page.value = it.business }
            loading.value = false
        }
    }

    /**
     * After a deleted comment: [busy] goes down and the first page of post [postId]'s comments
     * (social.php?a=post_comments) replaces [comments], with the server's [more] flag; [loading] up meanwhile.
     */
    fun onCommentChanged(scope: CoroutineScope, postId: Int, comments: SnapshotStateList<Comment>, busy: MutableState<Any?>, more: MutableState<Any?>, loading: MutableState<Boolean>) {
        busy.value = false
        scope.launch {
            loading.value = true
            ApiClient.postComments(postId, 0).onSuccess {
                comments.clear()
                comments.addAll(it.comments)
                more.value = it.more
            }
            loading.value = false
        }
    }
}
