@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.content.Context
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.runtime.mutableFloatStateOf
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.AppColors
import com.talvovia.app2.data.PollMsg
import com.talvovia.app2.data.PollSeat
import com.talvovia.app2.data.QxSound
import com.talvovia.app2.data.RoomInfo
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.ColumnScope
import com.talvovia.app2.data.Gift
import com.talvovia.app2.data.UserCard
import android.util.LruCache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.talvovia.app2.telemetry.TelemetryScreens
import java.net.URL

/** Parsed SVGA gift effects by URL, so a gift seen again plays without parsing it again. */
internal val svgaCache = LruCache<String, SVGAVideoEntity>(16)

/** Parses the effect at [url] ahead of time into [svgaCache]; nothing to do without a URL or when cached. */
internal fun svgaWarm(context: Context, url: String?) {
    if (url.isNullOrBlank() || svgaCache.get(url) != null) return
    runCatching {
        SVGAParser(context).decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) { svgaCache.put(url, videoItem) }
            override fun onError() {}
        })
    }
}

/**
 * Route "room/{id}": the live room [id] through [vm]. It enters the room (rooms.php?a=room, then
 * polling, ping and join; see RoomViewModel.enter), shows the host and the mic seats, the chat
 * and the message field, and leaves through the exit sheet. Tapping a free seat takes it, your
 * own seat offers to leave it, anyone else's opens their profile through [onOpenUser] (a host or
 * manager gets the seat menu on a long press). [onBack] returns to where the room was opened
 * from; [onRecharge] opens the wallet, [onOpenRoom] another room by id and [onMore] the room list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoomScreen(
    id: Int,
    onBack: () -> Unit,
    onOpenUser: (Any?) -> Unit,
    onRecharge: () -> Unit,
    vm: RoomViewModel,
    onOpenRoom: (Any?) -> Unit,
    onMore: () -> Unit,
) {
    val stState = vm.s.collectAsState()
    val st by stState
    val ctx = LocalContext.current
    LaunchedEffect(id) { if (id > 0) vm.enter(id) }
    // The room shows while the screen is up; leaving it tells the view model (RoomModelFn kind 1).
    DisposableEffect(vm) { RoomModelFn(vm, 1).invoke(this) as DisposableEffectResult }
    RoomWindowEffects()
    // Toasts from the view model are shown once, then cleared.
    LaunchedEffect(st.toast) {
        val t = st.toast ?: return@LaunchedEffect
        Toast.makeText(ctx, t, Toast.LENGTH_SHORT).show()
        vm._s.update { it.copy(toast = null) }
    }
    val ui = remember { RoomUi() }
    val confirmEnd = remember { mutableStateOf(false) }
    // The exit sheet; dismissing it or minimizing also drops its end-for-everyone question.
    val showExit = remember { mutableStateOf(false) }
    val closeExit = RoomBodyThunk(0, showExit, confirmEnd) as () -> Unit
    val openExit = RoomSourceThunk(1, showExit) as () -> Unit
    val minimizeRoom = RoomScreenThunk2(vm, onBack, showExit, confirmEnd, 0) as () -> Unit
    val leaveSeatAsk = remember { mutableStateOf(false) }
    val confirmClear = remember { mutableStateOf(false) }
    // The PK sheet (Tools grid "PK", hosts): RoomActionInvoker kind 2 opens it, RoomFunction3 kind 0 sends its invite.
    val pkOpen = remember { mutableStateOf(false) }
    val entry = st.entry
    val room = entry?.room
    val me = entry?.me
    val isHost = me?.is_host == true
    val canManage = isHost || me?.can_manage == true
    val leaveRoom: () -> Unit = { vm.leaveRoomCompletely(); onBack() }
    // A private 1:1 call has its own screen (CallBody): the videos, call controls, chat, gifts and
    // hang-up; back minimizes it to the bubble.
    if (room != null && room.is_call) {
        RoomBodyComposable(st, vm, room, me, onBack, 0).invoke(currentComposer, 0)
        return
    }
    var sheet by remember { mutableStateOf<String?>(null) }
    val closeSheet: () -> Unit = { sheet = null }
    val mix = remember { MixerState() }
    // The mic refused for good (the system won't ask again) raises the mic-blocked alert (MicBlockedAlert).
    val micBlocked = remember { mutableStateOf(false) }
    val perms = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { res ->
        if (res[Manifest.permission.RECORD_AUDIO] == true) vm.setMic(true)
        else if (micRefusedForGood(ctx)) micBlocked.value = true
        else vm.toast("Microphone permission is needed to speak")
    }
    val wantMicNow = rememberWantMicCallback(vm, perms, ctx)
    // Going live on a video stage needs the camera and the microphone.
    val stagePerms = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { res ->
        if (res[Manifest.permission.CAMERA] == true && res[Manifest.permission.RECORD_AUDIO] == true) vm.goOnStage(false)
        else vm.toast("Camera and microphone permission are needed to go live")
    }
    val goLive: () -> Unit = {
        val need = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (need.all { ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED }) vm.goOnStage(false)
        else stagePerms.launch(need)
    }
    BackHandler { openExit() }

    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color(0xFF2A1240), Color(0xFF0E0A1A))))) {
        // Under the room's content, the tap-hearts layer (PkResultComposable kind 1): a tap that lands
        // on nothing else sends a heart.
        if (room != null && !st.ended) PkResultComposable(vm, Modifier.matchParentSize(), 0, 0, 1).invoke(currentComposer, 0)
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            RoomTopBar(room?.name ?: st.error ?: "", room?.id ?: id, st.viewers, onMinimize = minimizeRoom, onClose = openExit)
            when {
                room == null -> Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                    if (st.error != null) Text(st.error ?: "", color = Color.White) else CircularProgressIndicator(color = Color.White)
                }
                st.ended -> Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(st.endedMsg ?: "This live has ended", color = Color.White, fontSize = 16.sp)
                        LimeButton("Leave", onClick = leaveRoom)
                    }
                }
                else -> {
                    // A seat tap (RoomScreenKt.onSeatTapped): take, leave, seat menu or the user card.
                    @Suppress("UNCHECKED_CAST")
                    val onSeatTap = RoomActionFn(vm, me, ui, leaveSeatAsk) as (PollSeat) -> Unit
                    val onSeatLong: (PollSeat) -> Unit = { seat -> if (canManage) ui.seatMenu = seat }
                    // A video room's stage is the camera grid (VideoStageKt): the host goes live in slot 0,
                    // viewers join from an empty cell; a tile's remove button steps down or takes a guest off.
                    // During a room PK a video room's stage is the two hosts side by side (PkStateComposable kind 1).
                    val pkStage = st.pk?.takeIf { room.kind == "video" && it.mode == "room" }
                    // Under the stage, the room's swipe layer (RoomSwipe through its restart, RoomGridComposable kind 2):
                    // a swipe up or down goes to the next or previous live video room (swipeLive, while the reel
                    // allows it), a sideways one turns clean mode on (leftwards) or off. The stage's box sends a heart
                    // (TapHeartsSender) for a tap that is no swipe and that no seat or cell takes, as the tap-hearts layer it covers would.
                    Box(Modifier.fillMaxWidth().pointerInput(vm) { with(TapHeartsSender(vm)) { sendTapHearts() } }) {
                        RoomGridComposable({ vm.swipeLive(1) }, { vm.swipeLive(-1) }, { on: Boolean -> ui.clean = on }, st.canSwipe, ui.clean,
                            Modifier.matchParentSize(), 0, 0)
                            .invoke(currentComposer, 0)
                        if (pkStage != null) PkStateComposable(
                            pkStage, st.tiles, vm.lk, st.speaking, Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp), 0, 1,
                        ).invoke(currentComposer, 0)
                        else if (room.kind == "video") VideoGrid(
                            st, vm.lk, isHost, vm.myUid, goLive,
                            RoomEventHandler2(vm.myUid, 2, vm) as (StageTile) -> Unit,
                            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp), vm,
                        )
                        else RoomSeats(st, room, onSeatTap, onSeatLong)
                    }
                    // On a video stage: camera, mic, flip, mirror and, for guests, stepping down (VideoRoom's StageRail).
                    if (room.kind == "video" && st.onStage) Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp)) {
                        StageRail(st, isHost, { vm.setCamera(it) }, { wantMicNow(it) }, vm)
                    }
                    if (!room.announcement.isBlank()) {
                        Text(room.announcement, color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp, maxLines = 2,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
                    }
                    // A PK battle (the poll's pk): the room PK bar or the seat showdown's card (PkComposeBlock
                    // kinds 0 / 1), whose end button ends it; then the result of the one that ended. End PK and
                    // the invite's Accept / Decline are the video room's (VideoRoomAction kinds 6, 11, 12).
                    st.pk?.let { pk -> PkComposeBlock(pk, st.now, VideoRoomAction(vm, 6) as () -> Unit, 0, if (pk.mode == "showdown") 1 else 0).invoke(currentComposer, 0) }
                    st.pkResult?.let { r -> PkResultComposable(r, { vm.dismissPkResult() }, 0, 0, 0).invoke(currentComposer, 0) }
                    st.pkInvite?.let { inv -> PkInviteCard(inv, VideoRoomAction(vm, 11) as () -> Unit, VideoRoomAction(vm, 12) as () -> Unit) }
                    // YouTube together: the room's video plays for everyone; the host and managers stop it.
                    st.yt?.let { yt -> YtPanel(yt, canManage, VideoRoomAction(vm, 14) as () -> Unit, Modifier.padding(horizontal = 12.dp, vertical = 4.dp), vm = vm, compact = room.kind == "video") }
                    // The room topic (Tools grid "Topic"): shown to everyone while the topic function is on.
                    if (st.prefs.topic_on == 1 && st.prefs.topic.isNotBlank()) TopicBar(st.prefs.topic) { vm.send(st.prefs.topic) }
                    val listState = rememberLazyListState()
                    // Each new message scrolls the chat to the last one (ChatScrollToLast).
                    LaunchedEffect(st.messages.size) { if (st.messages.isNotEmpty()) ChatScrollToLast(listState, ArrayList(st.messages)).invoke(this) }
                    // Clear screen (More sheet): chat and buttons hide until the empty area is tapped.
                    if (ui.clean) Box(Modifier.fillMaxWidth().weight(1f).clickable { ui.clean = false })
                    else Box(Modifier.fillMaxWidth().weight(1f).padding(horizontal = 10.dp)) {
                        ChatListInner3(
                            listState, st.messages, entry.subscribers,
                            // A message's quick actions (mute in chat ...) go through the room screen's handler.
                            onQuick = RoomMessageHandler(ui, vm, 0) as (PollMsg, String) -> Unit,
                            canModerate = canManage || me?.can_moderate == true,
                            onUser = { onOpenUser(it) },
                        )()
                    }
                    if (!ui.clean) {
                        // Seated: the mic and leaving the seat; the tools grid (music, mixer ...), gifts and more for everyone.
                        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                            if (st.mySeat != null) {
                                IconButton(onClick = { wantMicNow(!st.micOn) }) {
                                    Icon(if (st.micOn) Icons.Filled.Mic else Icons.Filled.MicOff, contentDescription = if (st.micOn) "Mic on" else "Mic off", tint = Color.White)
                                }
                            }
                            SmallBtn("Tools", onClick = RoomUiActionDispatcher(vm, ui) as () -> Unit)
                            Spacer(Modifier.weight(1f))
                            SmallBtn("Gift", filled = true) { sheet = "gift" }
                            SmallBtn("More") { ui.showMore = true }
                            if (st.mySeat != null) SmallBtn("Leave seat") { leaveSeatAsk.value = true }
                        }
                        // Quick reactions (RoomToolsKt.ReactBar): a tap floats the emoji for the room and closes the bar.
                        if (ui.showReact) ReactBar { vm.react(it); ui.showReact = false }
                        RoomComposer(vm, ui)
                    }
                }
            }
        }
        // The floating reactions (the react bar's, the tap hearts'), over the room (ReactionLayer through the
        // list restart class ListComposeLambda, its last kind); each leaves once it has risen.
        val dropReaction: (Reaction) -> Unit = { vm.dropReaction(it) }
        if (room != null && !st.ended) ListComposeLambda(0, 6, st.reactions, dropReaction).invoke(currentComposer, 0)
        // The side rail (lucky box, gift goal, kick guard) at the room's right edge while the chat shows.
        if (room != null && !st.ended && !ui.clean) RoomRailPairComposable(st, vm, 0, 1).invoke(currentComposer, 0)
        // The room's Ludo table (LudoPanel) while it is shown; its steps go to room.php?a=ludo (VideoRoomAction
        // kinds 15-18 and 0, roll and move through ludoAct), its hide button hides it (kind 1).
        if (room != null && !st.ended && st.showLudo) Box(Modifier.align(Alignment.BottomCenter).padding(8.dp)) {
            LudoPanel(
                st.ludo, vm.myUid, isHost, VideoRoomAction(vm, 15) as () -> Unit, VideoRoomAction(vm, 16) as () -> Unit,
                VideoRoomAction(vm, 17) as () -> Unit, VideoRoomAction(vm, 18) as () -> Unit, { ludo(vm, "roll") },
                { ludo(vm, "move", it) }, VideoRoomAction(vm, 0) as () -> Unit, VideoRoomAction(vm, 1) as () -> Unit,
            )
        }
        // Gift effects over the room, one at a time; each is handed back once it has played.
        GiftFxLayer(st.giftEvents, sound = QxSound.gift && !st.soundOff) { vm.consumeGift(it) }
        // While our camera is live, the camera telemetry overlay (QX VIDEO) floats over the room;
        // a tap opens its flight recorder.
        if (st.camOn) TelemetryScreens.renderOverlay(Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(top = 56.dp, end = 8.dp))
        // ... and its camera telemetry is sampled (WebRTC stats, device, rollup, anomaly rules).
        if (st.camOn) CameraTelemetrySampling(vm)
    }

    // The exit sheet (ExitSheet through its restart, RoomUiComposable kind 0): minimize, leave, or end for everyone.
    if (showExit.value) {
        RoomUiComposable(
            st, isHost, closeExit, minimizeRoom,
            { showExit.value = false; leaveRoom() },
            { showExit.value = false; vm.endRoom(); leaveRoom() }, 0,
        ).invoke(currentComposer, 0)
    }
    if (leaveSeatAsk.value) {
        AlertDialog(
            onDismissRequest = { leaveSeatAsk.value = false },
            confirmButton = { ConfirmLeaveSeat(vm, leaveSeatAsk)() },
            dismissButton = { DismissLeaveSeat(leaveSeatAsk)() },
            title = leaveSeatQuestion,
        )
    }
    val showGifts = remember { mutableStateOf(false) }
    showGifts.value = sheet == "gift"
    LaunchedEffect(showGifts.value) { LoadGiftsEffect(vm, showGifts) }
    when (sheet) {
        "gift" -> ModalBottomSheet(onDismissRequest = { sheet = null }, containerColor = Color(0xFF1B1326)) {
            if (room != null) RoomGiftSheet(st, room, vm, onRecharge)
        }
        // The music sheet (MusicSheet, RoomStateComposeLambda kind 0).
        "music" -> RoomStateComposeLambda(st, vm, closeSheet, 0, 0).invoke(currentComposer, 0)
        "mixer" -> ModalBottomSheet(onDismissRequest = { sheet = null }, containerColor = Color(0xFF1B1326)) {
            MixerSheet2(vm.musicEngine, vm, st, mix.micV, mix.musV, mix.mon, mix.fx, mix.eq, mix.voice)(this)
        }
    }
    val card = ui.userCard
    if (card != null) {
        val reportCard = remember { mutableStateOf(false) }
        ModalBottomSheet(onDismissRequest = { ui.userCard = null }, containerColor = Color(0xFF1B1326)) {
            UserCardSheet3(
                vm, card, onDismiss = { ui.userCard = null }, onProfile = { onOpenUser(card.id) },
                onTag = { ui.tag = card.username }, onGift = { sheet = "gift" },
                isHost = isHost, canMod = canManage || me?.can_moderate == true,
                onKick = RoomToolsThunk2(ui, card, 0) as () -> Unit, report = reportCard,
            )
        }
        // The card's report row: a picked reason (UserCardSubmitReport, RoomSheetAction kind 1) reports the user and
        // closes the picker and the card; Cancel (UserCardHideReport) closes only the picker.
        if (reportCard.value) AlertDialog(
            onDismissRequest = { reportCard.value = false },
            title = { Text("Report ${card.name}") },
            text = { UserCardSubmitReport(vm, card, { ui.userCard = null }, reportCard)(currentComposer, 0) },
            confirmButton = {},
            dismissButton = { UserCardHideReport(reportCard)(currentComposer, 0) },
        )
    }
    // Room Tools (TOOL_GRID): a tile opens its tool; music and mixer need a seat.
    if (ui.showTools) {
        // The sheet itself is ToolsGridSheet (RoomToolsGridKt), RoomStateComposeBlock's restart target.
        ToolsGridSheet(st, canManage, RoomUiActionDispatcher(ui, vm) as () -> Unit, vm) { key ->
            hideToolsSheet(ui, vm)
            when (key) {
                "music", "mixer" -> if (st.mySeat != null) sheet = key else vm.toast("Take a seat to use the $key")
                "share" -> ui.showInvite = true
                "clean" -> ui.clean = true
                "react" -> ui.showReact = true
                "ticket" -> ui.showTicket = true
                "clearseats" -> confirmClear.value = true
                "pk" -> RoomActionInvoker(vm, 2, pkOpen).invoke()
                // Ludo opens or hides the room's table (RoomThunk kind 2; not while the host has turned games off).
                "ludo" -> RoomThunk(2, vm, stState).invoke()
                else -> sheet = key
            }
        }
    }
    // The PK sheet: a live room picked (or Random PK) gets this room's PK invite, and the sheet closes.
    if (pkOpen.value) PkSheet(st, RoomFunction3(vm, pkOpen, 0) as (PkTarget, Int, String) -> Any?) { pkOpen.value = false }
    // "Clear seats" (Tools grid, managers): asks first; Clear empties every seat (clear_seats).
    if (confirmClear.value) {
        AlertDialog(
            onDismissRequest = { confirmClear.value = false },
            confirmButton = { ToolsClearConfirm(vm, {}, confirmClear)() },
            dismissButton = { ToolsSheetHideClearConfirm(confirmClear)(currentComposer, 0) },
            title = clearAllQuestion,
        )
    }
    MicBlockedAlert(micBlocked, ctx)
    // The topic sheet (Tools grid "Topic", managers): the topic function's switch, the text, a random pick.
    // (TopicSheet, RoomStateComposeLambda kind 6.)
    if (sheet == "topic") RoomStateComposeLambda(st, vm, closeSheet, 0, 6).invoke(currentComposer, 0)
    if (sheet == "fluent") {
        ModalBottomSheet(onDismissRequest = { sheet = null }, containerColor = Color(0xFF1B1326)) {
            FluentSheetContent(st, vm) { sheet = null }()
        }
    }
    // The More sheet: follow the host, share, live and gift sound, clear screen, world message, leave the seat.
    if (ui.showMore) {
        MoreSheet(
            vm, st, { ui.showMore = false },
            onAudience = { vm.toast("${st.viewers} watching") },
            onShare = { ui.showInvite = true },
            onClean = { ui.clean = true },
            onWorld = { sheet = "world" },
        )
    }
    // The share buttons (Tools grid "Share", More "Share this room") open the invite-friends sheet:
    // the room's link to copy or share, and friends to invite (InviteFriendsSheet).
    if (ui.showInvite && room != null) InviteFriendsSheet(vm, room) { ui.showInvite = false }
    // Tools → Premium ticket (the host): the live's entry price, set through ThreadActionCoroutine2 kind 2.
    if (ui.showTicket && room != null) app.ui2.PremiumTicketSheet(room.id, st.premiumQp, { q -> vm._s.update { it.copy(premiumQp = q) } }) { ui.showTicket = false }
    // A PIN room (the entry says needs_pin): nothing starts until the right PIN is given
    // (rooms.php?a=pin, then the room is entered again); Cancel leaves the room.
    if (entry?.needs_pin == true) {
        RoomComposeLambda2("This room is locked", true, "Room PIN", leaveRoom, { pin: String -> vm.unlockRoom(room?.id ?: id, pin) }, 0)
            .invoke(currentComposer, 0)
    }
    if (sheet == "world") WorldMessageSheet(vm) { sheet = null }
    // The perf sheet (Tools grid "Performance", managers): network quality, the live's figures and their trend
    // (PerfSheet, RoomStateComposeLambda kind 2).
    if (sheet == "perf") RoomStateComposeLambda(st, vm, closeSheet, 0, 2).invoke(currentComposer, 0)
    if (sheet == "youtube") YouTubeSheet(st, vm) { sheet = null }
    // Room settings and Manage (Tools grid, managers): RoomToolsGridComposable2 kind 0 / 1.
    if (sheet == "settings" || sheet == "manage") {
        val kind = if (sheet == "settings") 0 else 1
        ModalBottomSheet(onDismissRequest = { sheet = null }, containerColor = Color(0xFF1B1326)) {
            RoomToolsGridComposable2(vm, { sheet = null }, 0, kind).invoke(currentComposer, 0)
        }
    }
    // Raised hands (Tools grid, managers): accept, deny, or swap a quiet guest out (HandsSheet).
    if (sheet == "hands") {
        ModalBottomSheet(onDismissRequest = { sheet = null }, containerColor = Color(0xFF1B1326)) {
            RoomStateComposeLambda(st, vm, closeSheet, 0, 8).invoke(currentComposer, 0)
        }
    }
    // The notice tool (Tools grid "Notice", managers): the room's announcement and its PIN lock.
    if (sheet == "notice") NoticeSheet(st, vm) { sheet = null }
    val menuSeat = ui.seatMenu
    if (menuSeat != null) {
        ModalBottomSheet(onDismissRequest = { ui.seatMenu = null }, containerColor = Color(0xFF1B1326)) {
            with(SeatMenuSheetContent(
                menuSeat, onDismiss = { ui.seatMenu = null },
                onInvite = { vm.toast("Invite a listener from their profile") },
                vm = vm, onGift = { onOpenUser(it.id) }, hostId = room?.host?.id,
                // "Remove from room" asks first (PairInvoker kind 1 holds who); the dialog below removes them.
                onKick = PairInvoker(ui, 1) as (Int, String) -> Unit,
            )) { invoke() }
        }
    }
    val kick = ui.kick
    if (kick != null) {
        AlertDialog(
            onDismissRequest = { ui.kick = null },
            confirmButton = {
                TextButton(onClick = {
                    ui.kick = null
                    (PairInvoker(vm, 2) as (Int, String) -> Unit)(kick.first.toInt(), kick.second)
                }) { Text("Remove") }
            },
            dismissButton = { TextButton(onClick = { ui.kick = null }) { Text("Cancel") } },
            title = { Text("Remove ${kick.second} from the room?") },
        )
    }
}

/**
 * The gift sheet (GiftSheetContent) over the room's gifts: to the host or anyone seated (or all
 * of them), a category at a time, in the quantity picked; gifts from the bag go one at a time.
 */
