/*
 * Three unrelated coroutine bodies share one suspendable class, and the field kind chooses between
 * them: 0 runs a pointer gesture loop, 1 buys a card through ApiClient.zooAction, and any other
 * value asks ApiClient.sendCode for a signup code. The generic fields hold each body's captured
 * values, and invokeSuspend casts them back to the types its branch needs. invoke calls create to
 * get a fresh instance with label 0 and then runs invokeSuspend. Each body makes one suspending
 * call after setting label to 1. A resume with label 1 skips to the code that handles the result.
 */
package app.actions

import android.content.Context
import android.widget.Toast
import app.api.ApiClient
import app.ui2.ErrorMessages
import app.ui2.ZooHelpers
import com.talvovia.app2.data.CodeSend
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.ZooActionResult
import com.talvovia.app2.data.ZooCard
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The meaning of every captured field depends on kind, so a field must be read only with the cast
 * its kind's branch uses.
 */
class ActionCoroutine : kotlin.coroutines.jvm.internal.SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * This is 0 before the first run and 1 once the body has made its single suspending call; any
     * other value makes invokeSuspend throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Only kind 0 matches the gesture body and only 1 the buy body, while every other value, not
     * just 2, runs the signup-code body.
     */
    @JvmField
    val kind: Int

    @JvmField
    val patch: Any?

    @JvmField
    val inFlight: Any?

    @JvmField
    val selected: Any?

    @JvmField
    val low: Any?

    @JvmField
    val face: Any?

    @JvmField
    val router: Any?

    @JvmField
    val router01: Any?

    @JvmField
    var subject: Any? = null

    /**
     * This constructor always builds kind 0 and leaves subject null, so create must fill subject
     * in before invokeSuspend reads it as the scope.
     */
    constructor(
        node: GestureNode,
        pointerScope: e2.z_2,
        selection: a0.u_2,
        options: GestureOptions,
        observer: DragObserver,
        secondObserver: DragObserver,
        keyState: a0.k_2,
        completion: Continuation<Any?>
    ) : super(2, completion) {
        kind = 0
        patch = node
        inFlight = pointerScope
        selected = selection
        low = options
        face = observer
        router = secondObserver
        router01 = keyState
    }

    /**
     * Kinds 1 and 2 both come through here; subject is set at construction instead of by create.
     */
    constructor(
        subject: Any?,
        patch: Any?,
        inFlight: MutableState<Any?>,
        selected: Any?,
        low: Any?,
        face: MutableState<Any?>,
        router: MutableState<Any?>,
        router01: MutableState<Any?>,
        completion: Continuation<Any?>,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.subject = subject
        this.patch = patch
        this.inFlight = inFlight
        this.selected = selected
        this.low = low
        this.face = face
        this.router = router
        this.router01 = router01
    }

    /**
     * Each start copies the captured fields into a new instance, so label begins at 0 again. Kind
     * 0 stores the incoming value as subject, while kinds 1 and 2 keep the existing subject and
     * ignore value.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        when (kind) {
            0 -> {
                val coroutine = ActionCoroutine(
                    patch as GestureNode,
                    inFlight as e2.z_2,
                    selected as a0.u_2,
                    low as GestureOptions,
                    face as DragObserver,
                    router as DragObserver,
                    router01 as a0.k_2,
                    completion
                )
                // The gesture body later reads this scope back from subject to check isActive
                // after a cancellation.
                coroutine.subject = value
                return coroutine
            }
            1 -> return ActionCoroutine(
                subject,
                patch,
                inFlight as MutableState<Any?>,
                selected,
                low,
                face as MutableState<Any?>,
                router as MutableState<Any?>,
                router01 as MutableState<Any?>,
                completion,
                1
            )
            else -> return ActionCoroutine(
                subject,
                patch,
                inFlight as MutableState<Any?>,
                selected,
                low,
                face as MutableState<Any?>,
                router as MutableState<Any?>,
                router01 as MutableState<Any?>,
                completion,
                2
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // All three branches are identical: create a new instance and run it at once with Unit,
        // returning either COROUTINE_SUSPENDED or Unit.
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<Any?>
        return when (kind) {
            0 -> (create(scope, completion) as ActionCoroutine).invokeSuspend(Unit)
            1 -> (create(scope, completion) as ActionCoroutine).invokeSuspend(Unit)
            else -> (create(scope, completion) as ActionCoroutine).invokeSuspend(Unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val node = patch as GestureNode
                val suspended = COROUTINE_SUSPENDED
                val currentLabel = this.label
                val scope: CoroutineScope
                val cancellation: CancellationException
                // A resume with label 1 means the gesture loop had suspended; the body finishes
                // with Unit unless a CancellationException comes through, which drops into the
                // cancel notification below.
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = subject as CoroutineScope
                    cancellation = try {
                        w7.a_2.U(result)
                        return Unit
                    } catch (e: CancellationException) {
                        e
                    }
                } else {
                    w7.a_2.U(result)
                    scope = subject as CoroutineScope
                    cancellation = try {
                        val gestureState = node.gestureState
                        val pointerScope = inFlight as e2.z_2
                        val selection = selected as a0.u_2
                        val options = low as GestureOptions
                        val observer = face as DragObserver
                        val secondObserver = router as DragObserver
                        val keyState = router01 as a0.k_2
                        // Scope and label are saved before the call, because if the call suspends
                        // the resume enters with label 1 and rereads the scope from subject.
                        subject = scope
                        this.label = 1
                        val slop = GestureDefaults.slop
                        val ref = kotlin.jvm.internal.h0_2()
                        // This instance is passed as the continuation, so a suspension here later
                        // resumes invokeSuspend with label 1.
                        val outcome = f9.b_2.g(
                            pointerScope,
                            GestureLoop(secondObserver, ref, gestureState, selection, keyState, observer, options, null),
                            this
                        )
                        if (outcome === suspended) {
                            return suspended
                        }
                        return Unit
                    } catch (e: CancellationException) {
                        e
                    }
                }
                // Let listeners know the gesture was cancelled before rethrowing.
                val channel = node.eventChannel
                if (channel != null) {
                    channel.h(GestureCancelled.INSTANCE)
                }
                // A cancellation is rethrown only when the outer scope is no longer active; if the
                // scope is still active it is swallowed and the body returns Unit.
                if (!scope.isActive) {
                    throw cancellation
                }
                return Unit
            }
            // For the buy body, subject holds the ZooCard, patch holds a callback for insufficient
            // funds, and low holds the scope used to reload the cards.
            1 -> {
                val context = selected as Context
                val inFlightState = inFlight as MutableState<Any?>
                val suspended = COROUTINE_SUSPENDED
                val currentLabel = this.label
                val outcome: Any?
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    w7.a_2.U(result)
                    outcome = result as Result<*>
                } else {
                    w7.a_2.U(result)
                    val api = ApiClient
                    // The request carries exactly one parameter, the pair card_id with the card's
                    // id.
                    val params = arrayOfNulls<Pair<String, Any?>>(1)
                    val id = (subject as ZooCard).id
                    params[0] = Pair("card_id", id)
                    this.label = 1
                    outcome = api.zooAction("buy", params, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // These captured values are needed only after the call, so they are read here,
                // after either the first-run path or the resume path.
                val onInsufficientFunds = patch as Function0<Any?>
                val scope = low as CoroutineScope
                val cardsState = face as MutableState<Any?>
                val valueState = router as MutableState<Any?>
                val listState = router01 as MutableState<Any?>
                // Success and failure are two separate checks on outcome. A non-Result.Failure outcome is
                // read as ZooActionResult, and Result.exceptionOrNull is tested on its own below.
                if ((outcome as Result<*>).isSuccess) {
                    val actionResult = (outcome as Result<*>).getOrNull() as ZooActionResult
                    // The busy flag is cleared on every success outcome, whether ok is true or
                    // false.
                    ZooHelpers.setBusy(inFlightState, false)
                    if (actionResult.ok) {
                        // Duration 0 is Toast.LENGTH_SHORT; the text joins the paid price and the
                        // new value, each formatted by ZooHelpers.formatQp.
                        Toast.makeText(
                            context,
                            "Bought \u00b7 paid " + ZooHelpers.formatQp(actionResult.price_paid) + " QP \u00b7 now worth " + ZooHelpers.formatQp(actionResult.new_value) + " QP",
                            0
                        ).show()
                        // The session is refreshed first, and then the card lists are reloaded in
                        // the captured scope, updating the three states.
                        Session.refresh()
                        ZooHelpers.reloadCards(scope, cardsState, valueState, listState)
                    } else {
                        val error = actionResult.error
                        Toast.makeText(context, error ?: "Failed", 0).show()
                        val errorText = actionResult.error
                        // A null error is treated as empty, so it never triggers the callback; an
                        // error such as "Not Enough QP" matches regardless of case.
                        if ((errorText ?: "").contains("enough", ignoreCase = true)) {
                            onInsufficientFunds.invoke()
                        }
                    }
                }
                val failure = (outcome as Result<*>).exceptionOrNull()
                // A failed Result clears the busy flag and shows the exception message, or an
                // empty toast when the message is null.
                if (failure != null) {
                    ZooHelpers.setBusy(inFlightState, false)
                    val message = failure.message
                    Toast.makeText(context, message ?: "", 0).show()
                }
                return Unit
            }
            else -> {
                // For the signup body, subject and patch hold the email and name states, and low
                // must be a MutableIntState for the cooldown.
                val existsState = router01 as MutableState<Any?>
                val errorState = router as MutableState<Any?>
                val suspended = COROUTINE_SUSPENDED
                val currentLabel = this.label
                val outcome: Any?
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    w7.a_2.U(result)
                    outcome = result as Result<*>
                } else {
                    w7.a_2.U(result)
                    val api = ApiClient
                    // The email and name are read and trimmed once, before the call; later edits
                    // to those states do not affect this request.
                    val email = ((subject as MutableState<Any?>).value as String).trim().toString()
                    val name = ((patch as MutableState<Any?>).value as String).trim().toString()
                    this.label = 1
                    outcome = api.sendCode(email, "signup", name, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                (inFlight as MutableState<Any?>).value = false
                val stepState = selected as MutableState<Any?>
                val cooldown = low as MutableState<Any?>
                val codeState = face as MutableState<Any?>
                if ((outcome as Result<*>).isSuccess) {
                    val send = (outcome as Result<*>).getOrNull() as CodeSend
                    // The response counts as an error only when both ok and sent are false; if
                    // either is true the form moves on to the code step.
                    if (!send.ok && !send.sent) {
                        errorState.value = send.error
                        existsState.value = send.exists
                    } else {
                        stepState.value = "code"
                        // A wait of 0 or less falls back to 60: a wait of 30 gives 30, and a wait
                        // of 0 gives 60.
                        val wait = if (send.wait > 0) send.wait else 60
                        (cooldown as MutableIntState).intValue = wait
                        // The code field is emptied so the new code starts from a blank entry.
                        codeState.value = ""
                    }
                }
                val failure = (outcome as Result<*>).exceptionOrNull()
                if (failure != null) {
                    // existsState becomes true only when the mapped message contains "sign in
                    // instead" in any case; a null message gives false.
                    errorState.value = ErrorMessages.from(failure)
                    val value = errorState.value as String?
                    existsState.value = value != null && value.contains("sign in instead", ignoreCase = true)
                }
                return Unit
            }
        }
    }
}
