package app.ui2

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import app.state.ActionCoroutine
import b0.k2_2
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.QxBio
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.SessionRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

// The pieces ForgotFlowKt's screens (facade AuthScreens2) are built from: the fingerprint sign-in
// offer (showProfileSheet), the e-mail change (showEmailEditor), two-factor set-up with its recovery
// codes (showSessionsSection), the account screen (showAccountScreen), the sign-up / sign-in / legal
// pages and their fields, and the coroutine bodies their launchers start (performX).

// region fingerprint sign-in offer (showProfileSheet): QxBio seals a bio token from auth.php?a=bio_enable

/**
 * A tap outside or back: closes the offer without deciding (it is made again next time), unless
 * "Turn on" is still waiting for the fingerprint ([busy]).
 */
fun dismissProfileSheet(context: Context, me: Me, onClose: () -> Unit, busy: MutableState<Boolean>) {
    if (busy.value) return
    onClose()
}

/** "Turn on": asks the server for a bio token, then the fingerprint seals it for [me] on this device. */
@Composable
fun ProfileSheetConfirmButton(context: Context, me: Me, scope: CoroutineScope, onClose: () -> Unit, busy: MutableState<Boolean>) {
    TextButton(
        onClick = {
            busy.value = true
            scope.launch {
                val result = ApiClient.bioEnable(Build.MODEL ?: "android")
                val token = result.getOrNull()?.bio_token
                val activity = context as? Activity
                if (token.isNullOrBlank() || activity == null) {
                    busy.value = false
                    Toast.makeText(context, result.getOrNull()?.error ?: errorMessage(result.exceptionOrNull()), Toast.LENGTH_SHORT).show()
                    return@launch
                }
                QxBio.seal(activity, token, me) { ok ->
                    busy.value = false
                    if (!ok) Toast.makeText(context, "Could not switch it on", Toast.LENGTH_SHORT).show()
                    onClose()
                }
            }
        },
        enabled = !busy.value,
    ) { Text("Turn on") }
}

/** "Not now": [me] declined, so the offer is not made again for this account. */
@Composable
fun ProfileSheetDismissButton(context: Context, me: Me, onClose: () -> Unit, busy: MutableState<Boolean>) {
    TextButton(
        // UiAction kind 27: the decline is stored per user id, then the sheet closes.
        onClick = { app.ui.UiAction(context, me, onClose, 27).invoke() },
        enabled = !busy.value,
    ) { Text("Not now") }
}

@Composable
fun ProfileSheetIcon() {
    Icon(Icons.Default.Fingerprint, contentDescription = null, tint = AppColors.green)
}

@Composable
fun ProfileSheetTitle() {
    Text("Sign in with your fingerprint?")
}

@Composable
fun ProfileSheetText(me: Me) {
    Text("Next time, open @${me.username} with your fingerprint instead of your password.")
}

// endregion

// region e-mail change (showEmailEditor): a code to the new address, then account.php?a=email_change

/**
 * Step "email" sends a code to the new address (with the current password kept for the change);
 * the code step checks it and saves the change (AuthFlow's verifyCode / finishChange).
 * [emailState] holds the step, [nameState] the new address, [displayState] the proof of the code.
 */
@Composable
fun EmailEditorConfirmButton(
    chat: CoroutineScope,
    onBack: () -> Unit,
    attemptCounter: MutableIntState,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    emailState: MutableState<String>,
    codeState: MutableState<String>,
    displayState: MutableState<String>,
    nameState: MutableState<String>,
    passwordState: MutableState<String>,
    sendingState: MutableState<Boolean>,
) {
    val codeStep = emailState.value != "email"
    val ready = if (codeStep) codeState.value.length == 6 else nameState.value.contains("@") && passwordState.value.isNotEmpty()
    TextButton(
        onClick = {
            loadingState.value = true
            errorState.value = null
            sendingState.value = !codeStep
            chat.launch {
                verifyCode(emailState, nameState, loadingState, errorState, displayState, codeState, chat, passwordState, onBack, emailState, attemptCounter)
                sendingState.value = false
            }
        },
        enabled = ready && !loadingState.value,
    ) { Text(if (loadingState.value) "Please wait…" else if (codeStep) "Save" else "Send code") }
}

