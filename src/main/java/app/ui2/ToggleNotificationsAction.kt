package app.ui2

import android.content.Context
import app.actions.AppSuspendLambda
import com.talvovia.app2.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The post sheet's "Turn on/off notifications for this post" row: launches AppSuspendLambda kind 17 on [scope], which
 * flips the post's notifications (home.php?a=post_notif), hands the changed post to [onUpdate], shows a toast and
 * closes the sheet ([onClose]).
 */
class ToggleNotificationsAction(
    private val scope: CoroutineScope,
    private val post: Post,
    private val onUpdate: (Post) -> Unit,
    private val onClose: () -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val block = AppSuspendLambda(post, onUpdate, onClose, context, 17)
        scope.launch { block.invoke(this) }
    }
}
