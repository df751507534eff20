/*
 * Runs one of several server-backed account and social actions as a suspend call chosen by
 * caseIndex. Each branch casts the untyped slots receiver to fifth to the types it needs, awaits
 * one ApiClient call, and reports the outcome through Compose state, a Toast, Session.refresh or
 * the caller's callbacks. A caller builds an instance with one of the public constructors, which
 * fill different slots, and then invokes it with a scope. The caller must put each value in the
 * slot its kind casts, or invoke throws ClassCastException. An index with no branch throws
 * IllegalArgumentException.
 */
package b0

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.api.ApiClient
import com.google.firebase.auth.FirebaseAuth
import com.talvovia.app2.data.ApplyState
import com.talvovia.app2.data.DmThread
import com.talvovia.app2.data.LambdaDispatcher
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.QxBio
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.WardrobeItem
import kotlinx.coroutines.CoroutineScope
import app.ui2.WalletScreens
import app.ui2.WardrobeActions
import app.ui2.errorMessage
import app.ui2.launchRefresh

// The app kinds of b0.k2_2: 2 the e-mail code check (ActionDialog), 3 a wardrobe buy, 4 "show my age", 6 a DM
// request's accept, 7 a VIP plan, 8 a new password (the account screen's password form), 10 a staff decision on a
// reported post, 11 the reset code, 12 the fingerprint sign-in enrol (app.ui.ScenarioCase kind 7), 13 the profile's
// save; the other kinds and the mutex constructor wait in src/pending/java/b0/k2_2.kt.
/**
 * Suspend bodies of several actions; [caseIndex] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class k2_2 private constructor(val caseIndex: Int) {
    /**
     * Among the constructors only the seven-argument one sets receiver. Kinds 2, 3, 6, 7, 10, 11,
     * 12 and 13 read it, so they need that constructor.
     */
    var receiver: Any? = null
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null

    /**
     * Leaves receiver null. Of the kinds here, only 4 and 8 never read receiver.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseIndex: Int) : this(caseIndex) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(receiver: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseIndex: Int) : this(caseIndex) {
        this.receiver = receiver
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Leaves receiver and first null. Kind 4 reads neither, and it casts fourth to State<Number>,
     * which this MutableState parameter satisfies.
     */
    constructor(second: Any?, third: Any?, fourth: MutableState<*>, fifth: Any?, caseIndex: Int) : this(caseIndex) {
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }


    /**
     * Every branch evaluates to Unit, so results reach the caller only through the states and
     * callbacks held in the slots.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (caseIndex) {
            2 -> {
                val errorState = fifth as MutableState<String?>
                val busyState = third as MutableState<Boolean>
                val codeState = receiver as State<String>
                // The request is sent before the remaining slots are cast, so a wrongly typed
                // first, second or fourth fails only after the server has been called.
                val result = ApiClient.verifyOtp("verify", codeState.value)
                val onVerified = first as () -> Unit
                val onClose = second as () -> Unit
                val context = fourth as Context
                // busyState is cleared on both outcomes. A reply with ok=false and a null error
                // shows "Code did not match". On success, onVerified runs before onClose.
                result.onSuccess { status ->
                    busyState.value = false
                    if (status.ok) {
                        Toast.makeText(context, "Email verified", Toast.LENGTH_SHORT).show()
                        Session.refresh()
                        onVerified()
                        onClose()
                    } else {
                        errorState.value = status.error ?: "Code did not match"
                    }
                }
                result.onFailure { e ->
                    busyState.value = false
                    errorState.value = e.message
                }
                Unit
            }
            3 -> {
                val context = third as Context
                val categoryState = first as MutableState<String>
                val category = categoryState.value
                // The id key follows the category: "frames" sends frame_id, and any other value,
                // including an empty one, sends show_id.
                val idKey = if (categoryState.value == "frames") "frame_id" else "show_id"
                val result = ApiClient.postAccountAction(category, "buy", arrayOf(idKey to (receiver as WardrobeItem).id))
                val onNeedQp = second as () -> Unit
                val scopeForReload = fourth as CoroutineScope
                val itemsState = fifth as MutableState<*>
                result.onSuccess { response ->
                    if (!response.ok) {
                        val error = response.error
                        Toast.makeText(context, error ?: "Could not buy", Toast.LENGTH_SHORT).show()
                        val qpError = response.error
                        // A failed reply whose error contains "QP" in any case, for example "Not
                        // enough qp", calls onNeedQp after the toast. A null error shows "Could
                        // not buy" and skips it.
                        if (qpError != null && qpError.contains("QP", ignoreCase = true)) {
                            onNeedQp()
                        }
                    } else {
                        Toast.makeText(context, "Yours \u00b7 now wearing", Toast.LENGTH_SHORT).show()
                        Session.refresh()
                        // The item list is reloaded for the same category state into itemsState,
                        // on the scope taken from fourth rather than on the invoke scope.
                        WardrobeActions.load(scopeForReload, categoryState, itemsState)
                    }
                }
                result.onFailure { e ->
                    Toast.makeText(context, e.message ?: "", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            4 -> {
                val errorState = third as MutableState<String?>
                val busyState = second as MutableState<Boolean>
                // Busy is set and the old error is cleared before the request, so a stale message
                // is gone while the call is in flight.
                busyState.value = true
                errorState.value = null
                // The value is sent as an Int through toInt, so a State holding 1.0 or 1L sends
                // on=1 and 0.9 truncates to 0.
                val result = ApiClient.updateSettings("show_age", arrayOf("on" to (fourth as State<Number>).value.toInt()))
                val applyStateHolder = fifth as MutableState<ApplyState>
                result.onSuccess { basic ->
                    busyState.value = false
                    if (!basic.ok) {
                        errorState.value = basic.error ?: "Could not update"
                    } else {
                        // The apply state is fetched again only after an ok reply and is stored
                        // only if that second call succeeds; otherwise applyStateHolder keeps its
                        // old value.
                        ApiClient.fetchApplyState().onSuccess { applyStateHolder.value = it }
                    }
                }
                result.onFailure { e ->
                    busyState.value = false
                    errorState.value = e.message
                }
                Unit
            }
            6 -> {
                val result = ApiClient.acceptDmRequest((receiver as DmThread).peer.id)
                val context = first as Context
                val scopeForReload = second as CoroutineScope
                val firstState = third as MutableState<*>
                val secondState = fourth as MutableState<*>
                val thirdState = fifth as MutableState<*>
                result.onSuccess {
                    Toast.makeText(context, "Accepted", Toast.LENGTH_SHORT).show()
                    // The three states are reloaded on the scope from second, with their element
                    // types cast unchecked to Any?.
                    WalletScreens.launchCollection(scopeForReload, firstState as MutableState<Any?>, secondState as MutableState<Any?>, thirdState as MutableState<Any?>)
                }
                Unit
            }
            7 -> {
                val context = third as Context
                val busyState = second as MutableState<Boolean>
                // The month count is read once from the MutableIntState when the request is built.
                val result = ApiClient.fetchVip("buy", "months" to (receiver as MutableIntState).intValue)
                val onNeedQp = first as () -> Unit
                val scopeForReload = fourth as CoroutineScope
                val vipState = fifth as MutableState<*>
                result.onSuccess { status ->
                    busyState.value = false
                    if (status.ok) {
                        Toast.makeText(context, "Welcome to VIP", Toast.LENGTH_SHORT).show()
                        launchRefresh(scopeForReload, vipState)
                        Session.refresh()
                    } else {
                        Toast.makeText(context, status.error ?: "Failed", Toast.LENGTH_SHORT).show()
                        val qpError = status.error
                        // A null error becomes empty text, so it never calls onNeedQp.
                        if ((qpError ?: "").contains("QP", ignoreCase = true)) {
                            onNeedQp()
                        }
                    }
                }
                result.onFailure { e ->
                    busyState.value = false
                    Toast.makeText(context, e.message ?: "", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            8 -> {
                val errorState = fifth as MutableState<String?>
                // first is a plain String whose value was fixed when the action was built. The
                // password, by contrast, is read from second's state when the request is made.
                val result = ApiClient.resetPassword(null, first as String, (second as MutableState<String>).value)
                (third as MutableState<Boolean>).value = false
                val onDone = fourth as () -> Unit
                result.onSuccess { response ->
                    val token = response.token
                    val user = response.user
                    // A reply signs in only if it carries both token and user. If either is
                    // missing, its error or the default text is shown.
                    if (token != null && user != null) {
                        Session.signIn(token, user)
                        // runCatching swallows any exception from the Firebase sign-out, so onDone
                        // still runs.
                        runCatching { FirebaseAuth.getInstance().signOut() }
                        onDone()
                    } else {
                        errorState.value = response.error ?: "Could not save the password"
                    }
                }
                result.onFailure { e -> errorState.value = e.message }
                Unit
            }
            10 -> {
                val context = third as Context
                val result = ApiClient.decideReport("post", (receiver as Post).id, first as String, second as String, "")
                val onDone = fourth as () -> Unit
                val onClose = fifth as () -> Unit
                result.onSuccess { modResult ->
                    val message = if (modResult.ok) modResult.message else modResult.error ?: "Failed"
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    // onDone and then onClose run only for an ok reply.
                    if (modResult.ok) {
                        onDone()
                        onClose()
                    }
                }
                result.onFailure { e ->
                    Toast.makeText(context, e.message ?: "Failed", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            11 -> {
                val errorState = fifth as MutableState<String?>
                val email = (receiver as MutableState<String>).value.trim()
                val result = ApiClient.sendAuthCode(email, "reset", "")
                (first as MutableState<Boolean>).value = false
                val stepState = second as MutableState<String>
                val countdown = third as MutableIntState
                val codeState = fourth as MutableState<String>
                result.onSuccess { send ->
                    if (!send.ok && !send.sent) {
                        errorState.value = send.error
                    } else {
                        stepState.value = "code"
                        // The server's wait is used when it is positive and otherwise 60: wait=30
                        // gives 30, while 0 or -5 gives 60. The code field is then emptied.
                        countdown.intValue = if (send.wait > 0) send.wait else 60
                        codeState.value = ""
                    }
                }
                result.onFailure { e -> errorState.value = errorMessage(e) }
                Unit
            }
            12 -> {
                val context = third as Context
                val busyState = second as MutableState<Boolean>
                // If Build.MODEL is null, the elvis sends "android" instead.
                val result = ApiClient.bioEnable(Build.MODEL ?: "android")
                val activity = receiver as androidx.activity.ComponentActivity
                val me = first as Me
                val scopeForCallback = fourth as CoroutineScope
                val bioState = fifth as MutableState<*>
                result.onSuccess { token ->
                    val bioToken = token.bio_token
                    // Only a non-blank token reaches QxBio.seal. On that path busyState is not
                    // cleared here; it is handed, together with bioState, context and the scope,
                    // to the LambdaDispatcher that is passed to seal as its (Boolean) -> Unit
                    // callback.
                    if (bioToken != null && !bioToken.isBlank()) {
                        QxBio.seal(activity, bioToken, me, LambdaDispatcher(scopeForCallback, busyState, bioState, context, 9) as (Boolean) -> Unit)
                    } else {
                        busyState.value = false
                        Toast.makeText(context, token.error ?: "Could not switch it on", Toast.LENGTH_SHORT).show()
                    }
                }
                result.onFailure { e ->
                    busyState.value = false
                    // Unlike most branches, this message comes from errorMessage(e) rather than
                    // e.message.
                    Toast.makeText(context, errorMessage(e), Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            13 -> {
                val errorState = fifth as MutableState<String?>
                val busyState = fourth as MutableState<Boolean>
                // The three profile fields are read from receiver, first and second, in that
                // order, at call time.
                val result = ApiClient.updateProfile(
                    (receiver as MutableState<String>).value,
                    (first as MutableState<String>).value,
                    (second as MutableState<String>).value
                )
                val onDone = third as () -> Unit
                result.onSuccess { update ->
                    busyState.value = false
                    if (update.ok) {
                        Session.refresh()
                        onDone()
                    } else {
                        errorState.value = update.error
                    }
                }
                result.onFailure { e ->
                    busyState.value = false
                    errorState.value = e.message
                }
                Unit
            }
            // The other kinds (Compose gesture / recomposer / mutex internals, and app actions whose
            // callers are not in the build) and the mutex constructor stay in src/pending/java/b0/k2_2.kt.
            else -> throw IllegalArgumentException("k2_2 kind $caseIndex")
        }
    }
}
