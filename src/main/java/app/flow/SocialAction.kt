/*
 * SocialAction packs several unrelated suspend blocks into one function object and picks the one
 * to run from a case number fixed by whichever constructor built it. Each constructor stores its
 * arguments in the generic slots targetId, payload, sink, extra and secondaryId. invoke casts
 * those slots back to the types its case expects, so a slot holding any other type makes the cast
 * throw. The blocks that call ApiClient write their results into the state objects, maps or lists
 * passed in at construction. Case 0 is what SelectMerge launches once per flow.
 */
package app.flow

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import app.api.ApiClient
import app.flow.l_2
import com.talvovia.app2.data.Comment
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.DmReaction
import com.talvovia.app2.data.FollowUser
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.PostDetailResponse
import com.talvovia.app2.telemetry.TraceSendCoroutine
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * One of several suspend blocks, chosen by [caseIndex]. The block runs when the
 * instance is invoked with its receiver (a coroutine scope or a pointer input scope).
 */
class SocialAction private constructor(
    private val caseIndex: Int,
    private val targetId: Int,
    private val payload: Any?,
    private val sink: Any?,
    private val extra: Any?,
    private val secondaryId: Int
) : suspend (Any?) -> Unit {

    /**
     * The caller picks caseIndex here, and secondaryId is always 0, so this form suits the cases
     * that read only targetId, payload, sink and extra.
     */
    constructor(targetId: Int, payload: Any?, sink: Any?, extra: Any?, caseIndex: Int) :
        this(caseIndex, targetId, payload, sink, extra, 0)

    /**
     * Builds case 3: userId goes into targetId, emoji into sink and the reaction map into extra.
     */
    constructor(msg: DmMsg, emoji: String, reactions: MutableMap<Int, List<DmReaction>>, userId: Int) :
        this(3, userId, msg, emoji, reactions, 0)

    /**
     * Builds case 5, the only case that uses secondaryId; the scope goes into payload.
     */
    constructor(
        scope: CoroutineScope,
        secondaryId: Int,
        targetId: Int,
        first: MutableState<String?>,
        second: MutableState<String?>
    ) : this(5, targetId, scope, first, second, secondaryId)

    /** Java form of the case-3 constructor (the DM reaction senders pass the compiled lambda's null completion). */
    constructor(
        msg: DmMsg,
        emoji: String,
        reactions: MutableMap<Int, List<DmReaction>>,
        userId: Int,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : this(msg, emoji, reactions, userId)

    /** Java form of the (targetId, payload, sink, extra, caseIndex) constructor with the null completion. */
    constructor(
        targetId: Int,
        payload: Any?,
        sink: Any?,
        extra: Any?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        caseIndex: Int
    ) : this(targetId, payload, sink, extra, caseIndex)

    /**
     * Builds case 4, leaving payload null; the double-tap callback goes into sink and the tap
     * callback into extra.
     */
    constructor(onDoubleTap: () -> Unit, onTap: (Int) -> Unit, targetId: Int) :
        this(4, targetId, null, onDoubleTap, onTap, 0)

    /**
     * Builds case 0 for SelectMerge: the flow's index becomes targetId, the shared counter becomes
     * sink and the merge channel becomes extra.
     */
    constructor(
        flows: Array<Flow<Any?>>,
        index: Int,
        pending: AtomicInteger,
        channel: Channel<IndexedValue<Any?>>
    ) : this(0, index, flows, pending, channel, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (caseIndex) {
            0 -> {
                val jobList = sink as AtomicInteger
                val outCh = extra as Channel<IndexedValue<Any?>>
                val flows = payload as Array<Flow<Any?>>
                try {
                    // Suspends until flow number targetId completes or fails, feeding each value
                    // to l_2, which is built from the channel and that index.
                    flows[targetId].collect(l_2(outCh, targetId))
                } finally {
                    // The last flow to finish closes the shared channel.
                    if (jobList.decrementAndGet() == 0) {
                        // Closing lets SelectMerge's receiveCatching return null and end its loop,
                        // so it must happen only once, after every flow has stopped; the counter
                        // starts at the number of flows.
                        outCh.close()
                    }
                }
            }
            1 -> {
                val query = sink as State<String>
                val users = extra as MutableState<List<FollowUser>>
                // Wait a little before searching while a query is typed.
                val delayMs: Long = if (query.value.isBlank()) 0L else 250L
                // A blank query searches at once, and any other text waits 250 ms first.
                delay(delayMs)
                val listType = payload as String
                // query.value is read again after the delay, so the search uses the text current
                // at that moment, not the text that chose the delay.
                ApiClient.getFollowList(targetId, listType, query.value).onSuccess { response ->
                    users.value = response.users
                }
            }
            2 -> {
                val context = payload as Context
                val roomId = sink as MutableState<Int?>
                val callState = extra as MutableState<String?>
                // Sends the request action with this peer's id. Only an ok reply sets the room and
                // the "ringing" state.
                val result = ApiClient.callAction("request", *arrayOf(Pair("peer_id", targetId)))
                result.onSuccess { cr ->
                    if (cr.ok) {
                        roomId.value = cr.room_id
                        callState.value = "ringing"
                    } else {
                        Toast.makeText(context, cr.error ?: "Could not call", 0).show()
                    }
                }
                // A failed Result skips onSuccess, so its exception message is shown here instead.
                val failure = result.exceptionOrNull()
                if (failure != null) {
                    Toast.makeText(context, failure.message, 0).show()
                }
            }
            3 -> {
                val msg = payload as DmMsg
                val reactions = extra as MutableMap<Int, List<DmReaction>>
                // dr.on decides whether the user's reaction is set or removed. For example, with
                // [uid 5 👍, uid 7 ❤], targetId 5 and dr.on true with 😂, the list becomes [uid 7 ❤,
                // uid 5 😂]; with dr.on false it becomes [uid 7 ❤].
                ApiClient.reactToDm(msg.id, sink as String).onSuccess { dr ->
                    val current = reactions[msg.id] ?: emptyList()
                    // The user's previous reaction is always replaced.
                    val others = current.filter { it.uid != targetId }
                    val updated = if (dr.on) {
                        others + DmReaction(msg.id, targetId, dr.emoji)
                    } else {
                        others
                    }
                    reactions[msg.id] = updated
                }
            }
            4 -> {
                val cb = sink as () -> Unit
                val lambda = extra as (Int) -> Unit
                (receiver as PointerInputScope).detectTapGestures(
                    onDoubleTap = { cb() },
                    onTap = { lambda(targetId) }
                )
            }
            5 -> {
                val scope = payload as CoroutineScope
                // This only starts the send in the given scope and returns without waiting for it
                // to finish.
                scope.launch(
                    block = TraceSendCoroutine(
                        secondaryId,
                        targetId,
                        sink as MutableState<String?>,
                        extra as MutableState<String?>,
                        null
                    )
                )
            }
            6 -> {
                val loaded = payload as ArrayList<Comment>
                val comments = sink as MutableList<Comment>
                val more = extra as MutableState<Boolean>
                // Page after the oldest loaded comment that is not pinned.
                val lastUnpinned = loaded.lastOrNull { !it.pinned }
                // With no unpinned comment loaded, 0 is sent as the cursor. New comments are
                // appended to comments, not to loaded.
                ApiClient.postComments(targetId, lastUnpinned?.id ?: 0).onSuccess { response ->
                    comments.addAll(response.comments)
                    more.value = response.more
                }
            }
            else -> {
                val detail = payload as PostDetailResponse
                // Runs for caseIndex 7 and any other unlisted value; a targetId of 0 or less means
                // there is no comment to scroll to.
                if (targetId > 0 && detail.comments.isNotEmpty()) {
                    // A reply matches through its parent, so the scroll lands on the top-level
                    // comment that holds it.
                    val index = detail.comments.indexOfFirst { comment ->
                        comment.id == targetId || comment.replies?.any { it.id == targetId } == true
                    }
                    // Worked example: a match at index 2 on a post with a caption gives position 2
                    // + 4 + 1 = 7.
                    if (index >= 0) {
                        // Comments start after the header rows, one more when the post has a caption.
                        val position = index + 4 + (if ((extra as Post).caption.isNotBlank()) 1 else 0)
                        val state = sink as LazyListState
                        // Runs scrollToItem directly on this block's continuation, so invoke
                        // returns its result or suspends until the scroll ends.
                        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                            (suspend { state.scrollToItem(position) }).startCoroutineUninterceptedOrReturn(continuation)
                        }
                    }
                }
            }
        }
    }
}
