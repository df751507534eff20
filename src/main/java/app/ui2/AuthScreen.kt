/*
 * Renders a sign-in and join form whose state all lives in MutableState values owned by the
 * caller, so every edit writes straight back to the caller and recomposes this screen. The mode
 * string picks which fields and labels show: "login" or "join", and the forgot link writes
 * "forgot". Both submit paths launch a coroutine on the given scope that raises the termsAccepted
 * and submitting flags, clears the error, calls onSubmit and lowers the flags in a finally block.
 * While termsAccepted is true the saved-account button is disabled, and the flag is also passed to
 * PrimaryButton.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own. Each parameter is read during composition, so writing any of them
 * from outside redraws the form.
 */
@Composable
fun AuthScreen(
    scope: CoroutineScope,
    onSubmit: () -> Unit,
    context: Context,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    mode: MutableState<String>,
    lastSelectedMode: MutableState<String>,
    username: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>,
    passwordVisible: MutableState<Boolean>,
    confirmPassword: MutableState<String>,
    termsAccepted: MutableState<Boolean>,
    marketingOptIn: MutableState<Boolean>,
    submitting: MutableState<Boolean>,
    termsDialogState: MutableState<String?>
) {
    // The join-mode match check runs before anything is launched. For example, password "abcdefgh"
    // with confirm "abcdefgx" sets the error and returns, so onSubmit is never called. In login
    // mode the confirm field is ignored.
    fun submit() {
        if (mode.value == "join" && confirmPassword.value != password.value) {
            errorMessage.value = "Passwords do not match"
            return
        }
        scope.launch {
            // The flags are set inside the coroutine, just before onSubmit. termsAccepted disables
            // the saved-account button for the whole call.
            termsAccepted.value = true
            submitting.value = true
            errorMessage.value = null
            try {
                onSubmit()
            } finally {
                termsAccepted.value = false
                submitting.value = false
            }
        }
    }

    // Repeats submit's coroutine sequence but skips the password match check. Its button is also
    // not gated by canSubmit.
    fun continueWithSavedAccount() {
        scope.launch {
            termsAccepted.value = true
            submitting.value = true
            errorMessage.value = null
            try {
                onSubmit()
            } finally {
                termsAccepted.value = false
                submitting.value = false
            }
        }
    }

    Column(modifier = Modifier.padding(20.dp)) {
        // Clears only isLoading and the error. Mode and the typed field values are left as they
        // are.
        TextButton(
            onClick = {
                isLoading.value = false
                errorMessage.value = null
            },
            contentPadding = PaddingValues(0.dp)
        ) {
            Text("Back")
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surfaceVariant, MaterialTheme.shapes.small)
                .padding(4.dp)
        ) {
            // The keys are the same mode strings tested throughout the screen. Any other mode
            // value, such as "forgot", leaves both segments unselected.
            val options = listOf("login" to "Sign in", "join" to "Join")
            options.forEach { (key, label) ->
                val selected = mode.value == key
                // A click records the key in lastSelectedMode as well as mode. The typed username
                // and password carry over, because switching does not clear them.
                TextButton(
                    onClick = {
                        lastSelectedMode.value = key
                        isLoading.value = false
                        mode.value = key
                        errorMessage.value = null
                    },
                    modifier = Modifier.weight(1f).height(40.dp),
                    shape = MaterialTheme.shapes.extraSmall,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (selected) Color.White else Color.Transparent,
                        contentColor = if (selected) AppColors.accent else AppColors.textMuted
                    )
                ) {
                    Text(label)
                }
            }
        }

        Spacer(Modifier.height(18.dp))

        OutlinedTextField(
            value = username.value,
            onValueChange = { username.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(if (mode.value == "login") "Username or email" else "Username") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            singleLine = true,
            shape = MaterialTheme.shapes.small
        )

        // Only join shows the email field. A value typed here is kept after switching to login but
        // is then neither shown nor checked.
        if (mode.value == "join") {
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(
                value = email.value,
                onValueChange = { email.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Email") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                singleLine = true,
                shape = MaterialTheme.shapes.small
            )
        }

        Spacer(Modifier.height(12.dp))

        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Password") },
            trailingIcon = {
                TextButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                    Text(if (passwordVisible.value) "Hide" else "Show")
                }
            },
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            singleLine = true,
            shape = MaterialTheme.shapes.small
        )

        // The hint appears only for a non-empty join password under 8 characters. "abc" shows it,
        // while "" and "abcdefgh" do not. This matches the 8-character minimum in canSubmit.
        if (mode.value == "join" && password.value.isNotEmpty() && password.value.length < 8) {
            Text(
                "At least 8 characters",
                modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                color = AppColors.textMuted,
                style = MaterialTheme.typography.labelSmall
            )
        }

        if (mode.value == "join") {
            Spacer(Modifier.height(12.dp))
            // A mismatch with the password is not part of canSubmit. It is caught only when submit
            // runs.
            OutlinedTextField(
                value = confirmPassword.value,
                onValueChange = { confirmPassword.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Confirm password") },
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                singleLine = true,
                shape = MaterialTheme.shapes.small
            )
        }

        // The value is copied to a local once so the null check can smart-cast it to String.
        val error = errorMessage.value
        if (error != null) {
            Text(
                error,
                modifier = Modifier.padding(top = 10.dp),
                color = AppColors.error,
                style = MaterialTheme.typography.bodySmall
            )
        }

        Spacer(Modifier.height(18.dp))

        if (mode.value == "login") {
            // Like Back, this resets isLoading and the error message; it then opens the reset steps.
            TextButton(
                onClick = {
                    isLoading.value = false
                    errorMessage.value = null
                    mode.value = "forgot"
                },
                modifier = Modifier.align(Alignment.End)
            ) {
                Text("Forgot password?")
            }
        }

        // For example, login with username "ann" and password "secret" (6 characters) can submit.
        // Join with the same values and email "ann@x" cannot, because 6 is under 8. A
        // whitespace-only username is blank and is rejected, and the email check only looks for an
        // "@".
        val submitText = if (mode.value == "login") "Sign in" else "Create account"
        // Joining needs a longer password and an email address
        val canSubmit = !username.value.isBlank() &&
            password.value.length >= (if (mode.value == "join") 8 else 6) &&
            (mode.value == "login" || email.value.contains("@"))

        // canSubmit and the current termsAccepted value are both handed to PrimaryButton along
        // with submit.
        PrimaryButton(submitText, ::submit, Modifier.fillMaxWidth(), canSubmit, termsAccepted.value)

        Spacer(Modifier.height(10.dp))

        // Enabled only while no launched submit is in flight, whatever the field contents.
        OutlinedButton(
            onClick = ::continueWithSavedAccount,
            modifier = Modifier.fillMaxWidth().height(44.dp),
            enabled = !termsAccepted.value,
            shape = MaterialTheme.shapes.small
        ) {
            Text(if (mode.value == "login") "Sign in with a saved account" else "Join with a saved account")
        }

        Spacer(Modifier.height(10.dp))

        // Login shows only a zero-height spacer here. Join shows the legal text with two tappable
        // links.
        if (mode.value == "login") {
            Spacer(Modifier.height(0.dp))
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "By joining you agree to the ",
                    color = AppColors.textMuted,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    "Terms",
                    modifier = Modifier.clickable(onClickLabel = "Open the Terms of Service") {
                        // This screen only writes termsDialogState. It never reads or clears the
                        // key it sets.
                        termsDialogState.value = "terms"
                    },
                    color = AppColors.accent,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    " and ",
                    color = AppColors.textMuted,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    "Privacy Policy",
                    modifier = Modifier.clickable(onClickLabel = "Open the Privacy Policy") {
                        // Same pattern as the Terms link, but writes "privacy" instead.
                        termsDialogState.value = "privacy"
                    },
                    color = AppColors.accent,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
