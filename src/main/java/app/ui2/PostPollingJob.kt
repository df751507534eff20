/*
 * Loads a room's posts, then keeps loading further pages until the post with postId appears,
 * countState becomes null, or ten extra loads have run; loadingState is true for the whole search.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.Post
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.pollPosts(postId: Int, loadingState: MutableState<Boolean?>, roomId: Int, postsState: MutableState<List<Post>>, countState: MutableState<Int?>, pendingState: MutableState<Boolean?>) {
    loadingState.value = true
    loadMoreItems(roomId, postsState, countState, pendingState, null)
    var attempt = 0
    while (postId > 0) {
        val value = postsState.value
        val found: Boolean = value.any { post -> post.id == postId }
        if (found) {
            loadingState.value = false
            return
        }
        val value2 = countState.value
        // Example: a target that is never found while countState stays set causes one initial load
        // plus ten more, eleven in total; a postId of 0 or less skips the loop after the first
        // load.
        if (!(value2 != null && attempt < 10)) break
        attempt++
        loadMoreItems(roomId, postsState, countState, pendingState, value2)
    }
    loadingState.value = false
}