/** The dialogs' Cancel: closes unless a request is running. */
@Composable
fun DialogCancelButton(onDismiss: () -> Unit, busy: MutableState<Boolean>) {
    TextButton(onClick = onDismiss, enabled = !busy.value) { Text("Cancel") }
}

@Composable
fun EmailEditorTitle() {
    Text("Change your e-mail")
}

@Composable
fun EmailEditorFields(
    emailState: MutableState<String>,
    codeState: MutableState<String>,
    nameState: MutableState<String>,
    errorState: MutableState<String?>,
    attemptCounter: MutableIntState,
    sendingState: MutableState<Boolean>,
    passwordState: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (emailState.value == "email") {
            OutlinedTextField(
                value = nameState.value,
                onValueChange = { nameState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("New e-mail") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                singleLine = true,
                enabled = !sendingState.value,
            )
            showPasswordField(passwordState.value, { passwordState.value = it }, "Current password", false)
        } else {
            Text("We sent a 6-digit code to ${nameState.value}", style = MaterialTheme.typography.bodySmall)
            showCodeField(codeState.value, { value -> codeState.value = value.filter { it.isDigit() }.take(6) }, attemptCounter.intValue, errorState.value != null)
        }
        errorState.value?.let { Text(it, color = AppColors.red, style = MaterialTheme.typography.bodySmall) }
    }
}

// endregion

// region code field, date of birth, password field

@Composable
fun CodeFieldLabel() {
    Text("6-digit code")
}

@Composable
fun DobLabel() {
    Text("Date of birth")
}

@Composable
fun DobPlaceholder() {
    Text("YYYY-MM-DD")
}

@Composable
fun DobTrailingIcon() {
    Icon(Icons.Default.CalendarMonth, contentDescription = null)
}

/** The platform date picker, opened 18 years back; the picked day goes to [onPick] as YYYY-MM-DD. */
fun pickDateOfBirth(context: Context, onPick: (String) -> Unit) {
    val start = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
    DatePickerDialog(
        context,
        { _, year, month, day -> onPick(String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month + 1, day)) },
        start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
    ).apply { datePicker.maxDate = System.currentTimeMillis() }.show()
}

@Composable
fun FieldLabel(label: String?) {
    if (label != null) Text(label)
}

