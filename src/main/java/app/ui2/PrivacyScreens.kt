package app.ui2

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material.icons.outlined.VoiceOverOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import com.talvovia.app2.data.BlockedUser
import com.talvovia.app2.data.PhoneState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * route "privacy" (account.php?a=privacy_all): private account, activity status, peace mode, who
 * may message and call, and links to the pages beside it; [onOpen] opens those routes
 * (follow_requests, hidden_words, restricted, blocked).
 */
@Composable
fun PhoneVerificationScreen(onOpen: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // One holder per field of the page (applyPrivacyState fills them from the server's answer).
    val isPrivate = remember { mutableStateOf(false) }
    val showActivity = remember { mutableStateOf(false) }
    val peaceMode = remember { mutableStateOf(false) }
    val msgFrom = remember { mutableStateOf("") }
    val callFrom = remember { mutableStateOf("") }
    val followRequests = remember { mutableIntStateOf(0) }
    val hiddenWords = remember { mutableStateOf("") }
    val restricted = remember { mutableIntStateOf(0) }
    val loaded = remember { mutableStateOf(false) }
    val picker = remember { mutableStateOf<String?>(null) }
    var loadError by remember { mutableStateOf<String?>(null) }
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(reload) {
        ApiClient.fetchPrivacyState()
            .onSuccess { applyPrivacyState(isPrivate, showActivity, peaceMode, msgFrom, callFrom, followRequests, hiddenWords, restricted, loaded, it) }
            .onFailure { loadError = it.message ?: "" }
    }
    if (!loaded.value) {
        val failed = loadError
        // A failed load offers a retry (WalletScreens.showErrorMessage) instead of a skeleton that never fills.
        if (failed != null) {
            WalletScreens.showErrorMessage("Couldn't load your privacy settings", failed, { loadError = null; reload++ }, null, currentComposer, 0, 8)
        } else {
            Column(Modifier.padding(16.dp)) { SkeletonCard(Modifier.fillMaxWidth().height(160.dp)) }
        }
        return
    }
    // Each change sends only its own field (launchPrivacySave); the page then shows what the server answered.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SoftCard {
            // Each switch is the first commit's PrivacyToggleHandler (kind 0 is_private, 1 show_activity, 2
            // peace_mode): the switch takes the new value, then the field is saved as 1 / 0.
            val toggles = remember(scope, context) {
                listOf(
                    PrivacyToggleHandler(0, context, scope, followRequests, restricted, isPrivate, showActivity, peaceMode, msgFrom, callFrom, hiddenWords, loaded),
                    PrivacyToggleHandler(1, context, scope, followRequests, restricted, showActivity, isPrivate, peaceMode, msgFrom, callFrom, hiddenWords, loaded),
                    PrivacyToggleHandler(2, context, scope, followRequests, restricted, peaceMode, isPrivate, showActivity, msgFrom, callFrom, hiddenWords, loaded),
                )
            }
            @Suppress("UNCHECKED_CAST")
            val toggle: (Int) -> (Boolean) -> Unit = { kind -> toggles[kind] as (Boolean) -> Unit }
            AppSwitchRow("Private account", isPrivate.value, "Only approved followers see your posts", toggle(0))
            AppSwitchRow("Show activity status", showActivity.value, "Others see when you were last active", toggle(1))
            AppSwitchRow("Peace mode", peaceMode.value, "Hide comments and messages with words you filter", toggle(2))
        }
        SoftCard {
            // Who may message / call: each row opens the picker (ResetFilterAction 25 "msg", 26 "call").
            fun audienceLabel(key: String) = audienceOptions.firstOrNull { it.first == key }?.second ?: key
            PrivacyItem("Who can message me", audienceLabel(msgFrom.value), ResetFilterAction(25, picker) as () -> Unit, null, currentComposer, 0, 0)
            PrivacyItem("Who can call me", audienceLabel(callFrom.value), ResetFilterAction(26, picker) as () -> Unit, null, currentComposer, 0, 0)
        }
        SoftCard {
            // The pages beside this one, each a PrivacySettingsKt.PrivacyItem with its icon in the slot.
            PrivacyItem("Follow requests", if (followRequests.intValue > 0) "${followRequests.intValue} waiting" else "None waiting", { onOpen("follow_requests") }, iconSlot(Icons.Outlined.PersonAdd), currentComposer, 0, 0)
            PrivacyItem("Hidden words", hiddenWords.value.ifBlank { "No words hidden" }, { onOpen("hidden_words") }, iconSlot(Icons.Outlined.VisibilityOff), currentComposer, 0, 0)
            PrivacyItem("Restricted accounts", "${restricted.intValue} restricted", { onOpen("restricted") }, iconSlot(Icons.Outlined.VoiceOverOff), currentComposer, 0, 0)
            PrivacyItem("Blocked accounts", "People you blocked", { onOpen("blocked") }, iconSlot(Icons.Outlined.Block), currentComposer, 0, 0)
        }
    }
    // The open picker: the first commit's MessagePrivacySettings (its rows save through SendMessageAction
    // kind 2, which closes the picker); a dismiss closes it unchanged (ResetFilterAction 27).
    picker.value?.let { mode ->
        AlertDialog(
            onDismissRequest = ResetFilterAction(27, picker) as () -> Unit,
            confirmButton = {},
            title = { Text(if (mode == "msg") "Who can message me" else "Who can call me") },
            text = {
                MessagePrivacySettings(context, scope, mode, if (mode == "msg") msgFrom.value else callFrom.value, followRequests, restricted, msgFrom, isPrivate, showActivity, peaceMode, callFrom, hiddenWords, loaded, picker)
                    .invoke(currentComposer, 0)
            },
        )
    }
}

