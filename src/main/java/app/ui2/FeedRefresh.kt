package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import app.api.getPosts
import com.talvovia.app2.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Reloads a feed from its first page (home.php?a=feed) into [posts], keeping a copy in [cached]
 * that stands in when the reload fails; [hasMore] says whether an older page follows. A reload
 * already running is left alone unless [force]; [loading] and [refreshing] are up meanwhile.
 */
fun refreshPosts(
    scope: CoroutineScope,
    hasMore: MutableState<Boolean>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>,
    posts: MutableState<List<Post>>,
    cached: MutableState<List<Post>>,
    refreshing: MutableState<Boolean>,
    force: Boolean,
): Job? {
    if (loading.value && !force) return null
    loading.value = true
    refreshing.value = true
    return scope.launch {
        ApiClient.getPosts()
            .onSuccess { reply ->
                posts.value = reply.posts
                cached.value = reply.posts
                hasMore.value = reply.next_before != null
                error.value = null
            }
            .onFailure { e ->
                error.value = errorMessage(e)
                if (posts.value.isEmpty()) posts.value = cached.value
            }
        loading.value = false
        refreshing.value = false
    }
}
