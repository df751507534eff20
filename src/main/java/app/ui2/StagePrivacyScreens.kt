/*
 * Compose screens for account-side settings: a searchable follower or following list, the stage
 * (live broadcast) profile editor, a wardrobe of profile frames and entrance shows with a buy or
 * equip dialog, a blocked-users list, and bottom sheets for account deletion and phone
 * verification. Each screen keeps its own remembered state, loads from ApiClient in a
 * LaunchedEffect or in a coroutine from rememberCoroutineScope, and draws skeleton cards while
 * that state is still null. Every stage-profile call passes its Result to handleStageResult, which
 * either shows a toast or copies the returned state into the profile, name and bio holders. Both
 * bottom sheets block screen capture.
 */
@file:JvmName("StagePrivacyScreens")

package app.ui2

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Celebration
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.SecureFlagPolicy
import app.api.ApiClient
import coil.compose.AsyncImage
import com.talvovia.app2.data.BlockedUser
import com.talvovia.app2.data.FollowUser
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.StageState
import com.talvovia.app2.data.WardrobeItem
import f0.O
import com.talvovia.app2.data.WardrobeResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.HashMap

/** Stage privacy settings: key sent to the server and the label shown to the user. */
@JvmField val privacyOptions: List<Pair<String, String>> = listOf(
  "shield_social" to "Hide my live from people I follow / who follow my real profile",
  "shield_following" to "Hide my live from people I follow",
  "shield_contacts" to "Hide my live from my phone contacts",
  "shield_visitors" to "Hide my live from recent profile visitors",
  "shield_poster" to "Hide my live from people who liked my posts",
  "hide_my_city" to "Hide my city",
  "hide_my_state" to "Hide my state",
  "hide_my_country" to "Hide my country",
  "hide_nearby" to "Never show me in Nearby",
  "hide_search_real" to "Do not link my real profile in search",
  "hide_suggest" to "Do not suggest my live to my real network",
  "hide_rankings" to "Keep me out of rankings",
  "hide_gift_totals" to "Hide my gift totals",
  "hide_stage_location" to "Hide location on the stage profile",
  "fans_only" to "Fans only: viewers must follow my stage first",
  "watermark" to "Watermark my live picture",
  "quiet_push" to "No push about my live to my real network",
  "stage_dm" to "Stage DMs go to a separate inbox")

/**
 * This is a top-level value, so one map lives for the whole process and is shared by every caller.
 * java.util.HashMap does no locking of its own.
 */
val sharedCache = HashMap<String, Any>()

@Composable
fun webView(url: String, modifier: Modifier) {
  // AndroidView calls the factory only once, when the view is first created, and no update lambda
  // is given. A later change to url therefore does not reload the page.
  AndroidView(factory = { c ->
    WebView(c).apply {
      // With this setting, a page loaded over https cannot pull in http subresources.
      settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
      settings.javaScriptEnabled = true
      settings.domStorageEnabled = true
      // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
      // another app.
      webViewClient = WebViewClient()
      loadUrl(url)
    }
  }, modifier = modifier)
}

// --- Followers / following ---
@Composable
fun followList(targetId: Int, kind: String, onOpenProfile: (Int) -> Unit) {
  val scope = rememberCoroutineScope()
  // Null means the list has not loaded yet, and the skeleton is shown. An empty list means it
  // loaded and has no users, and the empty state is shown.
  var items by remember { mutableStateOf<List<FollowUser>?>(null) }
  var search by remember { mutableStateOf("") }
  // The effect is keyed on search, so each keystroke cancels the running fetch and starts a new
  // one with the current text. A failed fetch leaves items unchanged, so the earlier results or
  // the skeleton stay on screen.
  LaunchedEffect(search) { ApiClient.getFollowList(targetId, kind, search).onSuccess { items = it.users } }
  Column(Modifier.fillMaxSize()) {
    OutlinedTextField(
      value = search,
      onValueChange = { search = it },
      modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
      placeholder = { Text("Search $kind") },
      leadingIcon = { Icon(Icons.Outlined.Search, null) },
      singleLine = true,
      shape = RoundedCornerShape(14.dp))
    // The value is copied to a local so that the null and empty checks below can smart-cast it. A
    // delegated property cannot be smart-cast.
    val shown = items
    when {
      // Six fixed placeholder rows fill the space while the first response is pending.
      shown == null -> Column(Modifier.padding(16.dp)) { repeat(6) { SkeletonCard(Modifier.fillMaxWidth().height(56.dp)); Spacer(Modifier.height(8.dp)) } }
      // Only the exact kind "followers" gets the follower wording. Any other kind gets the
      // following wording.
      shown.isEmpty() -> EmptyState(
        if (kind == "followers") "No followers yet" else "Not following anyone yet",
        if (kind == "followers") "Go live and share posts to grow" else "Find people in Search")
      else -> LazyColumn {
        // For username "ana" with a blank name, vip 2 and follows_me true, the title is "@ana" and
        // the subtitle is "@ana · VIP 2 · follows you". The trailing label "Me" takes precedence
        // over "Following". The icon is muted for users who are not friends.
        items(shown) { u ->
          ListRow(title = u.name.ifBlank { "@" + u.username }, subtitle = "@" + u.username + (if (u.vip > 0) " · VIP " + u.vip else "") + (if (u.follows_me) " · follows you" else ""),
            icon = "👤", iconMuted = !u.friend,
            trailing = if (u.me) "Me" else if (u.following) "Following" else "", onClick = { onOpenProfile(u.id) })
        }
      }
    }
  }
}

