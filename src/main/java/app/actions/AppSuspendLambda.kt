/*
 * Runs one of several suspend bodies chosen by kind. Each body calls one ApiClient endpoint and
 * writes the outcome into Compose state holders, toasts or callbacks, which are passed in through
 * the captured, first, second and third slots. Every slot is an unchecked cast, so the caller must
 * pass values whose runtime types match the chosen kind, or invoke fails with ClassCastException.
 * Most kinds handle the Result twice: onSuccess for a returned value and exceptionOrNull for a
 * failure, so only one of the two branches acts. Each handled kind returns Unit, and an unmatched
 * kind throws IllegalArgumentException.
 */
package app.actions

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import app.ui2.FetchCoroutine
import app.ui2.WalletScreens
import com.talvovia.app2.data.AgencyState
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.MsgResult
import com.talvovia.app2.data.PhoneState
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.PremiumState
import com.talvovia.app2.data.RoomCreateResult
import com.talvovia.app2.data.SubList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The app kinds of this class: 8 account deletion (the settings' delete sheet), 10 a host's agency action
// (WalletScreens.launchWithContext), 12 a one-tap video room (no screen in the build starts it), 13 sign out the
// other devices (the account screen's sessions), 14 the phone code sent again (phone_verify), 16 the premium page's
// load, 17 a post's notifications; the other kinds are under src/pending/java/app/actions/AppSuspendLambda.kt.
/** Suspend block shared by several screens and components; [kind] selects which body runs. */
@Suppress("UNCHECKED_CAST")
class AppSuspendLambda private constructor(
    private val kind: Int,
    private val captured: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (Any?) -> Any? {

    /**
     * The public constructor only reorders its arguments. Callers list captured, first, second and
     * third, then the kind number last, while the private primary constructor takes kind first.
     */
    constructor(captured: Any?, first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, captured, first, second, third)

    /**
     * No kind in this class reads the receiver; only the five constructor slots drive the body.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            8 -> {
                val error = third as MutableState<Any?>
                val busy = second as MutableState<Any?>
                // captured must be a MutableState whose value is a String when the body runs; the
                // value is read once, so a later edit does not change this request.
                val result = ApiClient.deleteAccount((captured as MutableState<Any?>).value as String)
                val signOut = first as () -> Any?
                result.onSuccess { response: MsgResult ->
                    busy.value = false
                    // busy is cleared before branching, so it ends whether the server accepts or
                    // refuses. A refusal (ok false) keeps the user signed in and shows the
                    // server's error.
                    if (response.ok) {
                        // signOut comes from the first slot, takes no argument and runs only on an
                        // ok response.
                        signOut()
                    } else {
                        error.value = response.error
                    }
                }
                // A failed request reaches this branch instead of onSuccess; it also clears busy
                // and shows the exception message, which may be null.
                result.exceptionOrNull()?.let {
                    busy.value = false
                    error.value = it.message
                }
                return Unit
            }
            10 -> {
                val context = second as Context
                val params = first as Array<Pair<String, String>>
                // The params array is spread into the call after captured, so an empty array
                // passes captured alone.
                val result = ApiClient.agencyState(captured as String, *params)
                val agency = third as MutableState<Any?>
                result.onSuccess { state: AgencyState ->
                    val message: String
                    // Only an ok state replaces the agency value. A refusal keeps the previous
                    // value and toasts the server error, or "Failed" when that error is null.
                    if (state.ok) {
                        agency.value = state
                        message = "Done"
                    } else {
                        message = state.error ?: "Failed"
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                result.exceptionOrNull()?.let {
                    // A null exception message still shows a toast, with empty text.
                    Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            12 -> {
                val error = third as MutableState<Any?>
                val me = captured as Me?
                val status = first as MutableState<Any?>
                // The body goes on only while status holds "going". Any other value, including
                // "failed" from an earlier attempt, returns before any request is made.
                if (status.value != "going") {
                    return Unit
                }
                // The name falls back in order: a non-blank name, then a non-blank username, then
                // "Live". For example, name "  " with username "host1" gives "host1", and a null
                // me gives "Live".
                val name = me?.name?.takeUnless { it.isBlank() }
                    ?: me?.username?.takeUnless { it.isBlank() }
                    ?: "Live"
                // Every map value is a String, including the numeric seat fields.
                val result = ApiClient.createRoom(
                    mapOf(
                        "name" to name,
                        "kind" to "video",
                        "category" to "casual",
                        "type" to "public",
                        "topic" to "",
                        "mic_seats" to "8",
                        "seat_layout" to "1",
                        "free_seat" to "0",
                        "defer_push" to "1"
                    )
                )
                // onCreated receives the created room's id; status is not changed on success.
                val onCreated = second as (Any?) -> Any?
                result.onSuccess { room: RoomCreateResult ->
                    if (room.ok) {
                        onCreated(room.id)
                    } else {
                        // The error is set before status becomes "failed", so anything reacting to
                        // status already sees the message.
                        error.value = room.error
                        status.value = "failed"
                    }
                }
                result.exceptionOrNull()?.let {
                    error.value = it.message
                    status.value = "failed"
                }
                return Unit
            }
            13 -> {
                val context = captured as Context
                // The success value is not used; only whether the call succeeded matters.
                val result = ApiClient.revokeOtherSessions()
                val scope = first as CoroutineScope
                val sessions = second as MutableState<Any?>
                result.onSuccess {
                    Toast.makeText(context, "Signed out everywhere else", Toast.LENGTH_SHORT).show()
                    // The sessions reload is launched as a new coroutine on the given scope, so
                    // this body returns without waiting for it.
                    scope.launch(block = FetchCoroutine(sessions, null, 12))
                }
                // Either outcome then falls through to set the third slot's state to false.
                result.exceptionOrNull()?.let {
                    Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show()
                }
                (third as MutableState<Any?>).value = false
                return Unit
            }
            14 -> {
                val context = second as Context
                // captured must carry a non-null pending entry; otherwise a NullPointerException
                // is thrown before any request.
                val result = ApiClient.checkPhone((captured as PhoneState).pending!!.phone)
                val phoneState = first as MutableState<Any?>
                result.onSuccess { state: PhoneState ->
                    phoneState.value = state
                    // The returned state replaces the whole phone state, and its note is toasted.
                    WalletScreens.showToast(context, state.note)
                }
                result.exceptionOrNull()?.let {
                    WalletScreens.showToast(context, it.message ?: "")
                }
                // The flag is cleared through WalletScreens.setChecked after success and failure
                // alike.
                WalletScreens.setChecked(third as MutableState<Boolean>, false)
                return Unit
            }
            16 -> {
                val premium = captured as MutableState<Any?>
                val subPrice = first as MutableState<Any?>
                val dmPrice = second as MutableState<Any?>
                // The two loads run one after the other, not in parallel. A failure of either is
                // ignored and leaves its states unchanged; first and second must be
                // MutableIntState instances.
                ApiClient.loadPremiumState(null).onSuccess { state: PremiumState ->
                    premium.value = state
                    (subPrice as MutableIntState).intValue = state.sub_price
                    (dmPrice as MutableIntState).intValue = state.dm_price
                }
                // This load runs even when the premium load failed.
                ApiClient.loadSubList("subscribers").onSuccess { subs: SubList ->
                    (third as MutableState<Any?>).value = subs.list
                }
                return Unit
            }
            17 -> {
                val post = captured as Post
                // The request asks for the opposite of the post's current notif_on.
                val result = ApiClient.setPostNotifications(post.id, !post.notif_on)
                val onUpdate = first as (Any?) -> Any?
                val onDone = second as () -> Any?
                val context = third as Context
                result.onSuccess {
                    // The copy flips notif_on, but the toast reads the old value: turning
                    // notifications off (old value true) shows the "off" message.
                    onUpdate(post.copy(notif_on = !post.notif_on))
                    WalletScreens.showToast(
                        context,
                        if (post.notif_on) "Notifications off for this post" else "Notifications on"
                    )
                    // onDone runs only on success; a failed request changes nothing and shows
                    // nothing.
                    onDone()
                }
                return Unit
            }
            // The other kinds stay under src/pending (same path).
            else -> throw IllegalArgumentException("AppSuspendLambda kind $kind")
        }
    }
}
