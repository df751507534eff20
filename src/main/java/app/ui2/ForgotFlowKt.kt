/*
 * Draws the account-related Compose screens and dialogs: the profile sheet, the email editor,
 * sign-up, sign-in, legal pages, the password field with its strength hint, the account screen and
 * the TOTP setup dialog. Each screen creates its form values as remembered state holders. It hands
 * the same holders both to the child composables that display and edit them and to the launcher
 * functions that start work in a coroutine, so user input and results flow through shared state
 * rather than return values. Every launcher sets a started flag before launching and returns early
 * while that flag is set. The account screen opens its dialogs by flipping boolean holders that
 * the dialogs' close callbacks set back to false.
 */
@file:JvmName("AuthScreens2")
@file:JvmMultifileClass

package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.talvovia.app2.data.QxBio
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import ui.dialogProperties

/**
 * Shows the profile dialog for the current session user. The dismiss lambda and both buttons get
 * the same rememberedFlag holder, so a value set through one is seen by the others.
 */
@Composable
fun showProfileSheet(onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Reading .value of the collected state makes this composable recompose whenever Session.me
    // emits, including when it becomes null.
    val me = Session.me.collectAsState().value
    // With no user, onClose is called during composition and nothing is drawn, so the dialog never
    // renders without a user object to pass to its parts.
    if (me == null) {
        onClose()
        return
    }

    val rememberedFlag = remember { mutableStateOf(false) }
    // Keyed on context and me so that a new user object builds a new lambda; without the keys the
    // lambda would keep calling dismissProfileSheet with the first user it captured.
    val onDismiss = remember(context, me) { { dismissProfileSheet(context, me, onClose, rememberedFlag) } }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ProfileSheetConfirmButton(context, me, scope, onClose, rememberedFlag) },
        dismissButton = { ProfileSheetDismissButton(context, me, onClose, rememberedFlag) },
        icon = { ProfileSheetIcon() },
        title = { ProfileSheetTitle() },
        text = { ProfileSheetText(me) },
        properties = dialogProperties(),
    )
}

/**
 * The card is tappable only while expanded is false. When sealed is null the surface draws no
 * content but still takes taps while enabled.
 */
@Composable
fun showBioCard(sealed: QxBio.Sealed?, expanded: Boolean, onTap: () -> Unit){
    val enabled = !expanded

    Surface(onClick = onTap, modifier = Modifier.fillMaxWidth(), enabled = enabled, shape = MaterialTheme.shapes.large, color = Color.Transparent, content = { sealed?.let { ContinueAsCard(it) } })
}

/**
 * All field holders are created here and passed to both EmailEditorConfirmButton and
 * EmailEditorFields, so the values typed in the fields are the ones the confirm button reads.
 * emailState begins as the string "email" and the other text holders begin empty.
 */
@Composable
fun showEmailEditor(onBack: () -> Unit) {
    val chat = rememberCoroutineScope()
    val codeState = remember { mutableStateOf("") }
    val emailState = remember { mutableStateOf("email") }
    val nameState = remember { mutableStateOf("") }
    val displayState = remember { mutableStateOf("") }
    val passwordState = remember { mutableStateOf("") }
    val sendingState = remember { mutableStateOf(false) }
    val loadingState = remember { mutableStateOf(false) }
    val errorState = remember { mutableStateOf<String?>(null) }
    val attemptCounter = remember { mutableIntStateOf(0) }
    // Outside taps and back presses close the dialog only while loadingState is false, so a
    // running request can't be dismissed mid-way. The Cancel button gets the same loadingState as
    // its busy holder.
    val callback = remember { { if (!loadingState.value) onBack() } }
    AlertDialog(
        onDismissRequest = callback,
        confirmButton = { EmailEditorConfirmButton(chat = chat, onBack = onBack, attemptCounter = attemptCounter, loadingState = loadingState, errorState = errorState, emailState = emailState, codeState = codeState, displayState = displayState, nameState = nameState, passwordState = passwordState, sendingState = sendingState) },
        dismissButton = { DialogCancelButton(onDismiss = onBack, busy = loadingState) },
        title = { EmailEditorTitle() },
        text = { EmailEditorFields(emailState = emailState, codeState = codeState, nameState = nameState, errorState = errorState, attemptCounter = attemptCounter, sendingState = sendingState, passwordState = passwordState) },
        properties = dialogProperties(),
    )
}