@Composable
fun PasswordVisibilityToggle(visible: MutableState<Boolean>) {
    IconButton(onClick = { visible.value = !visible.value }) {
        Icon(
            if (visible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            contentDescription = if (visible.value) "Hide password" else "Show password",
        )
    }
}

// endregion

// region sign-up / sign-in steps

/**
 * Back on the sign-up / sign-in pages: from the first step ("form" of sign-up, "email" of the
 * reset) it leaves; from sign-up's code step ("verify") back to the form; from the reset's later
 * steps back to "email". The error goes either way.
 */
fun navigateBack(onBack: () -> Unit, stage: MutableState<String>, error: MutableState<String?>) {
    error.value = null
    when (stage.value) {
        "form", "email" -> onBack()
        "verify" -> stage.value = "form"
        else -> stage.value = "email"
    }
}

/**
 * Sends the sign-up code to [email] (auth.php?a=code_send, purpose "signup"); when the address
 * already has an account, [sending] goes up (the form then offers to sign in) and nothing is sent.
 */
suspend fun performVerification(
    loading: MutableState<Boolean>,
    code: MutableState<String>,
    started: MutableState<Boolean>,
    name: MutableState<String>,
    cooldown: MutableIntState,
    email: MutableState<String>,
    error: MutableState<String?>,
    sending: MutableState<Boolean>,
) {
    loading.value = true
    val result = ApiClient.sendAuthCode(email.value.trim(), "signup", name.value.trim())
    loading.value = false
    started.value = false
    result
        .onSuccess { send ->
            if (!send.ok && !send.sent) {
                error.value = send.error
            } else if (send.exists) {
                // The address already has an account: the form offers to sign in instead.
                sending.value = true
                error.value = "An account already uses this e-mail"
            } else {
                code.value = ""
                cooldown.intValue = if (send.wait > 0) send.wait else 60
            }
        }
        .onFailure { e -> error.value = errorMessage(e) }
}

/**
 * Creates the account once its 6-digit code is in: the code buys a proof (purpose "signup"), the
 * proof registers [nameState] / [emailState] / [passwordState] / [dobState] and signs the new user
 * in ([onDone]). A wrong code clears it and counts an attempt ([attempts], the field shakes); an
 * age or length refusal goes back to the form, where [codeSent] is reset.
 */
suspend fun performSave(
    nameState: MutableState<String>,
    emailState: MutableState<String>,
    started: MutableState<Boolean>,
    error: MutableState<String?>,
    attempts: MutableIntState,
    passwordState: MutableState<String>,
    dobState: MutableState<String>,
    stageState: MutableState<String>,
    codeState: MutableState<String>,
    onDone: () -> Unit,
    codeSent: MutableState<Boolean>,
) {
    val email = emailState.value.trim()
    val check = ApiClient.verifyCode(email, "signup", codeState.value)
    val proof = check.getOrNull()?.proof
    if (proof.isNullOrBlank()) {
        started.value = false
        error.value = check.getOrNull()?.error ?: errorMessage(check.exceptionOrNull())
        codeState.value = ""
        attempts.intValue += 1
        return
    }
    val result = ApiClient.register(nameState.value.trim(), email, passwordState.value, null, dobState.value.ifBlank { null }, proof)
    started.value = false
    val reply = result.getOrNull()
    if (reply?.token != null && reply.user != null) {
        Session.signIn(reply.token, reply.user)
        onDone()
        return
    }
    error.value = reply?.error ?: errorMessage(result.exceptionOrNull())
    if (reply?.underage == true || error.value?.contains("at least", true) == true) {
        stageState.value = "form"
        codeSent.value = false
    }
}

/** Mails a code to the signed-in account's e-mail (purpose "verify"), to confirm the address. */
suspend fun performSendCode(
    sending: MutableState<Boolean>,
    started: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    cooldown: MutableIntState,
    code: MutableState<String>,
    error: MutableState<String?>,
) {
    val me = Session.me.value
    if (me == null) {
        started.value = false
        error.value = "Sign in first"
        return
    }
    loading.value = true
    val result = ApiClient.sendAuthCode(me.email, "verify", me.name)
    loading.value = false
    started.value = false
    result
        .onSuccess { send ->
            if (!send.ok && !send.sent) {
                error.value = send.error
            } else {
                sending.value = true
                code.value = ""
                cooldown.intValue = if (send.wait > 0) send.wait else 60
            }
        }
        .onFailure { e -> error.value = errorMessage(e) }
}

/**
 * Checks the code mailed to [email] (purpose "verify"); the proof lands in [proof] and the
 * profile is reloaded. A wrong code clears it and counts an attempt.
 */
suspend fun performVerifyCode(
    code: MutableState<String>,
    loading: MutableState<Boolean>,
    started: MutableState<Boolean>,
    email: MutableState<String>,
    proof: MutableState<String>,
    error: MutableState<String?>,
    attempts: MutableIntState,
) {
    loading.value = true
    val result = ApiClient.verifyCode(email.value.trim(), "verify", code.value)
    loading.value = false
    started.value = false
    val value = result.getOrNull()?.proof
    if (value.isNullOrBlank()) {
        error.value = result.getOrNull()?.error ?: errorMessage(result.exceptionOrNull())
        code.value = ""
        attempts.intValue += 1
    } else {
        proof.value = value
        Session.refresh()
    }
}

// endregion

// region legal page

@Composable
fun BackArrowIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = AppColors.textColor)
}

/** A web view showing the legal document [legal] ("terms" / "privacy") as biz.php?a=legal serves it. */
fun legalWebView(context: Context, legal: String): WebView {
    val view = WebView(context)
    view.webViewClient = WebViewClient()
    val scope = MainScope()
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit
        override fun onViewDetachedFromWindow(v: View) = scope.cancel()
    })
    scope.launch {
        ApiClient.fetchLegal(legal.ifBlank { "terms" })
            .onSuccess { doc -> view.loadDataWithBaseURL(null, doc.html, "text/html", "utf-8", null) }
            .onFailure { e -> view.loadDataWithBaseURL(null, TextUtils.htmlEncode(errorMessage(e)), "text/html", "utf-8", null) }
    }
    return view
}

