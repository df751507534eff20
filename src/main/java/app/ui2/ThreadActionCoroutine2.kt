package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.BizPage
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.PremiumResult
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Each Any field is cast to a different type depending on kind, so callers must pass the arguments
 * in the layout that kind expects. A mismatch throws ClassCastException at the cast.
 */
class ThreadActionCoroutine2(
    private val kind: Int,
    private val id: Int,
    private val state: Any,
    private val primary: Any,
    private val scope: Any,
    private val secondary: Any
) : suspend (Any?) -> Unit {
    /**
     * Java form of kind 0 (ShowFlowAction's business follow): [page] is followed, then [following] and
     * [busy] go to [launchInScope] with [id] in [scope]. The trailing completion is the compiled
     * lambda's null.
     */
    constructor(
        page: BizPage,
        scope: CoroutineScope,
        id: Int,
        following: MutableState<Boolean>,
        busy: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : this(0, id, following, page, scope, busy)

    /**
     * Kind 1, a locked DM's unlock (premium.php?a=dm_unlock): [unlocking] is cleared when the answer
     * comes; [onUnlocked] runs after the session refresh, [onNeedQp] after the toast of a refusal for want of QP.
     */
    constructor(peerId: Int, unlocking: MutableState<Boolean>, onUnlocked: () -> Unit, context: Context, onNeedQp: () -> Unit) :
        this(1, peerId, unlocking, onUnlocked, context, onNeedQp)

    /**
     * Kind 2, the premium ticket of live room [roomId] (premium.php?a=set_room): [price] is sent, then
     * [onSet] gets it and [onDone] closes the sheet; a refusal toasts in [context].
     */
    constructor(roomId: Int, price: MutableIntState, onSet: (Int) -> Unit, onDone: () -> Unit, context: Context) :
        this(2, roomId, onDone, price, onSet, context)

    /** Run as a launch block: the receiver (the launching scope) is not used; the kind's body runs. */
    override suspend fun invoke(receiver: Any?) = invoke()

    suspend operator fun invoke() {
        // Kind 0 follows, 1 unlocks a DM, 2 sets the room, and any other value scrolls to a post.
        when (kind) {
            0 -> follow()
            1 -> unlockDm()
            2 -> setRoom()
            else -> scrollToPost()
        }
    }

    private suspend fun follow() {
        val p = primary as BizPage
        val result = ApiClient.bizAction("follow", "business_id" to p.id)
        if (result.isSuccess) {
            // The follow-up launch runs only after a successful follow. A failed call changes no
            // state.
            launchInScope(
                scope as CoroutineScope,
                id,
                state as MutableState<Boolean>,
                secondary as MutableState<Boolean>
            )
        }
    }

    private suspend fun unlockDm() {
        @Suppress("UNCHECKED_CAST")
        val result = ApiClient.premiumAction("dm_unlock", "peer_id" to id)
        result.onSuccess { payload ->
            val r = payload as PremiumResult
            @Suppress("UNCHECKED_CAST")
            val unlockState = state as MutableState<Boolean>
            // The flag is cleared before r.ok is checked, so it resets on both outcomes as well as
            // on failure.
            unlockState.value = false
            if (r.ok) {
                Session.refresh()
                @Suppress("UNCHECKED_CAST")
                val onUnlocked = primary as () -> Unit
                onUnlocked()
            } else {
                Toast.makeText(scope as Context, r.error ?: "Failed", Toast.LENGTH_SHORT).show()
                // The callback for need_qp == 1 runs after the error toast.
                if (r.need_qp == 1) {
                    @Suppress("UNCHECKED_CAST")
                    val onNeedQp = secondary as () -> Unit
                    onNeedQp()
                }
            }
        }.onFailure {
            @Suppress("UNCHECKED_CAST")
            val unlockState = state as MutableState<Boolean>
            unlockState.value = false
            Toast.makeText(scope as Context, it.message, Toast.LENGTH_SHORT).show()
        }
    }

    /** Sends the chosen qp for the room via set_room. */
    private suspend fun setRoom() {
        val q = (primary as MutableIntState).intValue
        val result = ApiClient.premiumAction("set_room", "room_id" to id, "qp" to q)
        result.onSuccess { payload ->
            val r = payload as PremiumResult
            if (r.ok) {
                @Suppress("UNCHECKED_CAST")
                (scope as (Int) -> Unit)((primary as MutableIntState).intValue)
                @Suppress("UNCHECKED_CAST")
                (state as () -> Unit)()
            } else {
                Toast.makeText(secondary as Context, r.error ?: "Failed", Toast.LENGTH_SHORT).show()
            }
        }.onFailure {
            Toast.makeText(secondary as Context, it.message ?: "Failed", Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun scrollToPost() {
        @Suppress("UNCHECKED_CAST")
        val refresh = state as MutableState<Boolean>
        @Suppress("UNCHECKED_CAST")
        val fresh = secondary as MutableState<Boolean>
        @Suppress("UNCHECKED_CAST")
        val items = scope as MutableState<List<Post>>

        // If refresh is set even when the post is not found, this runs only once until refresh is
        // cleared elsewhere.
        if (!refresh.value && !fresh.value && items.value.isNotEmpty()) {
            // indexOfFirst returns -1 when the post is absent.
            val idx = items.value.indexOfFirst { it.id == id }
            // Scroll only when the post is found below the first item.
            if (idx > 0) {
                (primary as LazyListState).scrollToItem(idx)
            }
            refresh.value = true
        }
    }
}
