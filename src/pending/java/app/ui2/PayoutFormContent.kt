/*
 * Supplies composable content for a payout flow. Modes 0 to 2 draw QeeperUi.PayoutForm with a
 * PayoutFormAction built for that mode. Mode 3 draws a button that runs a PayoutSubmitAction. All
 * instances hold the same MutableState objects, so the form's actions and the button's enabled
 * check read and write the same busy, method, email, code, flag and detail values.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.compose.runtime.Composer
import z0.D
import z0.N
import z0.R
import z0.X
import z0.g
import z0.h0
import z0.i
import z0.q

// Modes 0-2 show the payout form; mode 3 shows its submit button.
class PayoutFormContent private constructor(
    val mode: Int,
    val scope: kotlinx.coroutines.CoroutineScope,
    val host: Any,
    val busyState: MutableState,
    val statusState: MutableState,
    val methodState: MutableState,
    val emailState: MutableState,
    val phoneState: MutableState,
    val stepState: MutableState,
    val codeState: MutableState,
    val flagState: MutableState,
    val detailState: MutableState,
) : Function2 {

    /**
     * This constructor takes its state holders in a different order from the primary constructor
     * and reorders them, passing context as host. Arguments must be matched by name or position
     * against this list, not the primary one.
     */
    constructor(
        mode: Int,
        context: Context,
        scope: kotlinx.coroutines.CoroutineScope,
        stepState: MutableState,
        flagState: MutableState,
        busyState: MutableState,
        statusState: MutableState,
        methodState: MutableState,
        emailState: MutableState,
        phoneState: MutableState,
        codeState: MutableState,
        detailState: MutableState,
    ) : this(
        mode, scope, context, busyState, statusState, methodState, emailState, phoneState,
        stepState, codeState, flagState, detailState,
    )

    /**
     * Submit-button constructor. The mode is fixed at 3 and onDone becomes host. Any mode outside
     * 0 to 2 casts host to Function0, so those modes need this constructor.
     */
    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        onDone: Function0,
        stepState: MutableState,
        busyState: MutableState,
        statusState: MutableState,
        methodState: MutableState,
        emailState: MutableState,
        phoneState: MutableState,
        codeState: MutableState,
        detailState: MutableState,
        flagState: MutableState,
    ) : this(
        3, scope, onDone, busyState, statusState, methodState, emailState, phoneState,
        stepState, codeState, flagState, detailState,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                // Masking p2 with 3 equals 2 only when bit 1 is set and bit 0 is clear. For
                // example, p2 = 2 reaches D(), while p2 = 0 or 3 goes straight to drawing. R() is
                // followed by an immediate return only when D() is true.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as z0.o
                    if (composerImpl.D()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                // busyState and flagState must hold a Boolean; the casts throw on any other value,
                // including null.
                val busy = busyState.value as Boolean
                val composerImpl = composer as z0.o
                composerImpl.X(92802898)
                // A new PayoutFormAction is built only when scope or host reports a change, or
                // when N() yields androidx.compose.runtime.Composer.Empty. Otherwise the object returned by N() is passed to
                // PayoutForm unchanged.
                val changed = composerImpl.i(scope) or composerImpl.i(host as Context)
                var onChange = composerImpl.N()
                if (changed || onChange === androidx.compose.runtime.Composer.Empty) {
                    // PayoutFormAction takes flagState as MutableState, and the cast throws if
                    // flagState holds any other kind.
                    onChange = PayoutFormAction(
                        0, host as Context, scope, stepState, flagState as MutableState, busyState, statusState,
                        methodState, emailState, phoneState, codeState, detailState,
                    )
                    composerImpl.h0(onChange)
                }
                composerImpl.q(false)
                QeeperUi.PayoutForm(
                    busy, onChange as Function1<Any?, Unit>, flagState.value as Boolean, composerImpl, 0, 0,
                )
            }
            // Mode 1 matches mode 0 except for its group key and the 1 passed to PayoutFormAction.
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as z0.o
                    if (composerImpl.D()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                val busy = busyState.value as Boolean
                val composerImpl = composer as z0.o
                composerImpl.X(92824820)
                val changed = composerImpl.i(scope) or composerImpl.i(host as Context)
                var onChange = composerImpl.N()
                if (changed || onChange === androidx.compose.runtime.Composer.Empty) {
                    onChange = PayoutFormAction(
                        1, host as Context, scope, stepState, flagState as MutableState, busyState, statusState,
                        methodState, emailState, phoneState, codeState, detailState,
                    )
                    composerImpl.h0(onChange)
                }
                composerImpl.q(false)
                QeeperUi.PayoutForm(
                    busy, onChange as Function1<Any?, Unit>, flagState.value as Boolean, composerImpl, 0, 0,
                )
            }
            // Mode 2 matches mode 0 except for its group key and the 2 passed to PayoutFormAction.
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as z0.o
                    if (composerImpl.D()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                val busy = busyState.value as Boolean
                val composerImpl = composer as z0.o
                composerImpl.X(92844334)
                val changed = composerImpl.i(scope) or composerImpl.i(host as Context)
                var onChange = composerImpl.N()
                if (changed || onChange === androidx.compose.runtime.Composer.Empty) {
                    onChange = PayoutFormAction(
                        2, host as Context, scope, stepState, flagState as MutableState, busyState, statusState,
                        methodState, emailState, phoneState, codeState, detailState,
                    )
                    composerImpl.h0(onChange)
                }
                composerImpl.q(false)
                QeeperUi.PayoutForm(
                    busy, onChange as Function1<Any?, Unit>, flagState.value as Boolean, composerImpl, 0, 0,
                )
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as z0.o
                    if (composerImpl.D()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                val composerImpl = composer as z0.o
                composerImpl.X(569286548)
                // Here host is checked with g as a Function0 rather than with i as a Context, so
                // the submit action is rebuilt when scope or the onDone callback changes.
                val changed = composerImpl.i(scope) or composerImpl.g(host as Function0)
                val onDone = host as Function0
                var onSubmit = composerImpl.N()
                if (changed || onSubmit === androidx.compose.runtime.Composer.Empty) {
                    val action = PayoutSubmitAction(
                        scope, onDone, stepState, busyState, statusState, methodState, emailState,
                        phoneState, codeState, detailState, flagState,
                    )
                    composerImpl.h0(action)
                    onSubmit = action
                }
                val submitAction = onSubmit as Function0
                composerImpl.q(false)
                // busy is read after the action setup, and while it is true the button is disabled
                // whatever the fields hold.
                val busy = busyState.value as Boolean
                // Email sign-in needs an "@"; otherwise a 6-character code (and, when flagged, a non-blank detail).
                val enabled: Boolean
                if (!busy) {
                    // Examples: method "email" with email "a@b" is enabled. Any other method with
                    // code "12345" is disabled because the length is 5. Code "123456" with flag
                    // true and detail " " is disabled because the detail is blank. The same code
                    // with flag false is enabled.
                    val isEmail = (methodState.value as String) == "email"
                    var ready = true
                    if (if (isEmail) !(emailState.value as String).contains("@", false)
                        else (codeState.value as String).length != 6 ||
                            (flagState.value as Boolean) && (detailState.value as String).isBlank()
                    ) {
                        ready = false
                    }
                    enabled = ready
                } else {
                    enabled = false
                }
                // The button gets submitAction, the computed enabled value and AppColors.accent
                // colors. Its content is a ButtonLabelContent built from 4, busyState and
                // methodState under key 1954473668.
                v0.z1_2.b(
                    submitAction, null, enabled, null,
                    v0.u_2.a(AppColors.accent, 0L, 0L, 0L, composerImpl, 14), null, null, null,
                    h1.b_2.c(1954473668, ButtonLabelContent(4, busyState, methodState), composerImpl),
                    composerImpl, 805306368, 490,
                )
            }
        }
        // Every mode ends here with Unit, including the early returns inside each branch.
        return Unit
    }
}
