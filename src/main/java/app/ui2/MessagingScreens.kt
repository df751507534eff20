/*
 * Runs the messaging screens: the inbox list with its folder tabs, and a single DM thread with its
 * composer. Each screen keeps its state in remembered MutableStates and hands those same state
 * objects to helper classes (row contents, coroutines, handlers), which write results back into
 * them; the screen only recomposes from what lands there. The inbox refetches whenever its folder
 * or reload counter changes. The thread screen loads once per uid and `opened` value, then starts
 * the poll once the thread id is known. Its bottom area shows either the paywall unlock row or the
 * photo, gift, text and send controls.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.DmReaction
import com.talvovia.app2.data.DmThread
import com.talvovia.app2.data.GiftsResponse
import com.talvovia.app2.data.SwitchedCallback
import com.talvovia.app2.data.InboxResponse
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.ThreadResponse
import kotlinx.coroutines.launch

/**
 * The inbox (social.php?a=inbox): tabs for all threads and message requests; a tap opens the
 * thread with that person ([onOpenThread] gets the peer's id), the search button [onSearch].
 */
@Composable
fun Inbox(onOpenThread: (Any?) -> Unit, onSearch: () -> Unit) {
    // `folder` is the state the row contents and ChatActionRunner receive, and `box` is a delegate
    // over that same state. A tab tap, or a write from those helpers, therefore changes the one
    // folder key ("all", "requests" or "archived") that the fetch uses.
    val folder = remember { mutableStateOf("all") }
    var box by folder
    val threads = remember { mutableStateOf<List<DmThread>?>(null) }
    // Unread request count from the last fetch. At 0 the Requests tab shows its plain label.
    val requests = remember { mutableStateOf(0) }
    val error = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // Bumping this counter re-keys the fetch effect at 477 without changing the folder. The error
    // view's retry and the row-refresh handshake at 462 both use it.
    var reload by remember { mutableStateOf(0) }
    // ThreadListItemContent's states: a thread swiped away (asked before deleting), the thread whose
    // menu is open, and the reload a thread action asks for.
    val context = LocalContext.current
    val swiped = remember { mutableStateOf<DmThread?>(null) }
    val menuFor = remember { mutableStateOf<Int?>(null) }
    val refreshing = remember { mutableStateOf(false) }
    // A row asks for a refresh by setting `refreshing` to true. This effect sets it back to false
    // and bumps `reload`, so each request causes one refetch. The pass keyed on false does
    // nothing.
    LaunchedEffect(refreshing.value) { if (refreshing.value) { refreshing.value = false; reload++ } }
    // The inbox a delete reloads (ChatActionRunner kind 0) lands here.
    val replied = remember { mutableStateOf<Any?>(null) }
    // Only an InboxResponse is applied, because the safe cast skips null or anything else. It
    // replaces the threads and request count but leaves `error` as it is.
    LaunchedEffect(replied.value) { (replied.value as? InboxResponse)?.let { threads.value = it.threads; requests.value = it.requests_n } }
    // The delete question stays up while `swiped` holds a thread. Dismissing it or pressing Cancel
    // clears it.
    swiped.value?.let { t ->
        AlertDialog(
            onDismissRequest = { swiped.value = null },
            title = { ChatTextContent("delete", 4)() },
            text = { Text("The messages with ${t.peer.name.ifBlank { t.peer.username }} leave your inbox; a new message brings the chat back.") },
            // ChatActionRunner kind 0: closes the question, deletes (ThreadActionCoroutine, social.php?a=dm_thread_act),
            // toasts, then reloads this tab's inbox into [replied] (WalletScreens.launchCollection).
            confirmButton = { TextButton(onClick = { ChatActionRunner(context, t, scope, "delete", swiped, folder, replied, error).invoke() }) { Text("Delete") } },
            dismissButton = { TextButton(onClick = { swiped.value = null }) { Text("Cancel") } },
        )
    }
    // Keyed on folder and reload: a tab switch or a `reload` bump cancels any running fetch and
    // starts a new one. Setting threads to null first shows the spinner instead of the previous
    // tab's list.
    LaunchedEffect(box, reload) {
        threads.value = null
        // A success clears any earlier error. A failure leaves threads null, so the error branch
        // at 490 shows instead of the list.
        ApiClient.fetchInbox(box).onSuccess { threads.value = it.threads; requests.value = it.requests_n; error.value = null }
            .onFailure { error.value = it.message }
    }
    Column(Modifier.fillMaxSize()) {
        SocialTopBar("Messages", null) { IconButton(onClick = onSearch) { Icon(Icons.Filled.Search, contentDescription = "Search") } }
        // The first value of each pair is the same key passed to fetchInbox. The count appears in
        // the label only when above 0, e.g. 3 gives "Requests (3)".
        val tabs = listOf("all" to "Chats", "requests" to if (requests.value > 0) "Requests (${requests.value})" else "Requests", "archived" to "Archived")
        // If `box` matches no tab, indexOfFirst gives -1, and coerceAtLeast(0) turns that into the
        // first tab.
        TabRow(tabs.indexOfFirst { it.first == box }.coerceAtLeast(0)) {
            tabs.forEach { (key, label) -> Tab(box == key, { box = key }, text = { Text(label) }) }
        }
        val list = threads.value
        when {
            // An error shows only while no list is loaded. Its retry bumps `reload`, which clears
            // the list again and refetches.
            list == null && error.value != null -> ErrorMessage(error.value!!) { reload++ }
            list == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // An empty result gets different wording in the requests folder than in the other two.
            list.isEmpty() -> EmptyState(if (box == "requests") "No requests" else "No messages yet", "Start a chat from someone's profile", Icons.Filled.Email)
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // Keying rows by thread_id keeps each row's state with its own thread when the
                // list shifts, for example after a delete.
                items(list.size, key = { list[it].thread_id }) { index ->
                    ThreadListItemContent(list, swiped, { onOpenThread(it) }, scope, context, refreshing, folder, menuFor, index)
                }
            }
        }
    }
}

