/*
 * Packages a scope and six Compose state holders into a no-argument function object whose invoke
 * forwards them to sendCode, so the send action can be passed around as a plain () -> Unit
 * callback.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ForgotFlowSend(
    val scope: CoroutineScope,
    val inputState: MutableState<String>,
    val sendingState: MutableState<Boolean>,
    val messageState: MutableState<String?>,
    val errorState: MutableState<String?>,
    val countdownState: MutableIntState,
    val sentState: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        sendCode(
            scope,
            inputState,
            sendingState,
            messageState,
            errorState,
            countdownState,
            sentState
        )
    }
}
