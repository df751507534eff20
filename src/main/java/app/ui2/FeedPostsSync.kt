/*
 * Fetches posts for the given feed id from ApiClient and merges them into Compose state owned by
 * the caller. On success, run appends the unseen posts, clears the progress counter and scrolls
 * the list state to the top. On failure, it clears progress and passes its state holders to
 * refreshPosts. run suspends, so it must be called from a coroutine.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import app.api.getPosts
import com.talvovia.app2.data.Post
import kotlinx.coroutines.CoroutineScope

class FeedPostsSync(
    private val feedId: Int,
    private val repository: LazyListState,
    private val postsState: MutableState<List<Post>>,
    private val progressState: MutableIntState,
    private val scope: CoroutineScope,
    private val hasMoreState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val cachedPostsState: MutableState<List<Post>>,
    private val refreshState: MutableState<Boolean>,
) {
    suspend fun run() {
        val result = ApiClient.getPosts(since = feedId)
        if (result.isSuccess) {
            val data = result.getOrNull()!!
            // Append only posts that are not already in the list, then jump back to the top.
            val existingIds = postsState.value.map { p -> p.id }.toSet()
            // Deduplication is by id only: with existing ids 1 and 2 and fetched ids 2 and 3, only
            // post 3 is appended, after the old posts.
            val newPosts = data.posts.filter { p -> p.id !in existingIds }
            postsState.value = postsState.value + newPosts
            progressState.intValue = 0
            repository.scrollToItem(0)
        }
        // A Kotlin Result holds an exception exactly when it is not a success, so this branch and
        // the success branch never both run.
        if (result.exceptionOrNull() != null) {
            progressState.intValue = 0
            refreshPosts(
                scope,
                hasMoreState,
                errorState,
                loadingState,
                postsState,
                cachedPostsState,
                refreshState,
                true
            )
        }
    }
}
