/*
 * Runs one story-related network action as a suspend function object chosen by kind. Kind 0 sends
 * the incognito setting and, on success, refreshes through launchRefresh. Other kinds load a
 * story's views into state. The incognito field is cast per branch, to CoroutineScope or
 * StoryFull.
 */
package app.ui2

import app.api.ApiClient
import com.talvovia.app2.data.StoryFull
import com.talvovia.app2.data.StoryViewsResponse
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class StoryActionCoroutine(
    val label: Boolean,
    val incognito: Any,
    val state: MutableState<StoryViewsResponse?>,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (kind) {
            0 -> {
                val session = incognito as CoroutineScope
                ApiClient.updateSettings("set_incognito", arrayOf("on" to if (label) 1 else 0)).onSuccess {
                    launchRefresh(session, state)
                }
            }
            else -> {
                // Nothing is fetched unless label is true.
                if (!label) return
                val id = (incognito as StoryFull).id
                ApiClient.fetchStoryViews(id).onSuccess {
                    state.value = it
                }
            }
        }
    }
}