// --- Stage profile ---
@Composable
fun stageProfile() {
  val scope = rememberCoroutineScope()
  val context = LocalContext.current
  // Null until the first stage result arrives. Name and bio live in their own states so the text
  // fields can be edited without changing profile.
  val profile = remember { mutableStateOf<StageState?>(null) }
  val name = remember { mutableStateOf("") }
  val bio = remember { mutableStateOf("") }
  // The level starts at "city" and stays local until Save location sends it.
  var locationLevel by remember { mutableStateOf("city") }
  var locationText by remember { mutableStateOf("") }
  var hideFrom by remember { mutableStateOf("") }
  // Loads once when the screen enters composition. A failed load leaves profile null, so the
  // skeleton stays.
  LaunchedEffect(Unit) { handleStageResult(profile, name, bio, context, ApiClient.stageState()) }
  // The picked photo goes through UriPickerCallback kind 0 (StageAvatarUpload with the typed name and bio).
  @Suppress("UNCHECKED_CAST")
  val pickPhoto = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), UriPickerCallback(scope, context, profile, name, bio) as (android.net.Uri?) -> Unit)
  val stage = profile.value
  // Returning early from a composable is allowed. Nothing below this point is composed until a
  // stage state exists.
  if (stage == null) {
    Column(modifier = Modifier.padding(16.dp)) {
      SkeletonCard(Modifier.fillMaxWidth().height(160.dp))
    }
    return
  }
  Column(
    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 32.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp)) {
    Surface(shape = MaterialTheme.shapes.large, color = Color.Transparent) {
      text("This profile is used only for live broadcasts and stage chat. It is never shown on your real profile.", null)
    }
    SoftCard {
      PrimaryButton("Change live photo") { pickPhoto.launch("image/*") }
      AppTextField(name.value, { name.value = it }, "Live name (public on the stage)")
      AppTextField(bio.value, { bio.value = it }, "Live bio (public on the stage)")
      // Sends the typed name and bio. On success, handleStageResult puts the server's stage_name
      // and stage_bio back into the fields.
      PrimaryButton("Save") {
        scope.launch {
          handleStageResult(profile, name, bio, context, ApiClient.stageState(name.value, bio.value))
        }
      }
    }
    SoftCard {
      // Each switch sends only its own flag, then refetches the stage state. The switch position
      // shown comes from that refetch.
      // The stage profile itself on or off: toggleFlag sends account.php?a=stage action "toggle"; the switch shows the reply.
      // UriPickerCallback kind 1 launches ToggleAndUploadCoroutine (toggleFlag).
      @Suppress("UNCHECKED_CAST")
      AppSwitchRow("Stage profile on", stage.on == 1, null, UriPickerCallback(scope, profile, name, bio, context) as (Boolean) -> Unit)
      HorizontalDivider()
      // A flag counts as on only when its settings value equals 1. A missing key shows the switch
      // as off.
      AppSwitchRow("Fans only (viewers must follow my stage profile first)", stage.settings["fans_only"] == 1, null)
        { on -> scope.launch { ApiClient.stagePrivacy(fans_only = on); handleStageResult(profile, name, bio, context, ApiClient.stageState()) } }
      // Hide city, state and country follow the fans-only pattern: send one flag, then refetch the
      // whole stage state.
      HorizontalDivider(); AppSwitchRow("Hide my city", stage.settings["hide_my_city"] == 1, null) { scope.launch { ApiClient.stagePrivacy(hide_my_city = it); handleStageResult(profile, name, bio, context, ApiClient.stageState()) } }
      HorizontalDivider(); AppSwitchRow("Hide my state", stage.settings["hide_my_state"] == 1, null) { scope.launch { ApiClient.stagePrivacy(hide_my_state = it); handleStageResult(profile, name, bio, context, ApiClient.stageState()) } }
      HorizontalDivider(); AppSwitchRow("Hide my country", stage.settings["hide_my_country"] == 1, null) { scope.launch { ApiClient.stagePrivacy(hide_my_country = it); handleStageResult(profile, name, bio, context, ApiClient.stageState()) } }
    }
    SoftCard {
      Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The three buttons act as one radio group. Exactly one level is selected at any time.
        ActionButton("City", locationLevel == "city") { locationLevel = "city" }
        ActionButton("State", locationLevel == "state") { locationLevel = "state" }
        ActionButton("Country", locationLevel == "country") { locationLevel = "country" }
      }
      AppTextField(locationText, { locationText = it }, "Location shown on the stage")
      PrimaryButton("Save location") {
        // Sends the selected level together with the free text. The reply goes through
        // handleStageResult, like the other stage calls.
        scope.launch { handleStageResult(profile, name, bio, context, ApiClient.stageLocation(locationLevel, locationText)) }
      }
    }
    SoftCard {
      AppTextField(hideFrom, { hideFrom = it }, "Hide my live from @username")
      PrimaryButton("Hide") {
        // The username is sent exactly as typed, and the field is not cleared afterwards.
        scope.launch { handleStageResult(profile, name, bio, context, ApiClient.stageHideFrom(hideFrom)) }
      }
    }
  }
}

