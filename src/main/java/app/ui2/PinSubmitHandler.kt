/*
 * Starts a PIN submission: it marks the form as submitting and clears any earlier PIN error
 * synchronously, then hands the PIN and all shared state to sendQpAction in a new coroutine.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.RrDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PinSubmitHandler(val scope: CoroutineScope, val submitting: MutableState<Boolean?>, val pinError: MutableState<String?>, val detail: RrDetail, val micState: MutableState<Any?>, val hostsState: MutableState<Any?>, val tasksState: MutableState<Any?>, val roundId: Int, val stageState: MutableState<Any?>, val messageState: MutableState<Any?>, val flagState: MutableState<Any?>, val resultState: MutableState<Any?>) : kotlin.jvm.functions.Function1<String, Unit> {

    override fun invoke(pin: String) {
        submitting.value = true
        pinError.value = null
        // invoke returns without waiting for the launched work, so submitting stays true here
        // until something else changes it.
        scope.launch {
                    sendQpAction(detail, pin, submitting, micState, hostsState, tasksState, scope, roundId, stageState, messageState, flagState, resultState, pinError)
                }
    }

}