/** A privacy row's icon as the composable slot PrivacyItem takes. */
@Composable
private fun iconSlot(icon: ImageVector): h1.a_2 = remember(icon) {
    val block: @Composable () -> Unit = { Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(22.dp)) }
    h1.a_2(icon.name.hashCode(), block, true)
}

/**
 * route "phone_verify" (account.php?a=phone): the phone number on the account and its state; the
 * verify button opens [verificationDialog] (number, then SMS code). [required] is set when the app
 * asks for a verified number before going on: then, once verified, [onResult] gets the route to go
 * on to ("me"); otherwise [onBack] returns.
 */
@Composable
fun TwoFactorScreen(required: Boolean, onBack: () -> Unit, onResult: (String) -> Unit) {
    val phoneState = remember { mutableStateOf<PhoneState?>(null) }
    var phone by phoneState
    var verifying by remember { mutableStateOf(false) }
    var reload by remember { mutableStateOf(0) }
    var loadError by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(reload) { ApiClient.fetchPhone().onSuccess { phone = it }.onFailure { loadError = it.message ?: "" } }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SoftCard {
            val current = phone
            when {
                current == null && loadError != null -> WalletScreens.showErrorMessage("Couldn't load your phone number", loadError ?: "", { loadError = null; reload++ }, null, currentComposer, 0, 8)
                current == null -> SkeletonCard(Modifier.fillMaxWidth().height(56.dp))
                current.verified -> text("Verified: ${current.masked.ifBlank { current.phone }}", AppColors.success)
                current.phone.isNotBlank() -> text("Not verified: ${current.masked.ifBlank { current.phone }}")
                else -> text("No phone number on your account yet.")
            }
            if (required) text("A verified phone number is needed to go on.")
            PrimaryButton(if (phone?.verified == true) "Change number" else "Verify phone") { verifying = true }
        }
        phone?.pending?.let { pending -> if (!verifying) PendingPhoneCode(pending.phone, phoneState) }
    }
    if (verifying) verificationDialog({ verifying = false }) {
        verifying = false
        reload++
        if (required) onResult("me") else onBack()
    }
}

