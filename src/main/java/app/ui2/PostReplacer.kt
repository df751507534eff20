/*
 * Callback that replaces the post at a fixed index and publishes a fresh list copy to the state.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.Post

class PostReplacer(
    val index: Int,
    val postsState: MutableState<List<Post>>,
) : (Post) -> Unit {
    override fun invoke(np: Post) {
        val list = postsState.value.toMutableList()
        list[index] = np
        postsState.value = list
    }
}
