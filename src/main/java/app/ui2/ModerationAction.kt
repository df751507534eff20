package app.ui2

import android.content.Context
import com.talvovia.app2.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The post sheet's admin row "Delete post (admin)" (mode 1): the first commit's b0.k2_2 kind 10, the staff decision
 * "remove" on the post itself (admin.php?a=report_decide addresses the item by type and id, as the admin centre's
 * report cards do); the answer is toasted, and once the server says ok the post leaves the list ([onRemoved]) and
 * the sheet closes ([onClose]).
 */
class ModerationAction(
    private val scope: CoroutineScope,
    private val post: Post,
    private val onRemoved: () -> Unit,
    private val onClose: () -> Unit,
    private val context: Context,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { b0.k2_2(post, "remove", "", context, onRemoved, onClose, 10).invoke(this) }
    }
}