// --- Profile frames + entrance shows ---
@Composable
fun wardrobeScreen(onTopUp: () -> Unit) {
  val scope = rememberCoroutineScope()
  val context = LocalContext.current
  // Kept as a MutableState and also delegated through tab, so helper lambdas can receive and write
  // the same state object.
  val tabState = remember { mutableStateOf("frames") }
  var tab by tabState
  val wardrobeState = remember { mutableStateOf<WardrobeResponse?>(null) }
  var wardrobe by wardrobeState
  // The item whose Buy was tapped (a row's Buy sets it); the dialog below asks about it.
  val previewState = remember { mutableStateOf<WardrobeItem?>(null) }
  var preview by previewState
  LaunchedEffect(tab) { ApiClient.getWardrobe("wardrobe").onSuccess { wardrobe = it } }
  // me is the session user. The dialog's balance label reads it, while the buy check compares
  // against wardrobe.qp.
  val me by Session.me.collectAsState()
  Column(Modifier.fillMaxSize()) {
    Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      ActionButton("Profile frames", tab == "frames") { tab = "frames" }
      ActionButton("Entrance shows", tab == "entrance") { tab = "entrance" }
    }
    val current = wardrobe
    // Skeleton and early return until the first wardrobe response arrives. A failed fetch keeps
    // the skeleton.
    if (current == null) { Column(modifier = Modifier.padding(16.dp)) { SkeletonCard(Modifier.fillMaxWidth().height(200.dp)) }; return }
    val list = if (tab == "frames") current.frames else current.shows
    LazyColumn(contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 32.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
      // The first commit's rows: WardrobeItemContent, a themed Surface per item around ShopScreenLambda kind 0
      // (picture, name, status, Equip / Unequip or Buy).
      O(list.size, null, { null }, h1.a_2(-1471900732, WardrobeItemContent(list, me, tabState, scope, context, wardrobeState, previewState), true))
    }
  }
  // The dialog is shown whenever preview is non-null. Its confirm slot picks one of three actions.
  // An owned item shows Equip. Otherwise, if wardrobe.qp is at least price_qp, the confirm action
  // appears: with 500 QP and a price of 300 the user can confirm, while a price of 800 shows Get
  // coins. A null wardrobe counts as 0.
  preview?.let { item ->
    AlertDialog(
      onDismissRequest = { preview = null },
      confirmButton = {
        if (item.owned) SuccessButton("Equip", dismiss = { preview = null }) {
          // Wearing sends frame_id on the frames tab and show_id otherwise, with on set to 1. On
          // success it toasts, closes the dialog and reloads the wardrobe so the equipped state
          // refreshes.
          scope.launch { ApiClient.postAccountAction(tab, "wear", arrayOf((if (tab == "frames") "frame_id" else "show_id") to item.id, "on" to 1)).onSuccess { Toast.makeText(context, "Equipped", Toast.LENGTH_SHORT).show(); preview = null; ApiClient.getWardrobe("wardrobe").onSuccess { wardrobe = it } } }
        }
        // After an unlock, the item list and the session user are both reloaded, so the owned
        // state and the balance shown below are updated (ShopScreenLambda kind 1: Confirm, BuyItemAction).
        else if ((wardrobe?.qp ?: 0L) >= item.price_qp) ShopScreenLambda(context, item, scope, { preview = null }, tabState, wardrobeState, previewState)()
        else PrimaryButton("Get coins", dismiss = { preview = null }) { onTopUp() }
      },
      dismissButton = { TextButton(onClick = { preview = null }) { Text("Close") } },
      title = { Text(item.name) },
      text = {
        Column {
          // The poster image is shown only when its string starts with "http". Null or other
          // values show no image.
          item.poster?.takeIf { it.startsWith("http") }?.let { AsyncImage(it, null, Modifier.fillMaxWidth().padding(16.dp)) }
          text("Balance: ${me?.qp ?: 0} QP", null)
        }
      },
      properties = defaultSpec())
  }
}