fun setBoolState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun showCodeField(code: String, onChange: (String) -> Unit, shake: Int, isError: Boolean, modifier: Modifier = Modifier, onDone: () -> Unit = {}) {
    // The animated value is a horizontal pixel offset that starts at 0, so the field sits in place
    // until an animation runs.
    val interaction = remember { Animatable(0f) }
    // Replays the shake animation whenever the trigger value changes
    LaunchedEffect(shake) { PulseAnimationCoroutine(shake, interaction).invoke(this) }
    // The float offset is rounded to whole pixels and applied only on x, so the field moves
    // sideways and keeps its vertical position.
    val fieldModifier = modifier.fillMaxWidth().offset { IntOffset(interaction.value.roundToInt(), 0) }

    OutlinedTextField(
        value = code,
        onValueChange = remember { { value: String -> onChange(value) } },
        modifier = fieldModifier,
        textStyle = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold, letterSpacing = 8.sp),
        label = { CodeFieldLabel() },
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
        shape = MaterialTheme.shapes.small,
    )
}

/**
 * The date field can't be typed into; its text changes only when pickDateOfBirth hands a picked
 * value to onPick and the caller passes it back as dob.
 */
@Composable
fun showDobField(dob: String, onPick: (String) -> Unit) {
    val context = LocalContext.current
    Box {
        val modifier = Modifier.fillMaxWidth()

        // The field is disabled so it never takes focus or opens the keyboard. The custom disabled
        // colors keep it from being drawn greyed out.
        OutlinedTextField(
            value = dob,
            onValueChange = { },
            modifier = modifier,
            enabled = false,
            readOnly = true,
            label = { DobLabel() },
            placeholder = { DobPlaceholder() },
            trailingIcon = { DobTrailingIcon() },
            singleLine = true,
            shape = MaterialTheme.shapes.small,
            colors = OutlinedTextFieldDefaults.colors(
                disabledTextColor = AppColors.textColor,
                disabledBorderColor = AppColors.border,
                disabledTrailingIconColor = AppColors.green,
                disabledLabelColor = AppColors.green,
                disabledPlaceholderColor = AppColors.pink,
            ),
        )
        // Transparent overlay so the whole disabled field opens the picker
        val onClick = remember(context) { { pickDateOfBirth(context, onPick) } }
        // matchParentSize makes the overlay exactly as large as the Box, which takes its size from
        // the text field. The overlay is declared after the field, so it lies on top and receives
        // every tap on it.
        val clickModifier = Modifier.matchParentSize().clickable(onClickLabel = "Choose your date of birth", onClick = onClick)
        Box(clickModifier)
    }
}

/**
 * Holds all sign-up form state here, with stage starting at "form", and passes every holder
 * positionally to SignUpScreen. Several arguments share a type, so swapping their order would
 * still compile.
 */
@Composable
fun showSignUpScreen(onBack: () -> Unit, onSignInInstead: () -> Unit, onDone: () -> Unit) {
    val chat = rememberCoroutineScope()
    val context = LocalContext.current
    val nameState = remember { mutableStateOf("") }
    val emailState = remember { mutableStateOf("") }
    val passwordState = remember { mutableStateOf("") }
    val confirmState = remember { mutableStateOf("") }
    val dobState = remember { mutableStateOf("") }
    val stage = remember { mutableStateOf("form") }
    val sending = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val codeState = remember { mutableStateOf("") }
    val step = remember { mutableIntStateOf(0) }
    val resendCooldown = remember { mutableIntStateOf(0) }
    val agreed = remember { mutableStateOf(false) }
    // Keyed on the cooldown's current value, so each change to resendCooldown restarts
    // CountdownLoop with the same holder and 1.
    LaunchedEffect(resendCooldown.intValue) { CountdownLoop(resendCooldown, 1).invoke(this) }
    // Back presses go to navigateBack with the stage and error holders instead of leaving the
    // screen directly.
    BackHandler { navigateBack(onBack, stage, errorMessage) }
    Surface(modifier = Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.large, color = Color.Transparent) {
        // SignUpScreen is built with the shared holders and invoked at once inside the Surface's
        // content.
        SignUpScreen(onBack, onSignInInstead, chat, onDone, stage, errorMessage, nameState, emailState, passwordState, dobState, confirmState, agreed, sending, resendCooldown, codeState, step, context).invoke()
    }
}

fun isTrue(state: MutableState<Boolean>): Boolean = state.value

/**
 * Sets started before launching, so a second call made before the coroutine finishes returns at
 * the guard. This function never clears the flag; performVerification receives the same holder.
 */
fun startVerification(chat: CoroutineScope, started: MutableState<Boolean>, error: MutableState<String?>, sending: MutableState<Boolean>, loading: MutableState<Boolean>, code: MutableState<String>, name: MutableState<String>, cooldown: MutableIntState, email: MutableState<String>) {
    if (isTrue(started)) return

    started.value = true
    // Clearing the error and sending flags first means the coroutine starts without a stale
    // message or a stale sending state from an earlier try.
    error.value = null
    sending.value = false
    chat.launch { performVerification(loading, code, started, name, cooldown, email, error, sending) }
}