// endregion

// region account screen (showAccountScreen)

@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) { content() }
}

/**
 * The account's sign-in security: the e-mail ("Change" opens the e-mail editor: [expanded]),
 * two-factor authentication ([sealedState] opens its set-up / turn-off dialog) and, where the
 * device has a fingerprint reader ([available]), fingerprint sign-in ([bioEnabled]; turning it on
 * seals a bio token, off drops it here and on the server; [confirmState] is busy meanwhile).
 */
@Composable
fun ScreenContent(
    me: State<Me?>,
    sealedState: MutableState<Boolean>,
    confirmState: MutableState<Boolean>,
    context: Context,
    scope: CoroutineScope,
    available: Boolean,
    bioEnabled: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
) {
    val user = me.value ?: return
    Text("Account & security", color = AppColors.textColor, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
    SettingRow("E-mail", user.email.ifBlank { "None yet" }) {
        TextButton(onClick = { expanded.value = true }) { Text("Change") }
    }
    SettingRow("Two-factor authentication", if (user.totp_enabled == 1) "On · an authenticator code at each sign-in" else "Off") {
        TextButton(onClick = { sealedState.value = true }) { Text(if (user.totp_enabled == 1) "Turn off" else "Set up") }
    }
    if (available) {
        SettingRow("Fingerprint sign-in", "Open this account with your fingerprint on this device") {
            Switch(
                checked = bioEnabled.value,
                enabled = !confirmState.value,
                // ScenarioCase kind 7: on seals a new bio token (k2_2 kind 12, then LambdaDispatcher kind 9),
                // off drops it here and on the server (FingerprintOffJob).
                onCheckedChange = { on -> app.ui.ScenarioCase(context, scope, me, bioEnabled, confirmState, 7).invoke(on) },
            )
        }
    }
    val passwordOpen = remember { mutableStateOf(false) }
    SettingRow("Password", "The password you sign in with") {
        TextButton(onClick = { passwordOpen.value = true }) { Text("Change password") }
    }
    if (passwordOpen.value) PasswordForm(scope) { passwordOpen.value = false }
    SessionsList(context, scope)
}

/**
 * Where the account is signed in (account.php?a=sessions through ScopedLaunchAction kind 3, FetchCoroutine 12):
 * another device is signed out on its own (session_revoke), all of them with "Sign out all other devices" (the
 * first commit's AppSuspendLambda kind 13: sessions_revoke_others, a toast, the list loads again).
 */
@Composable
private fun SessionsList(context: Context, scope: CoroutineScope) {
    val sessions = remember { mutableStateOf<Any?>(null) }
    val busy = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(Unit, block = ScopedLaunchAction(scope, sessions, null, 3) as suspend CoroutineScope.() -> Unit)
    val list = sessions.value as List<SessionRow>? ?: return
    Text("Where you're signed in", color = AppColors.textColor, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
    list.forEach { s ->
        SettingRow(s.device.ifBlank { "Unknown device" }, if (s.current) "This device" else "Last active " + timeAgo(s.last_used ?: s.created_at)) {
            if (!s.current) TextButton(onClick = { scope.launch { ApiClient.revokeSession(s.id).onSuccess { FetchCoroutine(12, sessions).run() } } }) { Text("Sign out") }
        }
    }
    if (list.any { !it.current }) {
        androidx.compose.material3.OutlinedButton(
            onClick = { busy.value = true; scope.launch { app.actions.AppSuspendLambda(context, scope, sessions, busy, 13).invoke(this) } },
            enabled = busy.value != true,
            content = ActionButtonLambdas.signOutOtherDevicesButton,
        )
    }
}

/**
 * The password form: the current password is asked unless FetchCoroutine kind 13 (social.php?a=password_mode)
 * finds it may be skipped (skip_current, or no password yet); Save runs the first commit's b0.k2_2 kind 8
 * (auth.php?a=reset with the current password as the proof, none when skipped), which signs this device in
 * again and closes the form ([onClose]); a refusal shows in the form.
 */
@Composable
private fun PasswordForm(scope: CoroutineScope, onClose: () -> Unit) {
    val skip = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(Unit, block = FetchCoroutine(skip, null, 13) as suspend CoroutineScope.() -> Unit)
    val current = remember { mutableStateOf("") }
    val next = remember { mutableStateOf("") }
    val repeat = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val asked = skip.value != true
    AlertDialog(
        onDismissRequest = { if (!busy.value) onClose() },
        title = { Text("Change password") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (asked) AppSecureField(current.value, { current.value = it }, "Current password")
                AppSecureField(next.value, { next.value = it }, "New password (8+ characters)")
                AppSecureField(repeat.value, { repeat.value = it }, "Repeat new password")
                error.value?.let { Text(it, color = AppColors.error) }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    busy.value = true
                    error.value = null
                    scope.launch { k2_2(if (asked) current.value else "", next, busy, onClose, error, 8).invoke(this) }
                },
                enabled = !busy.value && (!asked || current.value.isNotEmpty()) && next.value.length >= 8 && next.value == repeat.value,
            ) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onClose, enabled = !busy.value) { Text("Cancel") } },
    )
}