// --- Blocked users ---
@Composable
fun blockedUsersContent(onOpenProfile: (Int) -> Unit) {
  val scope = rememberCoroutineScope()
  // Null means still loading and shows the skeleton. An empty list shows the empty state.
  val usersState = remember { mutableStateOf<List<BlockedUser>?>(null) }
  var users by usersState
  // The list loads through the first commit's ScopedLaunchAction (case 0: FetchCoroutine 0, account.php?a=blocks).
  @Suppress("UNCHECKED_CAST")
  LaunchedEffect(Unit, block = ScopedLaunchAction(scope, usersState, null, 0) as suspend CoroutineScope.() -> Unit)
  val current = users
  if (current == null) { Column(modifier = Modifier.padding(16.dp)) { SkeletonCard(Modifier.fillMaxWidth().height(56.dp)) }; return }
  if (current.isEmpty()) { EmptyState("Nobody blocked", "Blocked people cannot message you or see your posts"); return }
  LazyColumn(contentPadding = PaddingValues(vertical = 8.dp)) {
    // Tapping the row opens the profile. The trailing Unblock action is handled separately, in the
    // last lambda.
    items(current) { user ->
      ListRow(user.name.ifBlank { "@" + user.username }, "@" + user.username, "👤",
        trailing = "Unblock", onClick = { onOpenProfile(user.id) }) {
        // A successful unblock reloads the list from the server (BlockUserAction, mode 0).
        scope.launch { BlockUserAction(user, scope, usersState, 0).run() }
      }
    }
  }
}

// --- Account deletion ---
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun deleteConfirmDialog(onDismiss: () -> Unit, onDeleted: () -> Unit) {
  val scope = rememberCoroutineScope()
  // Password, busy and error are held as MutableState objects so the delete lambda can read and
  // write them from outside this composable.
  val passwordState = remember { mutableStateOf("") }
  var password by passwordState
  var typed by remember { mutableStateOf("") }
  val busyState = remember { mutableStateOf(false) }
  var busy by busyState
  val errorState = remember { mutableStateOf<String?>(null) }
  var error by errorState
  // Screen capture stays blocked on this sheet.
  val securePolicy = SecureFlagPolicy.SecureOn
  ModalBottomSheet(onDismissRequest = onDismiss, properties = ModalBottomSheetProperties(securePolicy = securePolicy)) {
    Column(Modifier.padding(16.dp)) {
      Text("Delete account")
      text("This permanently deletes your account, coins, stage, privacy settings, and posts. Financial records may be retained where law requires safety or fraud review. This cannot be undone.")
      // AppSecureField is used for the password, while the confirmation text uses a plain field.
      AppSecureField(password, { password = it }, "Re-enter password")
      AppTextField(typed, { typed = it }, "Type DELETE to confirm")
      DangerButton("Delete permanently", busy = busy) {
        // The check is an exact, case-sensitive match. "delete" or " DELETE" sets the error and
        // sends nothing, and busy stays false.
        if (typed != "DELETE") { error = "Type DELETE to confirm"; return@DangerButton }
        // busy is set before the coroutine launches, so the button shows busy from the moment it
        // is tapped.
        busy = true
        // Only the password is sent, and only once the typed
        // text is "DELETE". The first commit's AppSuspendLambda kind 8 (account.php?a=delete):
        // a refusal shows its error; once deleted, stored tokens and the session are cleared before onDeleted
        // runs, so the caller sees a signed-out state.
        scope.launch { app.actions.AppSuspendLambda(passwordState, { Session.signOut(); onDeleted() }, busyState, errorState, 8).invoke(this) }
      }
      error?.let { text(it, color = Color.Red) }
    }
  }
}

