/*
 * Click handler, typed () -> Unit, that checks form state and launches the matching coroutine
 * block in scope. Its holders are typed Any? and change meaning by mode. In mode 0 passwordState
 * is a Boolean flag; in mode 1 it holds the password text and doneState is the flag. In the other
 * modes inputState is the flag. Mode 0 and the default branch return early while their flag is
 * true, so a repeated tap launches nothing. Each branch sets its flag before launching, and the
 * numbers passed to k2_2 and l_2 differ per branch.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.actions.k2_2
import app.actions.l_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 submits the 2FA code, mode 1 saves a new password, other modes run the forgot-flow save.
class FormAction(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val inputState: MutableState<Any?>,
    private val passwordState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val doneState: MutableState<Any?>,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // A null inputState ends the call with no state change; a non-string value throws
                // on the cast.
                val phone = inputState.value as String? ?: return
                if (!(passwordState.value as Boolean)) {
                    // The old error is cleared and the flag raised before the launch, so a tap
                    // made before the coroutine starts is already ignored.
                    errorState.value = null
                    passwordState.value = true
                    scope.launch(
                        block = k2_2(
                            phone,
                            doneState,
                            passwordState,
                            onDone,
                            errorState,
                            inputState,
                            null,
                            5,
                        ),
                    )
                }
            }
            1 -> {
                val phone = inputState.value as String? ?: return
                val length = (passwordState.value as String).length
                // length counts UTF-16 chars. For example, 7 characters sets the error and
                // launches nothing, while 8 passes.
                if (length < 8) {
                    errorState.value = "Use at least 8 characters"
                } else {
                    doneState.value = true
                    errorState.value = null
                    scope.launch(
                        block = k2_2(
                            phone,
                            passwordState,
                            doneState,
                            onDone,
                            errorState,
                            null,
                            8,
                        ),
                    )
                }
            }
            else -> {
                // Here inputState must hold a Boolean; null or any other type throws on the cast.
                if (!(inputState.value as Boolean)) {
                    inputState.value = true
                    // passwordState is reset to null before l_2 is launched with the same holders.
                    passwordState.value = null
                    scope.launch(
                        block = l_2(
                            errorState,
                            doneState,
                            inputState,
                            onDone,
                            passwordState,
                            null,
                            21,
                        ),
                    )
                }
            }
        }
    }
}
