/*
 * Draws a two-step sign-up screen in Compose, switched by the step string: a form that collects
 * account details and requests a code, then a screen for entering that code and creating the
 * account. Every value the screen reads or edits sits in MutableState objects supplied by the
 * caller. The screen writes text-field input into those objects directly, and each button handler
 * receives the same objects, so the UI and the handlers share one set of state. Work done on
 * click, and any change to step, happens inside those handlers, which also receive the coroutine
 * scope.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * The caller owns every MutableState passed in here and must keep passing the same instances.
 * Handlers below are remembered on a few keys only, so a remembered handler keeps using the state
 * objects it was first built with.
 */
class SignUpScreen(
    val onBack: () -> Unit,
    val onContinue: () -> Unit,
    val controller: CoroutineScope,
    val onResend: () -> Unit,
    val step: MutableState<String>,
    val errorMessage: MutableState<String?>,
    val name: MutableState<String>,
    val email: MutableState<String>,
    val password: MutableState<String>,
    val confirmPassword: MutableState<String>,
    val displayName: MutableState<String>,
    val sending: MutableState<Boolean>,
    val loading: MutableState<Boolean>,
    val cooldown: MutableIntState,
    val code: MutableState<String>,
    val cooldownSeconds: MutableIntState,
    val context: Context,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.padding(20.dp)) {
            // The back handler gets step and errorMessage as well as onBack, and it is rebuilt
            // only when onBack changes.
            TextButton(
                onClick = remember(onBack) { BackHandler(onBack, step, errorMessage, 2) },
                contentPadding = PaddingValues(0.dp),
                content = BackLabel(18, step),
            )
            // Only the exact string "form" shows the details form; any other value of step shows
            // the code-entry screen.
            if (step.value == "form") {
                Text(
                    "Create your account",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    "We send a 6-digit code to your e-mail \u00b7 no link, you stay in the app",
                    color = ColorPalette.white,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(14.dp))
                // Each field writes its text straight into its MutableState, and that change
                // recomposes the screen and updates the button conditions below.
                OutlinedTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = SignUpComposables.nameLabel,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = MaterialTheme.shapes.small,
                )
                Spacer(Modifier.height(10.dp))
                OutlinedTextField(
                    value = email.value,
                    onValueChange = { email.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = SignUpComposables.emailLabel,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = MaterialTheme.shapes.small,
                )
                Spacer(Modifier.height(10.dp))
                showPasswordField(
                    password.value,
                    { password.value = it },
                    imeAction = ImeAction.Next,
                )
                Spacer(Modifier.height(10.dp))
                // This field is fed from and writes to confirmPassword, and the Send code
                // condition below only checks that value for being non-blank.
                showDobField(
                    confirmPassword.value,
                    { confirmPassword.value = it },
                )
                Spacer(Modifier.height(10.dp))
                OutlinedTextField(
                    value = displayName.value,
                    onValueChange = { displayName.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = SignUpComposables.displayNameLabel,
                    singleLine = true,
                    shape = MaterialTheme.shapes.small,
                )
                // The value is read into a local once, so the null check and the Text use the same
                // message.
                val error = errorMessage.value
                if (error != null) {
                    Text(
                        error,
                        Modifier.padding(top = 10.dp),
                        color = ColorPalette.red,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // Continue appears only while sending is true and calls onContinue without any
                // checks of its own.
                if (sending.value) {
                    TextButton(
                        onClick = onContinue,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        content = SignUpComposables.continueLabel,
                    )
                }
                Spacer(Modifier.height(16.dp))
                // The button is enabled only when no request is loading, the name has at least 3
                // characters, the email contains "@", the password has at least 8 characters and
                // confirmPassword is not blank. For example, a name of "Al" keeps it disabled
                // however valid the other fields are.
                PrimaryButton(
                    if (loading.value) "Sending…" else "Send code",
                    remember(controller) {
                        // This handler is keyed only on controller, so changes to the other
                        // arguments do not rebuild it. The only difference from the Resend handler
                        // below is the last argument, 1 here and 0 there.
                        SendCodeHandler(controller, loading, errorMessage, sending, email, name, step, cooldown, code, 1)
                    },
                    Modifier.fillMaxWidth(),
                    !loading.value && name.value.length >= 3 && email.value.contains("@") &&
                        password.value.length >= 8 && !confirmPassword.value.isBlank(),
                    loading.value,
                )
            } else {
                // The screen shows the address from email.value as it is now, so editing that
                // state changes the text here as well.
                Text(
                    "Check your e-mail",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    "We sent a 6-digit code to ${email.value} · it expires in 15 minutes",
                    color = ColorPalette.white,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(14.dp))
                // The code field gets the seconds from cooldownSeconds, while the Resend button
                // reads the separate cooldown state. It also gets a flag that is true whenever
                // errorMessage holds a message.
                showCodeField(
                    code.value,
                    remember { CodeChangeHandler(4, code, errorMessage) },
                    cooldownSeconds.intValue,
                    errorMessage.value != null,
                    onDone = remember(controller, onResend) {
                        CodeCompleteHandler(
                            controller, onResend, cooldownSeconds, code, loading, errorMessage,
                            email, name, password, displayName, confirmPassword, step,
                        )
                    },
                )
                val error = errorMessage.value
                if (error != null) {
                    Text(
                        error,
                        Modifier.padding(top = 8.dp),
                        color = ColorPalette.red,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Spacer(Modifier.height(16.dp))
                // The button is enabled only when nothing is loading and the code has exactly 6
                // characters, so 5 or 7 characters keep it disabled.
                PrimaryButton(
                    if (loading.value) "Creating…" else "Create account",
                    remember(controller, onResend) {
                        CreateAccountHandler(
                            controller, onResend, cooldownSeconds, loading, errorMessage, email,
                            code, name, password, displayName, confirmPassword, step,
                        )
                    },
                    Modifier.fillMaxWidth(),
                    !loading.value && code.value.length == 6,
                    loading.value,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Resend can be tapped only when cooldown is 0 and no request is loading, and
                    // its content is built from the same cooldown state.
                    TextButton(
                        onClick = remember(controller) {
                            SendCodeHandler(controller, loading, errorMessage, sending, email, name, step, cooldown, code, 0)
                        },
                        enabled = cooldown.intValue == 0 && !loading.value,
                        content = { ActionButtonContent(2, cooldown)(this) },
                    )
                    // The mail-app action is remembered per context, so it is rebuilt only when
                    // the context changes.
                    TextButton(
                        onClick = remember(context) { OpenMailApp(context) },
                        content = SignUpComposables.mailAppLabel,
                    )
                }
                // This hint appears on the code-entry step only, under the two action buttons.
                Text(
                    "Not there? Look in Spam / Promotions · the sender is Brightpost",
                    color = ColorPalette.black,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