@Composable
private fun SettingRow(title: String, subtitle: String, action: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, color = AppColors.textColor, style = MaterialTheme.typography.bodyLarge)
            Text(subtitle, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
        action()
    }
}

// endregion

// region two-factor set-up (showSessionsSection): social.php?a=settings totp_setup / totp_enable / totp_disable

/** Asks for a new secret ([code]) and its otpauth address ([keyState]) unless two-factor is already on. */
suspend fun prepareTotp(enabled: Boolean, code: MutableState<String>, keyState: MutableState<String>, error: MutableState<String?>) =
    coroutineScope { ActionCoroutine(enabled, code, keyState, error).invoke(this) }

/**
 * Turning on: the typed code ([inputState]) with the secret ([code]) switches two-factor on and
 * the recovery codes come back ([recoveryCodes] replaces the dialog). Turning off ([enabled]):
 * the typed code switches it off and the dialog closes ([onClick]).
 */
@Composable
fun TotpConfirmButton(
    scope: CoroutineScope,
    onClick: () -> Unit,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    inputState: MutableState<String>,
    code: MutableState<String>,
    recoveryCodes: MutableState<List<String>?>,
    enabled: Boolean,
) {
    TextButton(
        onClick = {
            busy.value = true
            error.value = null
            scope.launch {
                if (enabled) {
                    val result = ApiClient.disableTotp(inputState.value)
                    busy.value = false
                    val reply = result.getOrNull()
                    if (reply != null && reply.ok) {
                        Session.refresh()
                        onClick()
                    } else {
                        error.value = reply?.error ?: errorMessage(result.exceptionOrNull())
                    }
                } else {
                    val result = ApiClient.totpEnable(code.value, inputState.value)
                    busy.value = false
                    val reply = result.getOrNull()
                    if (reply != null && (reply.ok || reply.enabled)) {
                        Session.refresh()
                        if (reply.recovery.isEmpty()) onClick() else recoveryCodes.value = reply.recovery
                    } else {
                        error.value = reply?.error ?: errorMessage(result.exceptionOrNull())
                    }
                }
            }
        },
        enabled = !busy.value && inputState.value.length == 6 && (enabled || code.value.isNotBlank()),
    ) { Text(if (enabled) "Turn off" else "Turn on") }
}

@Composable
fun TotpTitle(enabled: Boolean) {
    Text(if (enabled) "Turn off two-factor authentication" else "Set up two-factor authentication")
}

@Composable
fun TotpFields(
    enabled: Boolean,
    context: Context,
    code: MutableState<String>,
    keyState: MutableState<String>,
    inputState: MutableState<String>,
    error: MutableState<String?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (enabled) {
            Text("Enter a code from your authenticator app to turn it off.", style = MaterialTheme.typography.bodySmall)
        } else {
            Text("Add this key to your authenticator app, then enter the 6-digit code it shows.", style = MaterialTheme.typography.bodySmall)
            if (code.value.isNotBlank()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(code.value, Modifier.weight(1f), fontFamily = FontFamily.Monospace, fontWeight = FontWeight.SemiBold)
                    TextButton(onClick = { copyToClipboard(context, "Authenticator key", keyState.value.ifBlank { code.value }) }) { Text("Copy") }
                    if (keyState.value.isNotBlank()) TextButton(onClick = { app.ui.DialogAction(3, context, keyState).invoke() }) { Text("Open in app") }
                }
            }
        }
        showCodeField(inputState.value, { value -> inputState.value = value.filter { it.isDigit() }.take(6) }, 0, error.value != null)
        error.value?.let { Text(it, color = AppColors.red, style = MaterialTheme.typography.bodySmall) }
    }
}

