package messaging

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.api.ApiClient
import com.talvovia.app2.data.DmMsg
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A DM thread's message job, launched as a coroutine block (PermissionActionTask kind 3, the long-press
 * menu's Unsend: `scope.launch(block = DmMessageJob(msg, messages, null, 28))`). Kind 28 unsends [msg]
 * (social.php?a=dm_unsend) and, once the server agrees, takes it out of the thread's [messages].
 * The null third argument is the compiled lambda's completion. No other kind is built in the tree.
 */
class DmMessageJob(
    private val msg: DmMsg,
    private val messages: SnapshotStateList<DmMsg>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            28 -> ApiClient.unsendDm(msg.id).onSuccess { if (it.ok) messages.removeAll { m -> m.id == msg.id } }
            else -> throw IllegalArgumentException("DmMessageJob kind $kind")
        }
    }
}
