package app.ui2

import android.content.Context
import android.widget.Toast
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launch block ReactionAction kind 1 starts (scope, [roomId], [onJoin], [context]): kind 1 answers a
 * peer's call invitation whose body is the call's room. The call is checked first (social.php?a=call
 * "status"); one still ringing is entered through [onJoin] (the room the server names, else [roomId]),
 * an ended or failed one is said in a toast. The continuation slot is the Java caller's null.
 */
class RoomActionJob(
    private val roomId: Int,
    private val onJoin: (Int) -> Unit,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        check(kind == 1) { "RoomActionJob kind $kind" }
        ApiClient.callAction("status", "room_id" to roomId)
            .onSuccess { r ->
                if (r.ok && r.status == "ringing") onJoin(if (r.room_id > 0) r.room_id else roomId)
                else Toast.makeText(context, r.error ?: "The call has ended", Toast.LENGTH_SHORT).show()
            }
            .onFailure { Toast.makeText(context, it.message ?: "Could not join the call", Toast.LENGTH_SHORT).show() }
    }
}
