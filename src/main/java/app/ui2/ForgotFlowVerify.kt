/*
 * Bundles the forgot-password screen's coroutine scope and state holders into a no-argument
 * function object, so a UI callback can start verification just by invoking it.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Runs the forgot-password verification step with the captured screen state. */
class ForgotFlowVerify(
  private val scope: CoroutineScope,
  private val stepState: MutableIntState,
  private val emailState: MutableState<String>,
  private val codeState: MutableState<String>,
  private val newPasswordState: MutableState<String>,
  private val confirmPasswordState: MutableState<String>,
  private val errorState: MutableState<String?>,
  private val loadingState: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    // The email, code and both password holders share one type, so swapping their order here would
    // still compile; the order must match verify's parameters.
    verify(scope, stepState, emailState, codeState, newPasswordState, confirmPasswordState, errorState, loadingState)
  }
}
