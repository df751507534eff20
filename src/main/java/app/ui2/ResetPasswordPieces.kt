/*
 * Runs the three requests of a password reset and draws two of its inputs, with all state owned by
 * the caller's MutableStates. Each request function ignores a call while isLoading is set, then
 * sets it, clears the error and launches on the caller's scope. The flow moves forward through
 * step: the send request should leave it at "code", a verified code stores its proof in resetToken
 * and moves step to "password", and saving uses that proof and signs the device in. ResetCodeField
 * starts verification on its sixth digit, and PasswordField lets the user show or hide what they
 * typed.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The steps of ResetPasswordContent (auth.php?a=code_send / code_verify / reset, purpose "reset").

/**
 * Sends a reset code to [email] through the first commit's b0.k2_2 kind 11 (auth.php?a=code_send, purpose "reset");
 * on success the form moves to the "code" step with an empty code and a resend cooldown.
 */
fun sendResetCode(
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    email: MutableState<String>,
    step: MutableState<String>,
    resendCooldown: MutableIntState,
    code: MutableState<String>,
) {
    // Stops a double tap from sending a second request; nothing here clears isLoading again, so
    // that is left to the launched block, which receives the same state.
    if (isLoading.value) return
    isLoading.value = true
    errorMessage.value = null
    // this is the launched coroutine's own scope, handed to the request block.
    scope.launch { b0.k2_2(email, isLoading, step, resendCooldown, code, errorMessage, 11).invoke(this) }
}

/** Checks the typed code; the proof it earns goes into [resetToken] and the form moves to the new-password step. */
fun verifyResetCode(
    scope: CoroutineScope,
    codeExpirySeconds: MutableIntState,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    email: MutableState<String>,
    code: MutableState<String>,
    resetToken: MutableState<String?>,
    step: MutableState<String>,
) {
    // Needs exactly six characters; the code field keeps only digits, so "12345" does nothing.
    if (isLoading.value || code.value.length != 6) return
    isLoading.value = true
    errorMessage.value = null
    scope.launch {
        ApiClient.verifyCode(email.value.trim(), "reset", code.value)
            .onSuccess { r ->
                isLoading.value = false
                // Copied to a local so the null check below can smart-cast a property of another
                // object.
                val proof = r.proof
                if (r.ok && proof != null) {
                    resetToken.value = proof
                    // Setting the expiry to zero hides the "Expires in" line, since ResetCodeField
                    // shows it only while the value is above zero.
                    codeExpirySeconds.intValue = 0
                    step.value = "password"
                } else {
                    // A reply that is not ok, or one without a proof, keeps the form on the code
                    // step and shows the server's error or a fixed fallback.
                    errorMessage.value = r.error ?: "That code is not right"
                }
            }
            .onFailure { isLoading.value = false; errorMessage.value = it.message ?: "That code is not right" }
    }
}

/** Saves [newPassword] with the proof from the code step; the reply signs this device in, then [onSaved] runs. */
fun saveNewPassword(
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    resetToken: MutableState<String?>,
    newPassword: MutableState<String>,
    onSaved: () -> Unit,
) {
    if (isLoading.value) return
    isLoading.value = true
    errorMessage.value = null
    scope.launch {
        // The token comes from resetToken, which verifyResetCode filled when the code was
        // accepted.
        ApiClient.resetPassword(resetToken.value, "", newPassword.value)
            .onSuccess { r ->
                isLoading.value = false
                // Both the token and the user must be present to sign in; either one missing
                // counts as a failure.
                val token = r.token
                val user = r.user
                if (token != null && user != null) {
                    // The session is set before onSaved runs, so whatever onSaved opens already
                    // finds the device signed in.
                    Session.signIn(token, user)
                    onSaved()
                } else {
                    // The error shown falls back from the server's error, to its message, to fixed
                    // text.
                    errorMessage.value = r.error ?: r.message ?: "Could not save the password"
                }
            }
            .onFailure { isLoading.value = false; errorMessage.value = it.message ?: "Could not save the password" }
    }
}

/** The 6-digit code field: digits only; the sixth digit runs [onComplete]; the time left shows under it while [expirySeconds] > 0. */
@Composable
fun ResetCodeField(value: String, onValueChange: (String) -> Unit, expirySeconds: Int, isError: Boolean, onComplete: () -> Unit) {
    Column {
        OutlinedTextField(
            value = value,
            onValueChange = { typed ->
                val digits = typed.filter { it.isDigit() }.take(6)
                onValueChange(digits)
                if (digits.length == 6 && digits != value) onComplete()
            },
            modifier = Modifier.fillMaxWidth(),
            // The shared "6-digit code" label slot (SettingsLambdas.Header = SecureFieldLabels 0).
            label = { SettingsLambdas.Header.invoke(currentComposer, 0) },
            isError = isError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            singleLine = true,
            shape = MaterialTheme.shapes.medium,
        )
        // Whole minutes, then seconds padded to two digits: 125 seconds reads "Expires in 2:05".
        if (expirySeconds > 0) {
            Text(
                "Expires in %d:%02d".format(expirySeconds / 60, expirySeconds % 60),
                color = AppColors.textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** A password field with a show/hide toggle. */
@Composable
fun PasswordField(value: String, onValueChange: (String) -> Unit, label: String) {
    // Each field keeps its own visibility, which starts hidden and survives recomposition.
    val visible = remember { mutableStateOf(false) }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        trailingIcon = {
            IconButton(onClick = { visible.value = !visible.value }) {
                // The icon and its description name what a tap will do: VisibilityOff and "Hide
                // password" while the text is shown.
                Icon(if (visible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, if (visible.value) "Hide password" else "Show password")
            }
        },
        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        singleLine = true,
        shape = MaterialTheme.shapes.medium,
    )
}
