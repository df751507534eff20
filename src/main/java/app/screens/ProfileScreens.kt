package app.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Security
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.Policy
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material.icons.outlined.SupportAgent
import androidx.compose.material.icons.outlined.TheaterComedy
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material.icons.outlined.VoiceOverOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.Surface
import app.api.ApiClient
import app.ui2.AgencyActions
import app.ui2.AppColors
import app.ui2.AppSwitchRow
import app.ui2.AppTextField
import app.ui2.PrimaryButton
import app.ui2.ProfileScreen
import app.ui2.SettingsNavigationLambda
import app.ui2.SoftCard
import app.ui2.deleteConfirmDialog
import app.ui2.defaultSpec
import app.ui2.text
import com.talvovia.app2.data.QxSound
import com.talvovia.app2.data.RouteInvoker
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.SettingsResponse
import kotlinx.coroutines.launch

/**
 * route "me": the signed-in user's own profile ([userId] null; app.ui2.ProfileScreen). [onRoute]
 * opens a route; [onOpenPost] the posts viewer of (user id, index); [onSignOut] signs out;
 * [onMenu] takes the route keys of the page's shortcuts, "verify_email" among them, which opens
 * [ActionDialog]; [onOpenList] opens the follower/following list of (user id, kind). The page's
 * menu button ("menu") opens the account menu, the first commit's ScreenLambda2 kind 0, in a sheet
 * over the app's navigator: a row opens its route, Sign out runs [onSignOut] (UiAction kinds 1, 2).
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun PrimaryScreen(
    userId: Int?,
    onRoute: (String) -> Unit,
    onOpenPost: (Int, Int) -> Unit,
    onSignOut: () -> Unit,
    onMenu: (String) -> Unit,
    onOpenList: (Int, String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val menu = remember { mutableStateOf(false) }
    val context = LocalContext.current
    ProfileScreen(userId, { route ->
        when (route) { "verify_email" -> onMenu(route); "menu" -> menu.value = true; else -> onRoute(route) }
    }, onOpenPost, onOpenList)
    if (menu.value) {
        androidx.compose.material3.ModalBottomSheet(onDismissRequest = { menu.value = false }) {
            app.ui.ScreenLambda2(scope, (context as com.talvovia.app2.MainActivity).navigator, menu, onSignOut, 0).invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }
}

/**
 * The e-mail verification dialog of the "me" page (account.php?a=otp): sends a code to the
 * account's e-mail, then checks the typed code; [onConfirm] runs once verified, [onDismiss] closes.
 */
@Composable
fun ActionDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val me by Session.me.collectAsState()
    val codeState = remember { mutableStateOf("") }
    var code by codeState
    var sent by remember { mutableStateOf(false) }
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Verify your email") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                text(if (sent) "Enter the code we sent to ${me?.email ?: "your email"}." else "We'll send a code to ${me?.email ?: "your email"}.")
                if (sent) AppTextField(code, { code = it }, "Verification code")
                error?.let { text(it, AppColors.error) }
            }
        },
        confirmButton = {
            if (!sent) PrimaryButton("Send code", busy) {
                scope.launch {
                    busy = true
                    ApiClient.verifyOtp("send", "")
                        .onSuccess { if (it.ok) { sent = true; error = null } else error = it.error ?: "Could not send the code" }
                        .onFailure { error = it.message }
                    busy = false
                }
            } else {
                // The code step's Confirm is the first commit's InputFieldContent: active for a six-character
                // code while nothing is under way ("Sending…" meanwhile); it checks the typed code with b0.k2_2
                // kind 2 (account.php?a=otp "verify": a toast, the session reloads, then [onConfirm] and [onDismiss]).
                val confirm = remember(codeState, busy) {
                    app.ui2.InputFieldContent(busy, { _: String ->
                        busy = true
                        scope.launch { b0.k2_2(codeState, onConfirm, onDismiss, busyState, context, errorState, 2).invoke(this) }
                        Unit
                    }, codeState)
                }
                confirm.invoke(androidx.compose.runtime.currentComposer, 0)
            }
        },
        dismissButton = {
            // Once a code is out, "Resend code" asks for a new one (ConfigOrResendJob mode 1 toasts the outcome).
            if (sent) TextButton(onClick = { scope.launch { app.ui.ConfigOrResendJob(context, 1).run() } }) { Text("Resend code") }
            TextButton(onClick = onDismiss) { Text("Close") }
        },
        properties = defaultSpec(),
    )
}

/**
 * route "settings": account details (social.php?a=settings), the menu of settings pages, the
 * game and gift sounds, sign-out and account deletion. [onOpen] opens an app route, [onOpenWeb]
 * a page of the website (paths starting with "/"), [onSignOut] signs out, [onDeleted] runs after
 * the account was deleted (the session is already cleared then).
 */
