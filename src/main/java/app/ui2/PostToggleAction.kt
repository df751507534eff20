package app.ui2

import com.talvovia.app2.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The post sheet's Save (kind 0) and Follow (kind 1) rows: launches PostToggleJob of the same kind on [scope] (save
 * toggles home.php?a=save, follow me.php?a=follow); on success the changed post goes to [onUpdate] and the sheet
 * closes ([onClose]).
 */
class PostToggleAction(
    private val scope: CoroutineScope,
    private val post: Post,
    private val onUpdate: (Post) -> Unit,
    private val onClose: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val job = PostToggleJob(post, onUpdate, onClose, null, kind)
        scope.launch { job.invoke(this) }
    }
}