/**
 * A DM thread with [uid] (social.php?a=thread): the messages, polled every few seconds by
 * ChatPollCoroutine, and a field that sends through DmSendCoroutine (social.php?a=dm_send).
 * The call button asks for a call (social.php?a=call) and opens the room once it is accepted. Beside
 * the field, a photo or a gift goes to the peer; a creator's paid chat shows its unlock instead.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DmThreadScreen(uid: Int, onOpenUser: (Any?) -> Unit, onOpenRoom: (Any?) -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Falls back to 0 while no signed-in user is known. It is the id compared with sender_id to
    // tell own messages apart.
    val myId = Session.me.collectAsState().value?.id ?: 0
    val thread = remember { mutableStateOf<ThreadResponse?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // A snapshot list, so appends from the poll or the senders recompose the LazyColumn and change
    // the size key of the scroll effect at 560.
    val messages = remember { mutableStateListOf<DmMsg>() }
    val online = remember { mutableStateOf<Boolean?>(null) }
    // Hold message ids: the "Seen" check at 586 compares `read` with the last message's id.
    val read = remember { mutableIntStateOf(0) }
    val delivered = remember { mutableIntStateOf(0) }
    val count = remember { mutableStateOf(0) }
    val polled = remember { mutableStateOf(0L) }
    val reactions = remember { mutableStateMapOf<Int, List<DmReaction>>() }
    // Non-null while a call is open. During that time the call button is disabled and the
    // "Calling…" line shows.
    val callRoom = remember { mutableStateOf<Int?>(null) }
    val callStatus = remember { mutableStateOf("") }
    val sending = remember { mutableStateOf(false) }
    val text = remember { mutableStateOf("") }
    val failed = remember { mutableStateOf(false) }
    val sent = remember { mutableStateOf(false) }
    val replyTo = remember { mutableStateOf<DmMsg?>(null) }
    val menuMessage = remember { mutableStateOf<DmMsg?>(null) }
    val highlightId = remember { mutableStateOf<Int?>(null) }
    val viewerUrl = remember { mutableStateOf<String?>(null) }
    val translatedIds = remember { mutableStateListOf<Int>() }
    val unlocking = remember { mutableStateOf(false) }
    // Bumping this counter re-runs the thread load at 549 for the same uid; the unlock passes it
    // as its reload callback.
    var opened by remember { mutableStateOf(0) }
    val gifts = remember { mutableStateOf<GiftsResponse?>(null) }
    val giftOpen = remember { mutableStateOf(false) }
    val uploading = remember { mutableStateOf(false) }
    // Receives the picked photo's bytes from SwitchedCallback.
    val picked = remember { mutableStateOf<ByteArray?>(null) }
    // A picked photo is read (SwitchedCallback 6) and goes out through ThreadImageUploader (SendMessageJob's
    // multipart dm_send); the poll brings it into the thread.
    val pickPhoto = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        SwitchedCallback(6, context, picked).invoke(uri)
        // Only bytes already present when invoke returns are sent. `picked` is cleared before the
        // upload, so the next pick starts from null and the same bytes never go out twice.
        picked.value?.let { bytes -> picked.value = null; ThreadImageUploader(uid, context, scope, thread, uploading).invoke(bytes) }
    }
    DmPhotoViewer(viewerUrl)
    // Fetches the gift list each time the sheet opens. A failure keeps whatever `gifts` held
    // before.
    LaunchedEffect(giftOpen.value) { if (giftOpen.value) ApiClient.getGifts().onSuccess { gifts.value = it } }
    // A response counts as a thread when it is ok or carries a thread id. The message list is then
    // replaced, not merged; otherwise its error, or a fixed text, goes to `error`.
    LaunchedEffect(uid, opened) {
        ApiClient.getThread(uid).onSuccess { t ->
            if (t.ok || t.thread_id != 0) { thread.value = t; messages.clear(); messages.addAll(t.messages); online.value = t.online }
            else error.value = t.error ?: "Could not open the chat"
        }.onFailure { error.value = it.message }
    }
    // Keyed on the thread id, so the poll starts again only when the id changes. A reload through
    // `opened` that returns the same id keeps the running poll.
    LaunchedEffect(thread.value?.thread_id) {
        ChatPollCoroutine(thread.value, lifecycle, messages, myId, online, read, delivered, count,
            polled, reactions, callRoom, { onOpenRoom(it) }, context, callStatus).run()
    }
    val listState = rememberLazyListState()
    // Each change in message count scrolls to the last item, index size - 1. The guard skips an
    // empty list, where that index would be -1.
    LaunchedEffect(messages.size) { if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1) }
    Column(Modifier.fillMaxSize()) {
        val peer = thread.value?.peer
        // The title falls back from name to username, and to "Chat" while the thread is still
        // loading.
        SocialTopBar(peer?.let { it.name.ifBlank { it.username } } ?: "Chat", onBack) {
            if (online.value == true) Text("online", color = AppColors.Green, style = MaterialTheme.typography.labelSmall)
            if (peer != null) IconButton(onClick = { onOpenUser(peer.id) }) { WalletScreens.showAvatar(peer.avatar, peer.name.ifBlank { peer.username }, 30.dp) }
            // ShowFlowAction case 1: while no call is open, SocialAction case 2 asks for the call (callAction "request"; a refusal shows as a toast).
            IconButton(enabled = thread.value != null && callRoom.value == null, onClick = {
                ShowFlowAction(uid, context, scope, callRoom, callStatus).invoke()
            }) { Icon(Icons.Filled.Call, contentDescription = "Call") }
        }
        if (callRoom.value != null) Text("Calling… ${callStatus.value}", Modifier.padding(horizontal = 16.dp), color = AppColors.secondaryText)
        val t = thread.value
        if (t == null) {
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                // Before the thread loads, the error text shows if one is set, otherwise the
                // spinner.
                error.value?.let { Text(it) } ?: CircularProgressIndicator()
            }
        } else {
            // The first commit's message list (WardrobeListBuilder): one MessageItemContent per message, the bubble
            // (DmMessageBubble) in SwipeToReply (a swipe makes it [replyTo]) and the reaction chips; a jump to a quoted
            // message tints it (highlightId). The long-press menu (DmMessageMenu) is keyed on menuMessage.
            val messageList = WardrobeListBuilder(messages, myId, reactions, highlightId, replyTo, scope, menuMessage, listState,
                context, { onOpenRoom(it) }, { openWallet(context) }, viewerUrl, translatedIds, read, delivered)
            Box(Modifier.weight(1f).fillMaxWidth()) {
                LazyColumn(Modifier.fillMaxSize(), state = listState, contentPadding = androidx.compose.foundation.layout.PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    messageList(this)
                    // "Seen" shows only under my own last message, once `read` has reached its id.
                    // Example: last id 42 with read 42 shows it; read 41 does not.
                    if (messages.isNotEmpty() && messages.last().sender_id == myId && read.intValue >= messages.last().id) {
                        item { Text("Seen", Modifier.fillMaxWidth(), color = AppColors.secondaryText, style = MaterialTheme.typography.labelSmall) }
                    }
                }
                // Drawn in the same Box as the list, so the long-press menu sits over the
                // messages.
                DmMessageMenu(menuMessage, myId, scope, messages, reactions, translatedIds, replyTo)
            }
            t.restricted_text?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = AppColors.error) }
            // The message a swipe (or the menu's Reply) chose is quoted over the field until sent or cancelled.
            replyTo.value?.let { quoted -> ReplyBar(quoted, myId, t.peer?.let { p -> p.name.ifBlank { p.username } }.orEmpty()) { replyTo.value = null } }
            // The gift sheet (the call's GiftSheet) sends through GiftSendHandler: the gift (room.php?a=gift), then its
            // note into this thread (social.php?a=dm_gift_note).
            val giftTo = t.peer
            // The sheet needs both the loaded gift list and a known peer. remember(t) builds a new
            // handler whenever the thread response object changes.
            if (giftOpen.value && giftTo != null) gifts.value?.let { g ->
                val send = remember(t) { GiftSendHandler(scope, uid, t, context, messages, myId, gifts) }
                // The sheet closes before the send starts.
                com.talvovia.app2.room.GiftSheet(g.gifts, g.qp, giftTo, listOf(giftTo), { openWallet(context) }, { giftOpen.value = false }) { gift, qty, all ->
                    giftOpen.value = false; send(gift, qty, all)
                }
            }
            // A creator's paid chat (paywall QP) is unlocked first: ThreadActionCoroutine2 kind 1 (premium.php?a=dm_unlock)
            // reloads the thread, or opens the wallet when QP is short.
            if (t.paywall > 0) Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // A paywall above 0 replaces the whole input row, so nothing can be sent until the
                // chat is unlocked.
                Text("Chatting costs ${t.paywall} QP · you have ${t.qp}", Modifier.weight(1f), color = AppColors.secondaryText)
                // Setting `unlocking` before the launch disables the button at once. It stays
                // disabled until something clears that flag; the coroutine receives the state.
                androidx.compose.material3.Button(enabled = !unlocking.value, onClick = {
                    unlocking.value = true
                    scope.launch(block = ThreadActionCoroutine2(uid, unlocking, { opened++ }, context, { openWallet(context) }))
                }) { Text("Unlock") }
            } else Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Disabled while an upload runs, so only one photo uploads at a time.
                IconButton(enabled = !uploading.value, onClick = { pickPhoto.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }) {
                    Icon(Icons.Filled.Image, contentDescription = "Photo")
                }
                IconButton(onClick = { giftOpen.value = true }) { Icon(Icons.Filled.CardGiftcard, contentDescription = "Gift") }
                // The keyboard's send action (KeyboardActionHandler2) sends through sendDmMessage; the button, and the keyboard while a reply is quoted, through DmSendCoroutine.
                val onImeSend = remember(t.thread_id) { KeyboardActionHandler2(scope, text, sending, failed, sent, uid, messages, t.thread_id, context) }
                // Any edit clears the failed flag, so the placeholder goes back to "Message".
                OutlinedTextField(text.value, { text.value = it; failed.value = false }, Modifier.weight(1f), placeholder = { Text(if (failed.value) "Not sent · tap send to retry" else "Message") },
                    keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(imeAction = androidx.compose.ui.text.input.ImeAction.Send),
                    keyboardActions = androidx.compose.foundation.text.KeyboardActions(onSend = {
                        val quoted = replyTo.value
                        if (quoted == null) onImeSend(this)
                        else if (text.value.isNotBlank() && !sending.value) {
                            // The reply path follows the same steps as the send button. The
                            // trimmed text is taken first, then the field is cleared.
                            val body = text.value.trim()
                            text.value = ""
                            // `sending` is set before the launch, so a second send action while
                            // this one runs fails the guard above.
                            sending.value = true
                            // The reply bar goes away at once. The quoted message still travels
                            // with the send through `quoted`.
                            replyTo.value = null
                            scope.launch { DmSendCoroutine(t, uid, body, quoted.id, messages, myId, quoted, context, sending, thread).run() }
                        }
                    }))
                // Enabled only with non-blank text and no send in flight. Without a reply the
                // quoted id passed on is null.
                IconButton(enabled = text.value.isNotBlank() && !sending.value, onClick = {
                    val body = text.value.trim()
                    text.value = ""
                    sending.value = true
                    val quoted = replyTo.value
                    replyTo.value = null
                    scope.launch { DmSendCoroutine(t, uid, body, quoted?.id, messages, myId, quoted, context, sending, thread).run() }
                }) { Icon(Icons.Filled.Send, contentDescription = "Send") }
            }
        }
    }
}
