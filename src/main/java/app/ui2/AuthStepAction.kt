/*
 * Handles auth-screen actions by rewriting the shared step, step-name and dialog states according
 * to kind. Kinds 0 and 1 switch to join or login. Kind 2 picks an email step from the current
 * step, kind 3 shows the dialog, and any other kind checks a length.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

internal class AuthStepAction(
    private val step: MutableState<Any?>,
    private val stepName: MutableState<String?>,
    private val dialogVisible: MutableState<Any?>,
    private val kind: Int
) : Function0<Unit> {

    @Override
    override fun invoke() {
        when (kind) {
            0 -> {
                step.value = "join"
                stepName.value = "join"
                dialogVisible.value = null
            }

            1 -> {
                step.value = "login"
                stepName.value = "login"
                dialogVisible.value = null
            }

            2 -> {
                // Example: step "join" gives "join_email"; "login" or null gives "email".
                val s = if ((step.value as String?) == "join") "join_email" else "email"
                stepName.value = s
                dialogVisible.value = null
            }

            3 -> {
                step.value = false
                stepName.value = null
                dialogVisible.value = true
            }

            else -> {
                val value = step.value as String
                // Fewer than 4 characters, e.g. "abc", writes the error text into stepName; 4 or
                // more characters move to tab 1.
                if (value.length < 4) {
                    stepName.value = "At least 4 characters"
                } else {
                    setTabIndex(1, dialogVisible)
                }
            }
        }
    }
}
