/*
 * Runs a two-step phone sign-in on Firebase phone auth. PhoneSignIn holds all form state in
 * remembered values and shares them with PhoneAuthCallbacks, which receives verifyPhoneNumber's
 * outcome. Whether verificationId is null decides which step is shown. submitVerificationCode
 * turns the typed SMS code into a credential and hands it, with the shared states, to
 * CredentialSignIn in a coroutine.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.talvovia.app2.data.Me
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The code step's submit (ConfirmAction): the SMS [code] sent for [verificationId] becomes Firebase's phone
 * credential, which [CredentialSignIn] trades for the session (or keeps, or saves on the account; see there).
 */
fun submitVerificationCode(
    verificationId: MutableState<String?>,
    code: MutableState<String>,
    error: MutableState<String?>,
    scope: CoroutineScope,
    askPassword: Boolean,
    loading: MutableState<Boolean>,
    signIn: Boolean,
    pendingIdToken: MutableState<String?>,
    context: Context,
    extra: MutableState<String>,
    onDone: () -> Unit,
    onSaved: (Me) -> Unit,
    codeRejected: MutableState<Boolean>,
    failedAttempts: MutableIntState,
    passwordRequired: MutableState<Boolean>,
) {
    // Without a verification id there is nothing to pair the code with, so the call returns at
    // once: no credential is built, no coroutine starts and loading is left as it was.
    val id = verificationId.value ?: return
    // Trimming drops surrounding spaces from a pasted code, so " 123456 " becomes "123456".
    val cred = PhoneAuthProvider.getCredential(id, code.value.trim())
    // The sign-in runs as a coroutine on scope, so this function returns at once; its result
    // reaches the screen only through the states and callbacks passed in.
    scope.launch {
        // The arguments are positional, and askPassword and signIn are both plain Booleans, so
        // their order must match CredentialSignIn's parameters exactly.
        CredentialSignIn(askPassword, loading, error, cred, signIn, pendingIdToken, context, extra, onDone, onSaved, code, codeRejected, failedAttempts, passwordRequired)
    }
}

/**
 * "Use my phone number instead" of the sign-in form (Phone-number sign-in, auth.php?a=phone_login): the number
 * goes to Firebase phone auth (its outcome lands in [PhoneAuthCallbacks]), then the SMS code is submitted
 * ([ConfirmAction]) and the Firebase ID token signs the session in, which swaps the gate for the app.
 */
@Composable
fun PhoneSignIn(scope: CoroutineScope, onBack: () -> Unit) {
    val context = LocalContext.current
    val number = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val pendingIdToken = remember { mutableStateOf<String?>(null) }
    val extra = remember { mutableStateOf("") }
    val codeRejected = remember { mutableStateOf(false) }
    val attempts = remember { mutableIntStateOf(0) }
    val passwordRequired = remember { mutableStateOf(false) }
    // Null means the number step; once set, the form switches to the code step.
    val verificationId = remember { mutableStateOf<String?>(null) }
    // Read only by a resend, which hands the saved token to Firebase.
    val resendToken = remember { mutableStateOf<PhoneAuthProvider.ForceResendingToken?>(null) }
    // The resend button stays disabled until this count is 0.
    val countdown = remember { mutableIntStateOf(0) }
    // Both completion callbacks are no-ops on this screen.
    val onDone = {}
    val onSaved: (Me) -> Unit = {}
    // Remembered without keys, so the callbacks are built once and keep the scope and context of
    // the first composition.
    val callbacks = remember {
        PhoneAuthCallbacks(code, scope, false, loading, error, true, pendingIdToken, context, extra, onDone, onSaved, codeRejected, attempts, passwordRequired, verificationId, resendToken, countdown)
    }
    // Each send sets loading and clears the old error before the request, with a 60-second
    // timeout; an Activity is attached only when the context is one.
    val send = { resend: Boolean ->
        loading.value = true
        error.value = null
        val options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber(number.value.trim())
            .setTimeout(60L, TimeUnit.SECONDS).setCallbacks(callbacks)
        (context as? Activity)?.let { options.setActivity(it) }
        if (resend) resendToken.value?.let { options.setForceResendingToken(it) }
        PhoneAuthProvider.verifyPhoneNumber(options.build())
    }
    // Keyed on the count, so the effect is cancelled and restarted with a fresh CountdownLoop
    // every time the value changes.
    LaunchedEffect(countdown.intValue) { CountdownLoop(countdown, 3).invoke(this) }
    BackHandler(onBack = onBack)
    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Sign in with your phone", style = MaterialTheme.typography.titleLarge)
        // Which step shows is chosen only by whether a verification id has arrived.
        if (verificationId.value == null) {
            OutlinedTextField(number.value, { number.value = it }, Modifier.fillMaxWidth(), label = { Text("Phone number (+13035550123)") }, singleLine = true)
            // Send needs a non-blank number and no request in flight.
            Button(onClick = { send(false) }, enabled = !loading.value && number.value.isNotBlank(), modifier = Modifier.fillMaxWidth()) { Text("Send code") }
        } else {
            Text("Enter the 6-digit code we sent to ${number.value}.", style = MaterialTheme.typography.bodySmall)
            OutlinedTextField(code.value, { code.value = it }, Modifier.fillMaxWidth(), label = { Text("SMS code") }, singleLine = true)
            // This is rebuilt on every recomposition, with askPassword false and signIn true.
            val confirm = ConfirmAction(verificationId, code, error, scope, false, loading, true, pendingIdToken, context, extra, onDone, onSaved, codeRejected, attempts, passwordRequired)
            // Verify is enabled only when the trimmed code has exactly 6 characters: "12345" keeps
            // it off, and so does "123 456", which is 7 characters after trimming.
            Button(
                onClick = { confirm.invoke() },
                enabled = !loading.value && code.value.trim().length == 6,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Verify") }
            // Resend needs both an idle form and a finished countdown; while the count runs, the
            // label shows the seconds left.
            TextButton(onClick = { send(true) }, enabled = !loading.value && countdown.intValue == 0) {
                Text(if (countdown.intValue > 0) "Resend code in ${countdown.intValue}s" else "Resend code")
            }
        }
        // Any error from sending or verifying is shown below both steps.
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        // The back button's label is drawn with TextButtonLabel and the current composer.
        TextButton(onClick = onBack) { TextButtonLabel(false, 1).invoke(this, currentComposer, 0) }
    }
}
