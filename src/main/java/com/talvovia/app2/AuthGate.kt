package com.talvovia.app2

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Surface
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.api.ApiClient
import app.ui.ActionRunner
import app.ui2.AuthScreen
import app.ui2.ComposableLambdas
import app.ui2.backToSignInTextButton
import app.ui2.ResetPasswordContent
import app.ui2.showSignUpScreen
import app.ui2.showBioCard
import app.ui2.showDobField
import app.ui2.PhoneSignIn
import app.ui2.SlotContentLambda
import app.ui2.usePhoneNumberButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.talvovia.app2.data.AuthResponse
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.QxBio
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.SwitchedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shown by AppWithNav while Session has no user: the sign-in / join form (AuthScreen), under the
 * "continue as" card of an account sealed on this phone. A reply with a token and a user signs the
 * session in, which swaps this gate for the app.
 */
@Composable
fun AuthGate() {
    val scope = rememberCoroutineScope()
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val mode = remember { mutableStateOf("login") }
    val lastSelectedMode = remember { mutableStateOf("login") }
    val username = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPassword = remember { mutableStateOf("") }
    val termsAccepted = remember { mutableStateOf(false) }
    val marketingOptIn = remember { mutableStateOf(false) }
    val submitting = remember { mutableStateOf(false) }
    val termsDialog = remember { mutableStateOf<String?>(null) }
    // The challenge of a password sign-in that still needs the authenticator code (auth.php?a=login_2fa).
    val challenge = remember { mutableStateOf<String?>(null) }
    // A sign-in request (the form's, or the sealed account's bio_login) and its reply.
    val signIn = { request: suspend () -> Result<AuthResponse> ->
        scope.launch {
            isLoading.value = true
            val reply = request()
            isLoading.value = false
            reply.onSuccess { r: AuthResponse ->
                val token = r.token
                val user = r.user
                if (token != null && user != null) Session.signIn(token, user)
                else if (r.pending_2fa && r.challenge != null) { challenge.value = r.challenge; errorMessage.value = null; mode.value = "2fa" }
                else errorMessage.value = r.error ?: r.message ?: "Could not sign in"
            }.onFailure { e -> errorMessage.value = e.message ?: "Could not sign in" }
        }
        Unit
    }
    val onSubmit = {
        signIn {
            if (mode.value == "login") ApiClient.login(username.value.trim(), password.value)
            else ApiClient.register(username.value.trim(), email.value.trim(), password.value, null, null, null)
        }
    }
    // The account sealed on this phone for fingerprint sign-in ("continue as"): the fingerprint opens
    // its bio token (QxBio.open), which auth.php?a=bio_login trades for the session. A key the phone
    // dropped clears the seal, and the card goes.
    val context = LocalContext.current
    val sealed = remember { mutableStateOf(QxBio.sealed(context)) }
    val onBioTap = {
        QxBio.open(context as Activity) { token ->
            if (token != null) signIn { ApiClient.bioLogin(token) } else sealed.value = QxBio.sealed(context)
        }
    }
    val google = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        GoogleSignIn.getSignedInAccountFromIntent(result.data).takeIf { it.isSuccessful }?.result?.idToken?.let { token -> signIn { ApiClient.googleLogin(token) } }
    }
    Surface(Modifier.fillMaxSize().systemBarsPadding()) {
        if (mode.value == "2fa") {
            TwoStepSignIn(scope, challenge.value.orEmpty(), onBack = { mode.value = "login"; challenge.value = null })
        } else if (mode.value == "phone") {
            // "Use my phone number instead": Firebase phone auth, then auth.php?a=phone_login (PhoneSignIn).
            PhoneSignIn(scope, onBack = { mode.value = "login"; errorMessage.value = null })
        } else if (mode.value == "forgot") {
            ForgotPassword(scope, onClose = { mode.value = "login"; errorMessage.value = null })
        } else if (mode.value == "signup") {
            // Sign-up with an e-mail code (showSignUpScreen): the new account signs the session in,
            // which swaps the gate for the app; back and "Sign in instead" return to the form.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                showSignUpScreen({ mode.value = "join" }, { mode.value = "login"; lastSelectedMode.value = "login" }, {})
            }
        } else {
        Column(Modifier.verticalScroll(rememberScrollState())) {
        sealed.value?.takeIf { mode.value == "login" }?.let { showBioCard(it, isLoading.value, onBioTap) }
        AuthScreen(
            scope, onSubmit, context, isLoading, errorMessage, mode, lastSelectedMode, username,
            email, password, passwordVisible, confirmPassword, termsAccepted, marketingOptIn, submitting, termsDialog,
        )
        // Both tabs offer Google sign-in (SlotContentLambda 2 labels it by the mode): the account picked in Google's
        // sign-in gives an ID token for the app's web client id, which auth.php?a=google trades; a cancelled pick gives none.
        Button(
            onClick = {
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(context.getString(R.string.default_web_client_id)).requestEmail().build()
                google.launch(GoogleSignIn.getClient(context, options).signInIntent)
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        ) { SlotContentLambda(2, mode).invoke(this, currentComposer, 0) }
        // The sign-in tab offers the phone number instead (the first commit's label slot, called with this composer).
        if (mode.value == "login") {
            TextButton(
                onClick = { errorMessage.value = null; mode.value = "phone" },
                modifier = Modifier.padding(horizontal = 20.dp),
            ) { usePhoneNumberButton(this, currentComposer, 0) }
        }
        // The join tab offers the two-step sign-up too: a 6-digit code mailed to the address first.
        if (mode.value == "join") {
            TextButton(
                onClick = { errorMessage.value = null; mode.value = "signup" },
                modifier = Modifier.padding(horizontal = 20.dp),
            ) { Text("Join with an e-mail code") }
        }
        }
        }
    }
}