@Composable
fun RecoveryCodesCopyButton(context: Context, codes: List<String>) {
    TextButton(onClick = { copyToClipboard(context, "Recovery codes", codes.joinToString("\n")) }) { Text("Copy") }
}

@Composable
fun RecoveryCodesDoneButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text("Done") }
}

@Composable
fun RecoveryCodesTitle() {
    Text("Save your recovery codes")
}

@Composable
fun RecoveryCodesList(codes: List<String>) {
    Column {
        Text("Each code signs you in once if you lose your authenticator.", style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(8.dp))
        codes.forEach { Text(it, fontFamily = FontFamily.Monospace) }
    }
}

// endregion

// region forgot-password steps with a numbered step (ForgotFlowSend / ForgotFlowVerify)

/**
 * ForgotFlowSend: mails a reset code to the address in [input] (auth.php?a=code_send, purpose
 * "reset"). While it runs [sending] is up (repeat taps do nothing); once sent, [sent] is up, the
 * resend [countdown] starts and [message] says where the code went; a refusal lands in [error].
 */
fun sendCode(
    scope: CoroutineScope,
    input: MutableState<String>,
    sending: MutableState<Boolean>,
    message: MutableState<String?>,
    error: MutableState<String?>,
    countdown: MutableIntState,
    sent: MutableState<Boolean>,
) {
    if (sending.value) return
    val email = input.value.trim()
    if (!email.contains("@")) {
        error.value = "Enter the e-mail of your account"
        return
    }
    sending.value = true
    error.value = null
    scope.launch {
        val result = ApiClient.sendAuthCode(email, "reset", "")
        sending.value = false
        result
            .onSuccess { send ->
                if (!send.ok && !send.sent) {
                    error.value = send.error
                } else {
                    sent.value = true
                    countdown.intValue = if (send.wait > 0) send.wait else 60
                    message.value = "We sent a 6-digit code to $email"
                }
            }
            .onFailure { e -> error.value = errorMessage(e) }
    }
}

/**
 * ForgotFlowVerify: step 1 takes the 6-digit code and moves on to step 2, the new password; there
 * the code buys a proof (purpose "reset") and the proof sets [newPassword] (auth.php?a=reset),
 * which signs the account in (step 3). A short or unmatched password, or a refused code, lands in
 * [error]; a refused code sends the user back to step 1 with the code cleared.
 */
fun verify(
    scope: CoroutineScope,
    step: MutableIntState,
    email: MutableState<String>,
    code: MutableState<String>,
    newPassword: MutableState<String>,
    confirmPassword: MutableState<String>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    if (loading.value) return
    error.value = null
    if (step.intValue <= 1) {
        if (code.value.length != 6) error.value = "Enter the 6-digit code" else step.intValue = 2
        return
    }
    when {
        newPassword.value.length < 8 -> { error.value = "Use at least 8 characters"; return }
        newPassword.value != confirmPassword.value -> { error.value = "The passwords don't match"; return }
    }
    loading.value = true
    scope.launch {
        val check = ApiClient.verifyCode(email.value.trim(), "reset", code.value)
        val proof = check.getOrNull()?.proof
        if (proof.isNullOrBlank()) {
            loading.value = false
            error.value = check.getOrNull()?.error ?: errorMessage(check.exceptionOrNull())
            code.value = ""
            step.intValue = 1
            return@launch
        }
        val result = ApiClient.resetPassword(proof, "", newPassword.value)
        loading.value = false
        val reply = result.getOrNull()
        if (reply?.token != null && reply.user != null) {
            Session.signIn(reply.token, reply.user)
            step.intValue = 3
        } else {
            error.value = reply?.error ?: errorMessage(result.exceptionOrNull())
        }
    }
}

// endregion
