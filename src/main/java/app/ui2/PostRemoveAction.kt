package app.ui2

import android.content.Context
import android.widget.Toast
import com.talvovia.app2.data.Post
import kotlinx.coroutines.CoroutineScope

/**
 * The launch block LaunchPostAction builds for the post menu's "hide this post" (mode 0, home.php?a=hide) and
 * "mute its author" (any other mode, home.php?a=mute): PostActionCoroutine makes the call; once the server says ok
 * the post leaves the list ([onRemoved]), a refusal or a failure shows as a toast; the menu closes ([onClose]) either
 * way. (PostActionsSheet's "Not interested" and "Mute" rows hand over the same pair: onNotInterested, onClose.)
 */
class PostRemoveAction(
    private val post: Post,
    private val onRemoved: () -> Unit,
    private val onClose: () -> Unit,
    private val context: Context,
    completion: kotlin.coroutines.Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PostActionCoroutine(mode, post).run()
            .onSuccess { if (it.ok) onRemoved() else Toast.makeText(context, it.error ?: "Could not do that", Toast.LENGTH_SHORT).show() }
            .onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
        onClose()
    }
}