/**
 * "Forgot password?" of the sign-in form: the three reset steps (ResetPasswordContent: e-mail, code,
 * new password). Saving signs the session in, which swaps the gate for the app; back leaves for the form.
 */
@Composable
private fun ForgotPassword(scope: CoroutineScope, onClose: () -> Unit) {
    val step = remember { mutableStateOf("email") }
    val error = remember { mutableStateOf<String?>(null) }
    val email = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val resendCooldown = remember { mutableIntStateOf(0) }
    val code = remember { mutableStateOf("") }
    val codeExpiry = remember { mutableIntStateOf(0) }
    val resetToken = remember { mutableStateOf<String?>(null) }
    val newPassword = remember { mutableStateOf("") }
    // A sent code is good for 15 minutes (the code step says so); both clocks tick once a second.
    LaunchedEffect(step.value) { if (step.value == "code") codeExpiry.intValue = 15 * 60 }
    LaunchedEffect(resendCooldown.intValue) { app.ui2.CountdownLoop(resendCooldown, 1).invoke(this) }
    LaunchedEffect(codeExpiry.intValue) { app.ui2.CountdownLoop(codeExpiry, 2).invoke(this) }
    BackHandler { error.value = null; if (step.value == "email") onClose() else step.value = "email" }
    // The class's own composable invoke (typed call), not a composable lambda.
    ResetPasswordContent(
        onClose, scope, onClose, onClose, step, error, email, loading, resendCooldown, code, codeExpiry, resetToken, newPassword,
    ).invoke()
}

/**
 * The second step of a password sign-in on an account with two-factor on: the password reply carried
 * a challenge (pending_2fa), which auth.php?a=login_2fa trades, with the authenticator code or a
 * recovery code, for the session. The field's label and the way back are the sign-in holder's
 * slot (ComposableLambdas.headerContent: "Authenticator code"); the way back is ActionButtons' "Back to sign in".
 */
@Composable
private fun TwoStepSignIn(scope: CoroutineScope, challenge: String, onBack: () -> Unit) {
    val code = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    BackHandler(onBack = onBack)
    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Two-step sign-in", style = MaterialTheme.typography.titleLarge)
        Text("Enter the 6-digit code from your authenticator app, or one of your recovery codes.", style = MaterialTheme.typography.bodySmall)
        OutlinedTextField(
            value = code.value,
            onValueChange = { code.value = it.trim(); error.value = null },
            modifier = Modifier.fillMaxWidth(),
            label = { ComposableLambdas.headerContent.invoke(currentComposer, 0) },
            singleLine = true,
        )
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        Button(
            onClick = {
                busy.value = true
                scope.launch {
                    ApiClient.login2fa(challenge, code.value).onSuccess { r: AuthResponse ->
                        val token = r.token
                        val user = r.user
                        if (token != null && user != null) Session.signIn(token, user)
                        else error.value = r.error ?: r.message ?: "That code is not right"
                    }.onFailure { e -> error.value = e.message ?: "Could not sign in" }
                    busy.value = false
                }
            },
            enabled = !busy.value && code.value.isNotEmpty(),
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Verify") }
        // ActionButtons' own label: the holder's actionContent wraps this ComposableLambda in a second one,
        // whose three-argument call can't take it (TypeIntrinsics counts a ComposableLambda as arity 2).
        TextButton(onClick = onBack, content = backToSignInTextButton)
    }
}

/**
 * Shown by AppShell while the signed-in user has not finished the first sign-in (Me.onboarded false):
 * the display name, a photo, the country and the date of birth. Save is the first commit's
 * ActionRunner mode 0 (SaveProfileJob: auth.php?a=onboard, then the name and the photo); the saved
 * user, onboarded, swaps this step for the app.
 */
@Composable
internal fun Onboarding(me: Me) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val saving = remember { mutableStateOf<Any?>(false) }
    val error = remember { mutableStateOf<Any?>(null) }
    val country = remember { mutableStateOf<Any?>(java.util.Locale.getDefault().country) }
    val dob = remember { mutableStateOf<Any?>(me.dob) }
    // No gender is asked: SaveProfileJob sends a blank one as "x".
    val gender = remember { mutableStateOf<Any?>("") }
    val name = remember { mutableStateOf<Any?>(me.name) }
    val avatar = remember { mutableStateOf<Any?>(null) }
    // The picked photo's bytes go into avatar (SwitchedCallback 6).
    val pickPhoto = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { SwitchedCallback(6, context, avatar).invoke(it) }
    Surface(Modifier.fillMaxSize().systemBarsPadding()) {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Set up your profile", style = MaterialTheme.typography.titleLarge)
            OutlinedTextField(name.value as String, { name.value = it }, Modifier.fillMaxWidth(), label = { Text("Display name") }, singleLine = true)
            TextButton(onClick = { pickPhoto.launch("image/*") }) { Text(if (avatar.value == null) "Add a photo" else "Change the photo") }
            OutlinedTextField(
                country.value as String, { country.value = it.filter(Char::isLetter).take(2).uppercase() }, Modifier.fillMaxWidth(),
                label = { Text("Country code (as IN)") }, singleLine = true,
            )
            showDobField(dob.value as String) { dob.value = it }
            (error.value as String?)?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            Button(
                onClick = ActionRunner(scope, saving, error, country, dob, gender, { saved: Me -> Session.setMe(saved) }, name, avatar),
                enabled = saving.value == false,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(if (saving.value == true) "Saving\u2026" else "Save") }
        }
    }
}