/**
 * emailState takes prefill only on first composition because its remember has no key, so later
 * prefill changes don't replace what the user typed. codeState starts as "email" and is the holder
 * given to navigateBack.
 */
@Composable
fun showSignInScreen(prefill: String, onBack: () -> Unit, onUsePhone: () -> Unit, onDone: () -> Unit) {
    val chat = rememberCoroutineScope()
    val emailState = remember { mutableStateOf(prefill) }
    val codeState = remember { mutableStateOf("email") }
    val sending = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val code = remember { mutableStateOf("") }
    val cooldown = remember { mutableIntStateOf(0) }
    val counter = remember { mutableIntStateOf(0) }
    val name = remember { mutableStateOf<String?>(null) }
    val password = remember { mutableStateOf("") }
    // Same restart-on-change pattern as sign-up, but CountdownLoop runs on counter with 2.
    LaunchedEffect(counter.intValue) { CountdownLoop(counter, 2).invoke(this) }
    BackHandler { navigateBack(onBack, codeState, error) }
    Surface(modifier = Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.large, color = Color.Transparent) {
        ResetPasswordContent(onBack, chat, onUsePhone, onDone, codeState, error, emailState, sending, counter, code, cooldown, name, password).invoke()
    }
}

fun isEnabled(state: MutableState<Boolean>): Boolean = state.value

@Composable
fun showLegalScreen(legal: String, onBack: () -> Unit) {
    // Only the exact value "privacy" gets the privacy title; any other string, empty included, is
    // titled as the terms page.
    val title = if (legal == "privacy") "Privacy Policy" else "Terms of Service"
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().background(Color.Transparent).statusBarsPadding().navigationBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { BackArrowIcon() }
            Text(title, color = AppColors.textColor, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        }
        HorizontalDivider(color = AppColors.border)
        // AndroidView calls its factory once when the view is created and no update block is
        // given, so a later legal value does not reload the page. weight(1f) gives the web view
        // the full height left below the header and divider.
        AndroidView(factory = { legalWebView(it, legal) }, modifier = Modifier.fillMaxWidth().weight(1f))
    }
}

/**
 * visible controls only the strength hint under the field. Masking is switched by the internal
 * passwordVisible holder, which PasswordVisibilityToggle flips and which starts masked.
 */
@Composable
fun showPasswordField(value: String, onChange: (String) -> Unit, label: String? = "Password", visible: Boolean = true, imeAction: ImeAction = ImeAction.Done, modifier: Modifier = Modifier) {
    val passwordVisible = remember { mutableStateOf(false) }
    val fieldModifier = modifier.fillMaxWidth()
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = fieldModifier,
        label = { FieldLabel(label) },
        trailingIcon = { PasswordVisibilityToggle(passwordVisible) },
        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction),
        singleLine = true,
        shape = MaterialTheme.shapes.small,
    )
    // The hint appears only when visible is true and something has been typed.
    if (visible && value.isNotEmpty()) {
        var message: String
        val color: Color
        if (value.isEmpty()) {
            message = ""
            color = AppColors.pink
        } else if (value.length < 8) {
            message = "At least 8 characters"
            color = AppColors.green
        } else {
            // One point each for length >= 12, a digit, mixed case and a symbol
            val length12 = value.length >= 12
            val hasDigit = value.any { it.isDigit() }
            val hasUpper = value.any { it.isUpperCase() }
            val hasLower = value.any { it.isLowerCase() }
            val hasSymbol = value.any { !it.isLetterOrDigit() }
            // Each true check adds one point, from 0 to 4. "abcdefgh" scores 0 (Weak), "Abcdefgh1"
            // scores 2 from digit and mixed case (Good), and "Abcdefgh1!xy" scores 4 (Strong).
            // Spaces also count as symbols here.
            val strength = listOf(length12, hasDigit, hasUpper && hasLower, hasSymbol).count { it }
            when {
                // Covers both 0 and 1 points.
                strength <= 1 -> {
                    message = "Weak \u00b7 add numbers or symbols";
                    color = AppColors.red
                }

                strength == 2 -> {
                    message = "Good";
                    color = AppColors.green
                }

                else -> {
                    message = "Strong";
                    color = AppColors.violet
                }
            }
        }
        Text(message, modifier = Modifier.padding(start = 4.dp, top = 4.dp), color = color, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * The container draws first, and the TOTP and email dialogs are drawn after it when their flags
 * are true, so they cover it. Each dialog's close lambda sets its own flag back to false.
 */
@Composable
fun showAccountScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val me = Session.me.collectAsState()
    val sealedState = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    // True only when a sealed record exists and its uid equals the user id. With no user the id
    // side is -1, and with nothing sealed the left side is null, which never equals a number. It
    // is computed once, because the remember has no key.
    val bioEnabled = remember { mutableStateOf(QxBio.sealed(context)?.uid == (me.value?.id ?: -1)) }
    val confirmState = remember { mutableStateOf(false) }
    // Checked once on first composition and not re-read afterwards.
    val available = remember { QxBio.available(context) }
    ScreenContainer {
        ScreenContent(me = me, sealedState = sealedState, confirmState = confirmState, context = context, scope = scope, available = available, bioEnabled = bioEnabled, expanded = expanded)
    }
    if (sealedState.value) {
        // Only a totp_enabled value of exactly 1 counts as enabled; any other value or a missing
        // user gives false.
        val totp = me.value?.totp_enabled == 1
        showSessionsSection(totp, remember { { sealedState.value = false } })
    }
    if (expanded.value) {
        showEmailEditor(remember { { expanded.value = false } })
    }
}

/**
 * Runs the TOTP dialog in the mode given by enabled. Once recoveryCodes holds a list, the dialog
 * is swapped for a recovery-code dialog. TotpConfirmButton receives that holder.
 */
@Composable
fun showSessionsSection(enabled: Boolean, onClick: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val code = remember { mutableStateOf("") }
    val keyState = remember { mutableStateOf("") }
    val inputState = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val recoveryCodes = remember { mutableStateOf<List<String>?>(null) }
    // Keyed on Unit, so prepareTotp runs once when the dialog enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) { prepareTotp(enabled, code, keyState, error) }
    val codes = recoveryCodes.value
    if (codes != null) {
        // onDismissRequest does nothing, so outside taps and back can't close this dialog; only
        // the Done button, which gets onClick, leaves it.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = { RecoveryCodesCopyButton(context, codes) },
            dismissButton = { RecoveryCodesDoneButton(onClick) },
            title = { RecoveryCodesTitle() },
            text = { RecoveryCodesList(codes) },
            properties = dialogProperties(),
        )
        // Returning here keeps the TOTP dialog from also being drawn while the codes are shown.
        return
    }
    // Outside taps close the dialog only while busy is false, matching the busy holder given to
    // the Cancel button.
    AlertDialog(
        onDismissRequest = remember { { if (!busy.value) onClick() } },
        confirmButton = { TotpConfirmButton(scope = scope, onClick = onClick, busy = busy, error = error, inputState = inputState, code = code, recoveryCodes = recoveryCodes, enabled = enabled) },
        dismissButton = { DialogCancelButton(onDismiss = onClick, busy = busy) },
        title = { TotpTitle(enabled) },
        text = { TotpFields(enabled = enabled, context = context, code = code, keyState = keyState, inputState = inputState, error = error) },
        properties = dialogProperties(),
    )
}