/**
 * A verification already started on [number] (PhoneState.pending): the SMS code is confirmed here
 * (PhoneCodeAction mode 0) or sent again (mode 1); each reply replaces the screen's [phoneState],
 * so a confirmed number shows as verified.
 */
@Composable
private fun PendingPhoneCode(number: String, phoneState: MutableState<PhoneState?>) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val code = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    SoftCard {
        text("Code sent to $number.")
        AppTextField(code.value, { code.value = it }, "Verification code")
        PrimaryButton("Confirm code", busy.value) {
            busy.value = true
            scope.launch { PhoneCodeAction(0, code, phoneState, context, busy).run() }
        }
        // The first commit's AppSuspendLambda kind 14: account.php?a=phone "start" again on the pending number.
        TextButton(onClick = {
            busy.value = true
            scope.launch { app.actions.AppSuspendLambda(phoneState.value, phoneState, context, busy, 14).invoke(this) }
        }, enabled = !busy.value) { Text("Resend code") }
    }
}

/** route "hidden_words" (account.php?a=privacy_all, hidden_words): the comma-separated words to hide. */
@Composable
fun hiddenWordsSettings() {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var words by remember { mutableStateOf<String?>(null) }
    var loadError by remember { mutableStateOf<String?>(null) }
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(reload) { ApiClient.fetchPrivacyState().onSuccess { words = it.hidden_words }.onFailure { loadError = it.message ?: "" } }
    val current = words
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (current == null && loadError != null) { WalletScreens.showErrorMessage("Couldn't load your hidden words", loadError ?: "", { loadError = null; reload++ }, null, currentComposer, 0, 8); return@Column }
        if (current == null) { SkeletonCard(Modifier.fillMaxWidth().height(120.dp)); return@Column }
        text("Comments and messages with these words are hidden from you. Separate words with commas.")
        AppTextField(current, { words = it }, "Hidden words")
        PrimaryButton("Save") {
            scope.launch {
                ApiClient.setPrivacyState("hidden_words" to current.trim())
                    .onSuccess { words = it.hidden_words; Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show() }
                    .onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
            }
        }
    }
}

/** route "restricted": the restricted accounts, each with "Unrestrict" (account.php?a=restricts / restrict). */
@Composable
fun restrictedUsersContent(onOpenProfile: (Int) -> Unit) {
    val scope = rememberCoroutineScope()
    val usersState = remember { mutableStateOf<List<BlockedUser>?>(null) }
    var users by usersState
    // The list loads through the first commit's ScopedLaunchAction (case 2: FetchCoroutine 7, account.php?a=restricts).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = ScopedLaunchAction(scope, usersState, null, 2) as suspend CoroutineScope.() -> Unit)
    val current = users
    if (current == null) { Column(Modifier.padding(16.dp)) { SkeletonCard(Modifier.fillMaxWidth().height(56.dp)) }; return }
    if (current.isEmpty()) { EmptyState("Nobody restricted", "Restricted people's comments only show to them"); return }
    LazyColumn(contentPadding = PaddingValues(vertical = 8.dp)) {
        // The restricted rows (UserListItems variant 1); Unrestrict runs UnblockUserAction, whose
        // successful unrestrict reloads the list from the server (BlockUserAction, mode 1).
        @Suppress("UNCHECKED_CAST")
        items(current.size, itemContent = UserListItems(current, { onOpenProfile((it as BlockedUser).id) }, scope, usersState as MutableState<Any?>, 1))
    }
}

/** The privacy screens the navigation graph opens, called with the route's callbacks and Composer. */
object PrivacyScreens {
    /** route "restricted": a tap on a row passes the user id on. */
    @JvmStatic
    fun RestrictedUsersList(onOpenProfile: (Any?) -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { restrictedUsersContent { id -> onOpenProfile(id) } }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
