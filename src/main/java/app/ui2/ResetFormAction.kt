/*
 * Handles two navigation actions over shared auth-screen state: stepping one screen back, or
 * jumping straight to the email login form.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class ResetFormAction(
    val onScreenChange: MutableState<String?>,
    val emailState: MutableState<String?>,
    val resetState: MutableState<String>,
    val nameState: MutableState<String?>,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // mode 0 steps back through the auth screens, any other mode jumps to the email login
        when (mode) {
            0 -> {
                onScreenChange.value = null
                // Earlier branches win: an open email sub-screen is closed first. Otherwise
                // resetState steps from reset_phone to forgot to email, landing clears the name
                // instead, and any other value, such as email, returns to landing.
                when {
                    emailState.value != null -> emailState.value = null
                    resetState.value == "reset_phone" -> resetState.value = "forgot"
                    resetState.value == "forgot" -> resetState.value = "email"
                    resetState.value == "landing" -> nameState.value = ""
                    else -> resetState.value = "landing"
                }
            }
            else -> {
                onScreenChange.value = "login"
                emailState.value = "login"
                resetState.value = "email"
                nameState.value = null
            }
        }
    }
}
