/*
 * Captures a feed scope, a position and shared sheet states so a (Post) -> Unit click handler can
 * forward them to launchRefresh.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.talvovia.app2.data.Post
import kotlinx.coroutines.CoroutineScope

class PostMenuClick(
    private val feedState: CoroutineScope,
    private val position: Int,
    private val overflowPost: SnapshotStateList<Post>,
    private val notInterestedPending: MutableState<String?>,
    private val fixedPanel: MutableState<Boolean>,
    private val photoResult: MutableState<WalletScreens?>,
) : (Post) -> Unit {
    /**
     * Every click forwards the same captured values, so rows with different positions need
     * separate instances.
     */
    override fun invoke(post: Post) {
        launchRefresh(feedState, position, overflowPost, notInterestedPending, fixedPanel, photoResult)
    }
}