@Composable
private fun ColumnScope.RoomGiftSheet(st: RoomUiState, room: RoomInfo, vm: RoomViewModel, onRecharge: () -> Unit) {
    val hostCard = room.host
    val seated = st.seats.filter { it.user_id != null && it.user_id != vm.myUid && it.user_id != hostCard.id }.map {
        UserCard(it.user_id!!, it.username ?: "", it.display_name ?: it.username ?: "", it.avatar_url, it.vip_level)
    }
    val recipients = (if (hostCard.id != vm.myUid) listOf(hostCard) else emptyList()) + seated
    var target by remember { mutableStateOf(recipients.firstOrNull()) }
    val toAll = remember { mutableStateOf(false) }
    val cat = remember { mutableStateOf("all") }
    val sel = remember { mutableStateOf<Gift?>(null) }
    val qtyOpen = remember { mutableStateOf(false) }
    val qty = remember { mutableStateOf(1) }
    val cats = listOf("all" to "All") + st.gifts.map { it.category }.distinct().map { it to it.replaceFirstChar { c -> c.uppercase() } } +
        (if (st.gifts.any { it.bag > 0 }) listOf("bag" to "Bag") else emptyList())
    val shown = when (cat.value) {
        "all" -> st.gifts
        "bag" -> st.gifts.filter { it.bag > 0 }
        else -> st.gifts.filter { it.category == cat.value }
    }
    val to = target?.takeIf { t -> recipients.any { it.id == t.id } } ?: recipients.firstOrNull()
    if (to == null) {
        Text("Nobody to send a gift to yet", color = Color.White, modifier = Modifier.padding(16.dp))
        return
    }
    GiftSheetContent(
        shown, recipients, to, { target = it }, toAll, cats, cat, sel, onRecharge,
        RoomGiftHandler(recipients, vm, to, 0) as (Gift, Int, Boolean) -> Unit,
        st.qp, qtyOpen, qty, listOf(1, 5, 10, 66, 99),
    )(this)
}

