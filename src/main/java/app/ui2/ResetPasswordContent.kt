/*
 * Renders a three-step password reset form in Compose and is itself the composable lambda, so a
 * caller can pass it wherever a `@Composable () -> Unit` slot is expected. The caller owns every
 * piece of state as a `MutableState` or `MutableIntState`, and reading them here makes the form
 * recompose when they change. `step` selects the screen: "email", "code", and any other value
 * means the new-password screen. Button handlers pass the shared state holders to `sendResetCode`,
 * `verifyResetCode` and `saveNewPassword`, which run on the given `scope`.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.ui2.AppColors.error as ErrorColor
import app.ui2.AppColors.textSecondary as TextSecondary

// Three steps: ask for a code by e-mail, enter the code, then choose a new password.
class ResetPasswordContent(
    private val onClose: () -> Unit,
    private val scope: CoroutineScope,
    private val onCancel: () -> Unit,
    private val onSaved: () -> Unit,
    private val step: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val email: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val resendCooldown: MutableIntState,
    private val code: MutableState<String>,
    private val codeExpirySeconds: MutableIntState,
    private val resetToken: MutableState<String?>,
    private val newPassword: MutableState<String>,
) : @Composable () -> Unit {
    /**
     * Every branch reads `isLoading` and `errorMessage`, so one busy flag and one error slot are
     * shared by all three steps.
     */
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(20.dp)
        ) {
            // The error is cleared before the step changes, so a message from one step never shows
            // on another. Outside the e-mail step, Back always returns to "email" rather than the
            // previous step, so the password step skips back past the code step.
            TextButton(
                onClick = {
                    errorMessage.value = null
                    if (step.value == "email") onClose() else step.value = "email"
                },
                contentPadding = PaddingValues(0.dp),
            ) {
                Text("Back")
            }
            // Only "email" and "code" are matched here, so any other step value, including an
            // unexpected one, shows the new-password title.
            val title = when (step.value) {
                "email" -> "Reset your password"
                "code" -> "Check your e-mail"
                else -> "Choose a new password"
            }
            Text(
                text = title,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            // The code-step subtitle shows the current `email.value`, so editing that state also
            // changes this text.
            val subtitle = when (step.value) {
                "email" -> "We send a 6-digit code to the e-mail on your account"
                "code" -> "The code we sent to ${email.value} expires in 15 minutes"
                else -> "Every other device is signed out when you save it"
            }
            Text(
                text = subtitle,
                color = TextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(14.dp))

            // These branches use the same step values as the title and subtitle, so a new step
            // needs an entry in all three `when` blocks.
            when (step.value) {
                "email" -> {
                    OutlinedTextField(
                        value = email.value,
                        onValueChange = { email.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("E-mail") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Done,
                        ),
                        singleLine = true,
                        shape = MaterialTheme.shapes.medium,
                    )
                    // The error is copied into a local value, so the null check can smart-cast it;
                    // a delegated state property could not be smart-cast.
                    val error = errorMessage.value
                    if (error != null) {
                        Text(
                            text = error,
                            modifier = Modifier.padding(top = 8.dp),
                            color = ErrorColor,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The button is enabled only when no request is running and the address
                    // contains "@". For example, "a@b" enables it and "ab" does not; no other
                    // format check is made here.
                    PrimaryButton(
                        text = if (isLoading.value) "Sending…" else "Send code",
                        onClick = {
                            sendResetCode(scope, isLoading, errorMessage, email, step, resendCooldown, code)
                        },
                        enabled = !isLoading.value && email.value.contains("@"),
                        modifier = Modifier.fillMaxWidth(),
                        loading = isLoading.value,
                    )
                    // This calls `onCancel`, which is separate from the `onClose` used by Back on
                    // this step, so the two exits can lead to different places.
                    TextButton(
                        onClick = onCancel,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text("Back to sign in")
                    }
                }

                "code" -> {
                    // Each edit clears the error, so `isError` turns off as soon as the user types
                    // again. `onComplete` and the Continue button call `verifyResetCode` with the
                    // same arguments.
                    ResetCodeField(
                        value = code.value,
                        onValueChange = {
                            code.value = it
                            errorMessage.value = null
                        },
                        expirySeconds = codeExpirySeconds.intValue,
                        isError = errorMessage.value != null,
                        onComplete = {
                            verifyResetCode(
                                scope, codeExpirySeconds, isLoading, errorMessage, email, code, resetToken, step
                            )
                        },
                    )
                    errorMessage.value?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = 8.dp),
                            color = ErrorColor,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The button is enabled only when the code has exactly six characters, so
                    // "12345" keeps it disabled.
                    PrimaryButton(
                        text = if (isLoading.value) "Checking…" else "Continue",
                        onClick = {
                            verifyResetCode(
                                scope, codeExpirySeconds, isLoading, errorMessage, email, code, resetToken, step
                            )
                        },
                        enabled = !isLoading.value && code.value.length == 6,
                        modifier = Modifier.fillMaxWidth(),
                        loading = isLoading.value,
                    )
                    // Resending waits for the cooldown to run out.
                    TextButton(
                        onClick = {
                            sendResetCode(scope, isLoading, errorMessage, email, step, resendCooldown, code)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = resendCooldown.intValue == 0 && !isLoading.value,
                    ) {
                        // While the cooldown is above zero, the label counts down; with 42 left it
                        // reads "Resend the code in 42s".
                        Text(
                            if (resendCooldown.intValue > 0) "Resend the code in ${resendCooldown.intValue}s"
                            else "Resend the code"
                        )
                    }
                }

                else -> {
                    // Unlike the code field, editing the password does not clear `errorMessage`,
                    // so an earlier error stays visible while the user types.
                    PasswordField(newPassword.value, { newPassword.value = it }, "New password")
                    // Saving needs at least eight characters: seven keeps the button disabled and
                    // eight enables it, as long as no request is running.
                    val canSave = !isLoading.value &&
                        newPassword.value.length >= 8
                    errorMessage.value?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = 8.dp),
                            color = ErrorColor,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // This composable never calls `onSaved` itself; it only passes it to
                    // `saveNewPassword` along with the reset token.
                    PrimaryButton(
                        text = if (isLoading.value) "Saving…" else "Save and sign in",
                        onClick = {
                            saveNewPassword(scope, isLoading, errorMessage, resetToken, newPassword, onSaved)
                        },
                        enabled = canSave,
                        modifier = Modifier.fillMaxWidth(),
                        loading = isLoading.value,
                    )
                }
            }
        }
    }

}
