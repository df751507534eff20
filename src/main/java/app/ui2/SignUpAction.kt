/*
 * A no-argument action whose behaviour depends on which public constructor built it. Case 0 starts
 * a checkout coroutine for an EconPack. Case 1 advances a multi-step form and finally launches a
 * save coroutine. Both cases share one field layout, so payload and context hold different types
 * in each case and are cast back inside invoke.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.EconPack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SignUpAction private constructor(
    private val caseIndex: Int,
    private val scope: CoroutineScope,
    private val loading: MutableState<Any?>,
    private val mode: MutableState<Any?>,
    private val password: MutableState<Any?>,
    private val confirmPassword: MutableState<Any?>,
    private val submitting: MutableState<Any?>,
    private val useAltOrder: Boolean,
    private val payload: Any?,
    private val context: Any?
) : () -> Unit {
    /**
     * Case 0: the pack is stored in payload and the Context in context.
     */
    constructor(
        context: Context,
        pack: EconPack,
        scope: CoroutineScope,
        loading: MutableState<Any?>,
        mode: MutableState<Any?>,
        password: MutableState<Any?>,
        confirmPassword: MutableState<Any?>,
        submitting: MutableState<Any?>,
        useAltOrder: Boolean
    ) : this(0, scope, loading, mode, password, confirmPassword, submitting, useAltOrder, pack, context)

    /**
     * Case 1: focusManager is stored in payload and onDone in context.
     */
    constructor(
        scope: CoroutineScope,
        loading: MutableState<Any?>,
        mode: MutableState<Any?>,
        password: MutableState<Any?>,
        confirmPassword: MutableState<Any?>,
        submitting: MutableState<Any?>,
        focusManager: MutableState<Any?>,
        onDone: () -> Unit,
        useAltOrder: Boolean
    ) : this(1, scope, loading, mode, password, confirmPassword, submitting, useAltOrder, focusManager, onDone)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Unit = when (caseIndex) {
        0 -> {
            val pack = payload as EconPack
            val activity = context as Context
            // loading acts as a guard, so repeated taps launch nothing until loading is set false
            // again.
            if (!(loading.value as Boolean)) {
                loading.value = true
                // useAltOrder only picks which RazorpayCheckoutCoroutine constructor receives the
                // activity and pack.
                if (useAltOrder) {
                    scope.launch(block = RazorpayCheckoutCoroutine(activity, pack, loading as MutableState<Boolean>, mode as MutableState<String>, scope, password as MutableState<Boolean>, confirmPassword as MutableState<Boolean>, submitting as MutableState<Boolean>))
                } else {
                    scope.launch(block = RazorpayCheckoutCoroutine(pack, activity, loading as MutableState<Boolean>, mode as MutableState<String>, scope, password as MutableState<Boolean>, confirmPassword as MutableState<Boolean>, submitting as MutableState<Boolean>))
                }
            }
            Unit
        }
        else -> {
            val focusManager = payload as MutableState<Any?>
            val context = this.context as () -> Unit
            // In this case loading holds an error message; it is cleared before each step.
            loading.value = null
            // mode advances 0 to 1 to 2, and passwords are compared only once mode is past 1. For
            // example, mode 1 becomes 2 with no check.
            if ((mode.value as Number).toInt() == 0) {
                mode.value = 1
            } else if ((mode.value as Number).toInt() == 1) {
                mode.value = 2
            } else if (password.value != confirmPassword.value) {
                // On a mismatch the message is shown and only the confirmation field is cleared.
                loading.value = "The two passwords do not match"
                confirmPassword.value = ""
            } else {
                // submitting is set before the launch, so the state is already true when the
                // coroutine starts.
                submitting.value = true
                val coroutineLambda: suspend CoroutineScope.() -> Unit = { RrActSaver(submitting as MutableState<Boolean>, context, loading as MutableState<String?>, useAltOrder, mode as MutableState<Int>, password as MutableState<String>, confirmPassword as MutableState<String>, focusManager as MutableState<String>) }
                scope.launch(block = coroutineLambda)
            }
            Unit
        }
    }
}
