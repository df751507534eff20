/*
 * Fetches one page of posts into shared Compose state. A refresh replaces the list, starting from
 * the first page. Otherwise the next page is appended using the stored cursor. The finally block
 * always clears the busy and loading flags.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import app.api.getPosts
import com.talvovia.app2.data.FeedResponse
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FeedLoader(
    private val refresh: Boolean,
    private val loading: MutableState<Boolean>,
    private val nextCursor: MutableState<Int?>,
    private val responseState: MutableState<FeedResponse?>,
    private val postsState: MutableState<List<Any>>,
    private val errorState: MutableState<String?>,
    private val busy: MutableState<Boolean>
) {

    suspend fun load() {
        val t = System.currentTimeMillis()
        try {
            if (refresh) {
                loading.value = true
            }
            // A refresh ignores the stored cursor and passes null, so the list restarts instead of
            // continuing.
            val cursor = if (refresh) null else nextCursor.value
            ApiClient.getPosts(cursor)
                .onSuccess { res ->
                    val nl = if (refresh) {
                        responseState.value = res
                        res.posts
                    } else postsState.value + res.posts
                    postsState.value = nl
                    nextCursor.value = res.next_before
                    errorState.value = null
                }
                .onFailure { e -> errorState.value = e.message }
        } finally {
            // keep the refresh indicator visible for at least 420 ms
            val rest = 420 - (System.currentTimeMillis() - t)
            // Waits only while loading is true; e.g. a 150 ms call waits 270 ms more.
            // NonCancellable keeps cancellation from skipping the flag resets below.
            if (loading.value && rest > 0) {
                withContext(NonCancellable) { delay(rest) }
            }
            loading.value = false
            busy.value = false
        }
    }
}
