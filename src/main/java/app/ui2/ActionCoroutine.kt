/*
 * Runs one of several suspending UI actions against ApiClient and writes the outcome into Compose
 * state holders supplied at construction. It implements suspend (CoroutineScope) -> Unit, so an
 * instance can be passed directly as a coroutine block. The secondary constructors reorder their
 * arguments, cast the holders to the primary types and, for the review and comment forms, fix the
 * mode. Success paths hand the stored scope, resultState and loadingState to a reload helper
 * (ScreenHelpers or loadBattleScreen), so the screen is refreshed from the server rather than
 * patched locally.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.talvovia.app2.data.BattleCard
import com.talvovia.app2.data.BizPage
import com.talvovia.app2.data.Comment
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient

// Mode 0 posts a review, 1 sends a battle challenge, 2 answers a battle, other modes run a comment action.
class ActionCoroutine(
    private val mode: Int,
    private val id: Int,
    private val bodyState: MutableState<Any?>,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<Any?>,
    private val input: Any,
    private val extra: Any,
    private val scope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    /** The battle form (BattleResponseAction, ActionRunner kind 1): the mode comes last, after the unused continuation slot. */
    @Suppress("UNCHECKED_CAST")
    constructor(input: Any, id: Int, bodyState: MutableState<*>, extra: Any, scope: CoroutineScope, resultState: MutableState<*>, loadingState: MutableState<*>, completion: kotlin.coroutines.Continuation<*>?, mode: Int) :
        this(mode, id, bodyState as MutableState<Any?>, loadingState as MutableState<Boolean>, resultState as MutableState<Any?>, input, extra, scope)

    /**
     * The review form (LoadBizPageAction kind 0, the business page's "Post review"): posts the review of [input]
     * with the rating in [extra] and the text in [bodyState], then reads page [id] again into [resultState] (mode 0).
     */
    @Suppress("UNCHECKED_CAST")
    constructor(input: BizPage, extra: MutableIntState, bodyState: MutableState<*>, scope: CoroutineScope, id: Int, resultState: MutableState<*>, loadingState: MutableState<*>, completion: kotlin.coroutines.Continuation<*>?) :
        this(0, id, bodyState as MutableState<Any?>, loadingState as MutableState<Boolean>, resultState as MutableState<Any?>, input, extra, scope)

    /** The comment form (ActionRunner kind 2): deletes [input] and reloads the comments (mode 3). */
    @Suppress("UNCHECKED_CAST")
    constructor(input: Comment, scope: CoroutineScope, id: Int, extra: SnapshotStateList<*>, bodyState: MutableState<*>, resultState: MutableState<*>, loadingState: MutableState<*>, completion: kotlin.coroutines.Continuation<*>?) :
        this(3, id, bodyState as MutableState<Any?>, loadingState as MutableState<Boolean>, resultState as MutableState<Any?>, input, extra, scope)

    /**
     * The scope argument is ignored; any follow-up reload launches in the scope stored at
     * construction.
     */
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        // The mode decides how input and extra are cast, so a mode paired with the wrong argument
        // types throws ClassCastException here rather than at construction.
        when (mode) {
            0 -> {
                val biz = input as BizPage
                val rate = extra as MutableIntState
                // Only success is handled in this branch; on failure the text and rating are left
                // in place.
                ApiClient.bizAction(
                    "review",
                    *arrayOf(
                        "business_id" to biz.id,
                        "rating" to rate.intValue,
                        "body" to bodyState.value,
                    ),
                ).onSuccess {
                    // The form is cleared only after the server accepts the review, and then page
                    // id is read again.
                    bodyState.value = ""
                    rate.intValue = 0
                    ScreenHelpers.onReviewPosted(scope, id, resultState, loadingState)
                }
            }
            1 -> {
                // In the battle modes extra carries the Context for toasts, and id is reused: it
                // is the wager_qp amount in mode 1 and the battle_id in mode 2.
                val ctx = extra as Context
                val defender = input as BattleCard
                ApiClient.battleAction(
                    "challenge",
                    *arrayOf("defender_card" to defender.id, "wager_qp" to id),
                ).onSuccess { res ->
                    bodyState.value = false
                    // A response with ok false still arrives through onSuccess; its server error
                    // text is shown, or "Failed" when there is none.
                    val msg = if (res.ok) {
                        "Challenge sent · ${defender.user.name} has to accept"
                    } else {
                        res.error ?: "Failed"
                    }
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
                    // The battle screen is reloaded whether or not res.ok is true, which differs
                    // from mode 2.
                    loadBattleScreen(scope, resultState, loadingState)
                }.onFailure { e ->
                    bodyState.value = false
                    // bodyState is set to false on every outcome; an exception without a message
                    // gives an empty toast.
                    Toast.makeText(ctx, e.message ?: "", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val ctx = extra as Context
                val action = input as String
                // action is sent as the server verb; only "accept" gets a result message, and any
                // other action toasts "Declined".
                ApiClient.battleAction(action, *arrayOf("battle_id" to id)).onSuccess { res ->
                    bodyState.value = false
                    if (res.ok) {
                        val toastMsg = if (action == "accept") {
                            val me = Session.me.value
                            // The win test compares winner_id with the signed-in user, so with no
                            // user in Session the result reads as a loss; for example, winner_id 7
                            // and me.id 7 shows the win toast with winner_gets grouped by
                            // formatGroupedNumber.
                            if (me != null && res.winner_id == me.id) {
                                "You won! +${formatGroupedNumber(res.winner_gets)} QP"
                            } else {
                                "Lost this one · ${res.c_score} vs ${res.d_score}"
                            }
                        } else {
                            "Declined"
                        }
                        Toast.makeText(ctx, toastMsg, Toast.LENGTH_SHORT).show()
                        // The session is refreshed before the battle screen reloads.
                        Session.refresh()
                        loadBattleScreen(scope, resultState, loadingState)
                    } else {
                        // When res.ok is false there is no session refresh and no reload.
                        Toast.makeText(ctx, res.error ?: "Failed", Toast.LENGTH_SHORT).show()
                    }
                }.onFailure { e ->
                    bodyState.value = false
                    Toast.makeText(ctx, e.message ?: "", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // The default branch deletes the comment and, only on success, passes the replies
                // list and the states to onCommentChanged; a failure is dropped silently.
                val comment = input as Comment
                val replies = extra as SnapshotStateList<Comment>
                ApiClient.deleteComment(comment.id).onSuccess {
                    ScreenHelpers.onCommentChanged(scope, id, replies, bodyState, resultState, loadingState)
                }
            }
        }
    }
}