/**
 * Uses the same guard as startVerification but does not touch any sending flag; performSave gets
 * the started and error holders along with all the form values.
 */
fun launchSave(chat: CoroutineScope, onDone: () -> Unit, state: MutableIntState, started: MutableState<Boolean>, error: MutableState<String?>, nameState: MutableState<String>, emailState: MutableState<String>, passwordState: MutableState<String>, dobState: MutableState<String>, stageState: MutableState<String>, codeState: MutableState<String>, flagState: MutableState<Boolean>) {
    if (isTrue(started)) return

    started.value = true
    error.value = null
    chat.launch { performSave(nameState, emailState, started, error, state, passwordState, dobState, stageState, codeState, onDone, flagState) }
}

/**
 * Same pattern: one coroutine per started flag, with the error cleared before performSendCode
 * runs.
 */
fun sendCode(chat: CoroutineScope, started: MutableState<Boolean>, error: MutableState<String?>, sending: MutableState<Boolean>, loading: MutableState<Boolean>, state: MutableIntState, code: MutableState<String>) {
    if (isEnabled(started)) return

    started.value = true
    error.value = null
    chat.launch { performSendCode(sending, started, loading, state, code, error) }
}

/**
 * Same guard again; performVerifyCode receives the code, email and name holders, and the error and
 * int holders, to write back into.
 */
fun verifyCode(chat: CoroutineScope, state: MutableIntState, started: MutableState<Boolean>, error: MutableState<String?>, code: MutableState<String>, loading: MutableState<Boolean>, email: MutableState<String>, name: MutableState<String>) {
    if (isEnabled(started)) return

    started.value = true
    error.value = null
    chat.launch { performVerifyCode(code, loading, started, email, name, error, state) }
}

fun copyToClipboard(context: Context, label: String, text: String) {
    // Any exception from getting the clipboard service, the cast or setting the clip is caught and
    // dropped. The toast below is shown afterwards in every case.
    runCatching {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(label, text))
    }
    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
}

fun errorMessage(e: Throwable?): String {
    // A null throwable, a null message or a blank message such as "  " all give the fallback text;
    // any other message is returned unchanged.
    return e?.message?.takeIf { it.isNotBlank() } ?: "Something went wrong \u00b7 try again"
}