@Composable
fun SecondaryScreen(onOpen: (String) -> Unit, onSignOut: () -> Unit, onOpenWeb: (String) -> Unit, onDeleted: () -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val settingsState = remember { mutableStateOf<SettingsResponse?>(null) }
    var settings by settingsState
    // DataLoadJob 10 also fills the country and the gender; this screen doesn't show them.
    val country = remember { mutableStateOf<Any?>(null) }
    val gender = remember { mutableStateOf<Any?>(null) }
    var deleting by remember { mutableStateOf(false) }
    // Raised while "Download my data" runs (AgencyActions -> ExportJob, account.php?a=export).
    val exporting = remember { mutableStateOf(false) }
    // "Account & security" (e-mail change, two-factor, fingerprint sign-in) opens over the settings.
    var security by remember { mutableStateOf(false) }
    // "Show my age": the apply state (FetchCoroutine kind 2, social.php?a=apply_state) holds the saved choice; the
    // switch runs the first commit's b0.k2_2 kind 4 (social.php?a=settings "show_age"), which loads it again.
    val applyState = remember { mutableStateOf<Any?>(null) }
    val showAge = remember { androidx.compose.runtime.mutableIntStateOf(0) }
    val ageBusy = remember { mutableStateOf(false) }
    val ageError = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit, block = app.ui2.FetchCoroutine(applyState, null, 2) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    // The settings' load (ChainCoroutine kind 5: DataLoadJob 10, social.php?a=settings; it applies the sounds too).
    LaunchedEffect(Unit, block = app.ui2.ChainCoroutine(scope, settingsState, country, gender, null, 5) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    val go: (String) -> Unit = remember(onOpen, onOpenWeb) { { route: String -> if (route.startsWith("/")) onOpenWeb(route) else onOpen(route) } }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        settings?.let { s ->
            SoftCard {
                text("@${s.username}", AppColors.textPrimary)
                if (s.email.isNotBlank()) text(s.email)
                if (s.phone.isNotBlank()) text(s.phone)
                if (s.country.isNotBlank()) text("Country: ${s.country} · ${s.currency}")
            }
        }
        SoftCard {
            MenuRow(Icons.Outlined.Edit, "Edit profile", RouteInvoker(go, 19))
            MenuRow(Icons.Outlined.Security, "Account & security", { security = true })
            MenuRow(Icons.Outlined.Lock, "Privacy", RouteInvoker(go, 22))
            MenuRow(Icons.Outlined.Phone, "Phone number", RouteInvoker(go, 21))
            MenuRow(Icons.Outlined.TheaterComedy, "Stage profile", RouteInvoker(go, 23))
            MenuRow(Icons.Outlined.Notifications, "Notifications", RouteInvoker(go, 24))
            MenuRow(Icons.Outlined.Download, if (exporting.value) "Exporting your data…" else "Download my data", AgencyActions(scope, exporting, context))
        }
        SoftCard {
            MenuRow(Icons.Outlined.PersonAdd, "Follow requests", SettingsNavigationLambda(go, 0))
            MenuRow(Icons.Outlined.VisibilityOff, "Hidden words", SettingsNavigationLambda(go, 1))
            MenuRow(Icons.Outlined.VoiceOverOff, "Restricted accounts", SettingsNavigationLambda(go, 2))
            MenuRow(Icons.Outlined.Block, "Blocked accounts", SettingsNavigationLambda(go, 3))
        }
        SoftCard {
            MenuRow(Icons.Outlined.Storefront, "Reseller payment details", SettingsNavigationLambda(go, 4))
            MenuRow(Icons.Outlined.Description, "My reseller orders", SettingsNavigationLambda(go, 5))
            MenuRow(Icons.Outlined.Storefront, "Reseller panel", RouteInvoker(go, 28))
        }
        settings?.let { s ->
            SoftCard {
                AppSwitchRow("Gift sounds", s.gift_sound == 1, null) { on -> saveSounds(scope, context, on, s.game_sound == 1) { settings = it } }
                AppSwitchRow("Game sounds", s.game_sound == 1, null) { on -> saveSounds(scope, context, s.gift_sound == 1, on) { settings = it } }
            }
        }
        (applyState.value as com.talvovia.app2.data.ApplyState?)?.let { a ->
            SoftCard {
                AppSwitchRow("Show my age", a.show_age == 1, null) { on ->
                    if (!ageBusy.value) {
                        showAge.intValue = if (on) 1 else 0
                        scope.launch { b0.k2_2(ageBusy, ageError, showAge, applyState, 4).invoke(this) }
                    }
                }
                ageError.value?.let { text(it, AppColors.error) }
            }
        }
        SoftCard {
            MenuRow(Icons.Outlined.SupportAgent, "Help & support", RouteInvoker(go, 27))
            MenuRow(Icons.Outlined.Policy, "Privacy policy", RouteInvoker(go, 25))
            MenuRow(Icons.Outlined.Description, "Terms of service", RouteInvoker(go, 26))
        }
        PrimaryButton("Sign out") { onSignOut() }
        TextButton(onClick = { deleting = true }) { Text("Delete account", color = AppColors.danger) }
    }
    if (deleting) deleteConfirmDialog({ deleting = false }) { deleting = false; onDeleted() }
    if (security) {
        Dialog(onDismissRequest = { security = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            // A dialog's own context is a theme wrapper; the account screen's fingerprint switch seals
            // through the activity, so the screen gets the activity's context.
            androidx.compose.runtime.CompositionLocalProvider(LocalContext provides context) {
                Surface(Modifier.fillMaxSize()) { app.ui2.showAccountScreen() }
            }
        }
    }
}

/** A settings menu line, the first commit's link row (ScreenLambda2 kind 5); a tap runs [action] (a RouteInvoker or SettingsNavigationLambda). */
@Composable
private fun MenuRow(icon: ImageVector, title: String, action: Function0<*>) {
    app.ui.ScreenLambda2({ action.invoke(); Unit }, icon, title, null).invoke(null, androidx.compose.runtime.currentComposer, 0)
}

/** Saves both sound switches (social.php?a=settings, "sounds") and applies them to QxSound. */
private fun saveSounds(
    scope: kotlinx.coroutines.CoroutineScope, context: android.content.Context, gift: Boolean, game: Boolean,
    onSaved: (SettingsResponse) -> Unit,
) {
    scope.launch {
        ApiClient.updateSettings("sounds", arrayOf("gift_sound" to (if (gift) 1 else 0), "game_sound" to (if (game) 1 else 0)))
            .onSuccess { QxSound.apply(it.gift_sound == 1, it.game_sound == 1); onSaved(it) }
            .onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
    }
}