/**
 * Three outcomes. First, a reply with ok false and a non-null error only toasts that error and
 * keeps the old state. Second, any other successful reply, including ok false with a null error,
 * replaces profile, name and bio, which discards any unsaved edits. Third, a failed Result toasts
 * the exception message, or an empty string if it has none.
 */
fun handleStageResult(
  profile: MutableState<StageState?>, name: MutableState<String>, bio: MutableState<String>,
  context: Context, result: Result<StageState>) {
  result.onSuccess { state ->
    if (!state.ok && state.error != null) Toast.makeText(context, state.error ?: "", Toast.LENGTH_SHORT).show()
    else {
      profile.value = state
      name.value = state.stage_name
      bio.value = state.stage_bio
    }
  }.onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
}

fun setFlag(target: MutableState<Boolean>, value: Boolean) { target.value = value }

/**
 * Sets loading, fetches the current user and stores it in Session when the reply has one.
 * getOrThrow turns a failed Result into an exception that runCatching captures, so error ends up
 * holding its message. On success, error is null, including when the user is null and Session is
 * left untouched. loading is cleared afterwards in either case.
 */
fun launchLoad(scope: CoroutineScope, loading: MutableState<Boolean>, error: MutableState<String?>) {
  scope.launch {
    loading.value = true
    error.value = runCatching { ApiClient.getMe().getOrThrow().user?.let { Session.setMe(it) } }.exceptionOrNull()?.message
    loading.value = false
  }
}

// --- Phone verification ---
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun verificationDialog(onDismiss: () -> Unit, onVerified: () -> Unit) {
  val scope = rememberCoroutineScope()
  val context = LocalContext.current
  // A non-null phone means a number is awaiting its code, and the sheet shows the code step. Null
  // shows the number entry step.
  var phone by remember { mutableStateOf<String?>(null) }
  var input by remember { mutableStateOf("") }
  var busy by remember { mutableStateOf(false) }
  var error by remember { mutableStateOf<String?>(null) }
  // Fetches any pending number, so reopening the sheet resumes at the code step. A failure leaves
  // the number entry step.
  LaunchedEffect(Unit) { ApiClient.fetchPhone().onSuccess { phone = it.pending?.phone } }
  // Screen capture stays blocked on this sheet.
  val securePolicy = SecureFlagPolicy.SecureOn
  ModalBottomSheet(onDismissRequest = onDismiss, properties = ModalBottomSheetProperties(securePolicy = securePolicy)) {
    Column(Modifier.padding(16.dp)) {
      Text(if (phone != null) "Enter SMS code" else "Verify your phone")
      if (phone != null) {
        text("Enter the code we sent to $phone.")
        AppTextField(input, { input = it }, "Verification code")
        // Besides running the verify action, the button is given onDismiss as its dismiss
        // callback.
        SuccessButton("Finish", busy, dismiss = onDismiss) {
          scope.launch {
            busy = true
            // On success, the session is refreshed before onVerified runs, so the caller sees the
            // updated profile. A failure keeps the sheet open with the error shown.
            ApiClient.confirmPhone(input).onSuccess {
              Session.refresh()
              Toast.makeText(context, "Verified — your profile now shows a blue checkmark", Toast.LENGTH_SHORT).show()
              onVerified()
            }.onFailure { error = it.message; Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
            // busy is cleared after both success and failure, because it runs after the awaited
            // call returns.
            busy = false
          }
        }
      } else {
        text("We'll send a one-time SMS code. Carrier fees may apply.")
        AppTextField(input, { input = it }, "Phone number (+13035550123)")
        PrimaryButton("Continue", busy) {
          scope.launch {
            busy = true
            // The number is captured before the suspending call, so edits made while waiting do
            // not change what is stored as phone.
            val number = input
            // On success, phone is set, which switches the sheet to the code step, and input is
            // cleared so the same field can take the code.
            ApiClient.checkPhone(number).onSuccess { phone = number; input = "" }
              .onFailure { error = it.message; Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
            busy = false
          }
        }
      }
      // The last error from either step stays visible until another error replaces it. Success
      // does not clear it.
      error?.let { text(it, color = Color.Red) }
    }
  }
}
