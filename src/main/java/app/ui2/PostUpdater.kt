package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.Post

// Both modes replace the post at [index] with the updated one
class PostUpdater(val index: Int, val mode: Int, val state: MutableState<List<Post>>) : (Post) -> Unit {
    override fun invoke(np: Post) {
        when (mode) {
            0 -> {
                // A new list is assigned so the state registers a change; an out-of-range index
                // throws.
                state.value = state.value.toMutableList().also { it[index] = np }
            }

            else -> {
                state.value = state.value.toMutableList().also { it[index] = np }
            }
        }
    }
}
