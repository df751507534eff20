package app.ui2

import android.content.Context
import app.api.ApiClient
import com.talvovia.app2.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The post sheet's admin row "Delete post (admin)" (mode 1): the staff decision "remove" on the post itself
 * (admin.php?a=report_decide addresses the item by type and id, as the admin centre's report cards do); once the
 * server says ok the post leaves the list ([onRemoved]); a refusal or a failure shows as a toast; the sheet closes
 * ([onClose]) either way.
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
        scope.launch {
            ApiClient.decideReport("post", post.id, "remove", "", "")
                .onSuccess { if (it.ok) onRemoved() else WalletScreens.showToast(context, it.error ?: "Could not do that") }
                .onFailure { WalletScreens.showToast(context, it.message ?: "") }
            onClose()
        }
    }
}