/** What the mixer sheet shows, kept while the sheet is closed as the engine keeps the settings. */
private class MixerState {
    val micV = mutableFloatStateOf(1f)
    val musV = mutableFloatStateOf(0.8f)
    val mon = mutableStateOf(false)
    val fx = mutableStateOf("original")
    val eq = mutableStateOf("none")
    val voice = mutableStateOf("normal")
}

/** The room's name, its id and the viewer count; minimise on the left, leave on the right. */
@Composable
private fun RoomTopBar(name: String, id: Int, viewers: Int, onMinimize: () -> Unit, onClose: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onMinimize) { Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "Minimize", tint = Color.White) }
        Column(Modifier.weight(1f)) {
            Text(name, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text("ID $id \u00b7 $viewers watching", color = Color.White.copy(alpha = 0.6f), fontSize = 11.sp)
        }
        IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = "Leave", tint = Color.White) }
    }
}

/**
 * The host's seat on top and the room's other mic seats (mic_seats of them, numbered from 1) in
 * rows of four below; a seat the server has not listed yet shows as free.
 */
@Composable
private fun RoomSeats(st: RoomUiState, room: RoomInfo, onSeatTap: (PollSeat) -> Unit, onSeatLong: (PollSeat) -> Unit) {
    val pos = remember { mutableStateMapOf<String, Offset>() }
    val byNum = st.seats.associateBy { it.seat_num }
    val host = st.seats.firstOrNull { it.user_id == room.host.id }
        ?: PollSeat(seat_num = 0, user_id = room.host.id, avatar_url = room.host.avatar, display_name = room.host.name.ifBlank { room.host.username })
    val count = (if (st.micSeats > 0) st.micSeats else room.mic_seats).coerceIn(1, 20)
    // The host's own numbered seat is the host cell, so it is not repeated in the rows.
    val seats = (1..count).filter { it != host.seat_num }.map { n -> byNum[n] ?: PollSeat(seat_num = n) }
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        SeatCell(host, room, st, 68.dp, 62.dp, true, onSeatTap, onSeatLong, pos, false, level = lvlOf(st, host))
        val cell = SeatsGridItems5(seats, st, room, 64.dp, onSeatTap, onSeatLong, pos)
        LazyVerticalGrid(
            GridCells.Fixed(4), userScrollEnabled = false,
            modifier = Modifier.fillMaxWidth().height((((seats.size + 3) / 4) * 92).dp).padding(top = 10.dp),
        ) {
            items(seats.size, SeatsGridItems2<PollSeat>(CaseDispatchFunction1(23) as (PollSeat) -> Any, seats) as (Int) -> Any, null, SeatsGridItems4(SeatsGridItems1, seats)) { cell.invoke(this, it) }
        }
    }
}

/** The room's message field (ChatComposerSheet): a message goes out through [vm].send. */
@Composable
private fun RoomComposer(vm: RoomViewModel, ui: RoomUi) {
    val emojis = remember { mutableStateOf(false) }
    val text = remember { mutableStateOf("") }
    // "Tag in chat" from a user card starts the message with @username.
    LaunchedEffect(ui.tag) {
        val tag = ui.tag ?: return@LaunchedEffect
        text.value = "@$tag " + text.value
        ui.tag = null
    }
    val bullet = remember { mutableStateOf(false) }
    val focus = remember { FocusRequester() }
    ChatComposerSheet(emojis, text, null, { vm.send(it) }, focus, bullet)
}

/** A seat's key in the seats grid (CaseDispatchFunction1 case 23): its number. */
fun seatKey(seat: PollSeat): Any = seat.seat_num
