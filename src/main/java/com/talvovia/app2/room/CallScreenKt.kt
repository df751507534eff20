/*
 * Renders a private one-to-one video call and routes the user's taps to RoomViewModel. CallBody
 * reads RoomUiState for the video tiles, mic and camera flags, messages, gift data and the ended
 * flag. It keeps screen-only state, such as swap, chat, gift sheet, confirmation and elapsed
 * seconds, in remembered Compose state. Once connected, it asks for camera and microphone if they
 * are missing and then calls goOnStage. Hang-up always passes through a confirmation dialog, which
 * calls vm.hangUp before onExit. The top-level functions at the end hold small action bodies for
 * minimizing, flipping the camera, the screen-hidden dispose effect and dismissing the
 * confirmation.
 */
@file:JvmName("CallScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Diamond
import androidx.compose.material.icons.filled.FlipCameraAndroid
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.PictureInPictureAlt
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.talvovia.app2.data.RoomInfo
import com.talvovia.app2.data.RoomMe
import com.talvovia.app2.data.Session
import kotlinx.coroutines.delay
import app.ui2.AppColors.Accent
import ui.AccentEnd
import app.ui2.WalletScreens.Companion.showAvatar as Avatar
import app.ui2.AppColors.Danger
import ui.DangerButton
import ui.dialogProperties
import app.ui2.formatCompactCount as formatCount
import app.ui2.AppColors.OnAccent
import androidx.compose.foundation.layout.RowScope

/**
 * Private one-to-one call screen: the main video with a swappable preview
 * tile, call controls, chat, gifts and a hang-up confirmation.
 */
@Composable
fun CallBody(
    st: RoomUiState,
    vm: RoomViewModel,
    room: RoomInfo,
    me: RoomMe?,
    onExit: () -> Unit,
) {
    val ctx = LocalContext.current
    // The peer card may be null; then peerTile is null, the avatar and name fall back to empty or
    // default text, and the gift sheet never opens.
    val card = room.call_peer
    // False means the peer fills the screen and the user's own tile sits in the preview box.
    var swapped by remember { mutableStateOf(false) }
    var showChat by remember { mutableStateOf(false) }
    // Elapsed seconds are counted locally from when this screen entered composition, not taken
    // from the room state.
    var secs by remember { mutableLongStateOf(0) }
    var showGifts by remember { mutableStateOf(false) }

    fun has(p: String) =
        ContextCompat.checkSelfPermission(ctx, p) == PackageManager.PERMISSION_GRANTED

    // The view model is told first, so the call is ended before the screen is left. This is
    // reached only from the confirmation dialog's confirm button.
    fun hangUp() {
        vm.hangUp()
        onExit()
    }

    // Go on stage once connected, asking for camera and microphone first if needed.
    val permLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { res ->
        if (res[CAMERA] == true && res[RECORD_AUDIO] == true) vm.goOnStage(false)
        else vm.toast("Camera and microphone are needed for the call")
    }
    // Keyed on st.connected, so it reruns whenever that value changes. It acts only when connected
    // is exactly true and the user is not already on stage. If either permission is missing, both
    // are requested, and the result callback goes on stage only when both come back granted.
    LaunchedEffect(st.connected) {
        if (st.connected == true && !st.onStage) {
            if (!has(CAMERA) || !has(RECORD_AUDIO)) permLauncher.launch(arrayOf(CAMERA, RECORD_AUDIO))
            else vm.goOnStage(false)
        }
    }

    // The delay comes before the increment, so the first tick shows 0:01 after one second. The
    // loop stops when the effect leaves composition.
    LaunchedEffect(Unit) {
        while (true) { delay(1000); secs++ }
    }

    // The MutableState object is kept as well as the delegated var, because the dialog's dismiss
    // action takes the state object itself. Both names read and write the same value.
    val showConfirmEndState = remember { mutableStateOf(false) }
    var showConfirmEnd by showConfirmEndState

    // Back presses are intercepted while this screen is composed and handed to the action built
    // from vm, onExit and kind 13.
    BackHandler(onBack = RoomViewModelSheetAction(vm, onExit, 13) as () -> Unit)

    // Keyed on Unit, so the effect is set up once; its dispose callback runs when the call screen
    // leaves composition.
    DisposableEffect(Unit) { RoomModelFn(vm, 0).invoke(this) as DisposableEffectResult }

    // Hang-up confirmation.
    if (showConfirmEnd) {
        // Outside taps and back presses dismiss through the action given the shared state. The
        // confirm button clears the flag before hanging up, so the dialog is not left open.
        AlertDialog(
            onDismissRequest = ToolsSheetAction(20, showConfirmEndState) as () -> Unit,
            confirmButton = {
                Button(
                    onClick = { showConfirmEnd = false; hangUp() },
                    colors = ButtonDefaults.buttonColors(containerColor = DangerButton),
                ) {
                    Text("Yes, hang up")
                }
            },
            dismissButton = {
                TextButton(onClick = { showConfirmEnd = false }) {
                    Text("Keep talking")
                }
            },
            title = { Text("End this call?") },
            text = { Text("You can keep talking or hang up now.") },
            properties = dialogProperties(),
        )
    }

    // Tiles are matched by uid. A null me, or no matching tile yet, leaves myTile null, and the
    // same holds for the peer.
    val myTile = st.tiles.firstOrNull { me != null && it.uid == me.id }
    val peerTile = st.tiles.firstOrNull { card != null && it.uid == card.id }

    // The big view shows the peer unless swapped; the preview shows the other.
    val bigTile = if (swapped) myTile else peerTile
    // The preview always shows whichever of the two tiles is not in the big view.
    val smallTile = if (swapped) peerTile else myTile

    // A fresh map, remembered for this screen's lifetime, is provided as LocalSeatPos, so every
    // descendant reading it shares one map per call screen.
    CompositionLocalProvider(LocalSeatPos provides remember { mutableStateMapOf() }) {
        Box(Modifier.fillMaxSize().background(Color(0xFF0B0510))) {
            val main = bigTile
            if (main != null) {
                // This call matches the preview's StageTileView call except that the preview
                // passes true as the sixth argument. The speaking flag is looked up by the tile's
                // uid.
                StageTileView(
                    main,
                    vm.lk,
                    st.speaking.contains(main.uid),
                    false,
                    false,
                    false,
                    Modifier.fillMaxSize(),
                )
            } else {
                // The placeholder always shows the peer card, even when swapped and it is the
                // user's own tile that is missing. The subtitle reads "Connecting…" while
                // connected is false or null.
                Box(
                    Modifier.fillMaxSize()
                        .background(Brush.verticalGradient(listOf(Color(0xFF2A1035), Color(0xFF0B0510)))),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Avatar(card?.avatar, card?.name.orEmpty(), 96.dp, Accent)
                        Spacer(Modifier.height(12.dp))
                        Text(card?.name.orEmpty(), color = Color.White, style = MaterialTheme.typography.titleLarge)
                        Text(
                            if (st.connected == true) "Waiting for their camera…" else "Connecting…",
                            color = Color.White.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }

            // This overlay sits above the video and keeps its content clear of the status and
            // navigation bars.
            Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
                // Top bar.
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        Modifier.clip(RoundedCornerShape(20.dp)).background(Color.Black.copy(alpha = 0.4f))
                            .padding(start = 4.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Avatar(card?.avatar, card?.name.orEmpty(), 28.dp)
                        Spacer(Modifier.width(8.dp))
                        Column {
                            // Falls back to "Private Live" only when the card or its name is null.
                            Text(card?.name ?: "Private Live",
                                color = Color.White, style = MaterialTheme.typography.titleMedium)
                            // The duration is shown as minutes and zero-padded seconds, with
                            // minutes not wrapped into hours. For example, 65 gives "1:05" and
                            // 3725 gives "62:05".
                            Text("Private call · ${secs / 60}:${(secs % 60).toString().padStart(2, '0')}",
                                color = Color.White.copy(alpha = 0.7f), fontSize = 10.sp)
                        }
                    }
                    // The weighted spacer pushes the gift counter and the Minimize button to the
                    // right edge.
                    Spacer(Modifier.weight(1f))
                    Box(
                        Modifier.clip(RoundedCornerShape(12.dp)).background(Color.Black.copy(alpha = 0.4f))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Filled.Diamond, null, Modifier.size(12.dp), tint = Accent)
                            Spacer(Modifier.width(4.dp))
                            Text("${formatCount(st.earned)} gifted", color = Color.White, fontSize = 10.sp)
                        }
                    }
                    Spacer(Modifier.width(6.dp))
                    // Minimize uses the same action class as the back handler but with kind 0.
                    TopIcon(Icons.Filled.PictureInPictureAlt, "Minimize", Color.Black.copy(alpha = 0.4f), RoomViewModelSheetAction(vm, onExit, 0) as () -> Unit)
                }

                // Preview tile; tapping it swaps the views.
                Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
                    Spacer(Modifier.weight(1f))
                    // Tapping the preview toggles the same swapped flag as the "Swap views"
                    // control button.
                    Box(
                        Modifier.size(width = 104.dp, height = 140.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .border(2.dp, Color.White.copy(alpha = 0.6f), RoundedCornerShape(14.dp))
                            .clickable { swapped = !swapped },
                    ) {
                        if (smallTile != null) StageTileView(
                            smallTile,
                            vm.lk,
                            st.speaking.contains(smallTile.uid),
                            false,
                            false,
                            true,
                            Modifier.fillMaxSize(),
                        )
                        else Box(
                            Modifier.fillMaxSize().background(Color(0xFF15101C)),
                            contentAlignment = Alignment.Center,
                        ) {
                            // With no tile in the preview, it shows the peer's avatar when swapped
                            // and otherwise the session's own avatar, read from Session.me rather
                            // than the me parameter.
                            Avatar(if (swapped) card?.avatar else Session.me.value?.avatar, "", 40.dp)
                        }
                        // Drawn after the tile content, so the swap hint stays on top of the
                        // video.
                        Icon(
                            Icons.Filled.SwapHoriz,
                            "Swap",
                            Modifier.align(Alignment.BottomEnd).padding(4.dp).size(16.dp),
                            tint = Color.White,
                        )
                    }
                }

                // The weighted spacer pushes the chat list and controls to the bottom of the
                // screen.
                Spacer(Modifier.weight(1f))
                // The chat list is capped at 150 dp tall so it never covers the preview area.
                ChatList(st.messages, Modifier.fillMaxWidth().heightIn(max = 150.dp).padding(horizontal = 12.dp))

                // Call controls.
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RoundBtn(Icons.AutoMirrored.Filled.Chat, "Chat") { showChat = true }
                    // The button is filled with the accent color while the mic is on and is a
                    // faint white otherwise. Its action is rebuilt from the current st on each
                    // recomposition.
                    RoundBtn(
                        if (st.micOn) Icons.Filled.Mic else Icons.Filled.MicOff,
                        "Mic",
                        if (st.micOn) Accent else Color.White.copy(alpha = 0.15f),
                        if (st.micOn) OnAccent else Color.White,
                        RoomCallActionDispatcher(vm, st, 0) as () -> Unit,
                    )
                    RoundBtn(
                        if (st.camOn) Icons.Filled.Videocam else Icons.Filled.VideocamOff,
                        "Camera",
                        if (st.camOn) Accent else Color.White.copy(alpha = 0.15f),
                        if (st.camOn) OnAccent else Color.White,
                        RoomCallActionDispatcher(vm, st, 1) as () -> Unit,
                    )
                    // The Flip button only exists while the camera is on, so the row shrinks when
                    // the camera is off.
                    if (st.camOn) RoundBtn(Icons.Filled.FlipCameraAndroid, "Flip", onClick = RoomViewModelAction2(vm, 0) as () -> Unit)
                    RoundBtn(Icons.Filled.SwapHoriz, "Swap views") { swapped = !swapped }
                    Spacer(Modifier.weight(1f))
                    Box(
                        Modifier.size(44.dp).clip(CircleShape)
                            .background(Brush.linearGradient(listOf(Accent, AccentEnd)))
                            .clickable { showGifts = true },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.CardGiftcard, "Gift", Modifier.size(22.dp), tint = OnAccent)
                    }
                    Spacer(Modifier.width(8.dp))
                    // Hang-up only opens the confirmation; the call ends only when the dialog's
                    // confirm button is pressed.
                    Box(
                        Modifier.size(52.dp).clip(CircleShape).background(Danger)
                            .clickable { showConfirmEnd = true },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.CallEnd, "Hang up", Modifier.size(26.dp), tint = Color.White)
                    }
                }
            }

            // Each gift animation event is handed back to the view model through consumeGift.
            GiftFxLayer(st.giftEvents) { vm.consumeGift(it) }

            // The peer is both the target and the only entry in the recipient list. On send, a
            // gift with a positive bag count goes through sendBag without a quantity; otherwise
            // sendGift uses the chosen quantity. The third callback argument is ignored.
            if (showGifts && card != null) {
                GiftSheet(
                    st.gifts,
                    st.qp,
                    card,
                    listOf(card),
                    {},
                    { showGifts = false },
                ) { g, qty, _ ->
                    if (g.bag > 0) vm.sendBag(g, card.id) else vm.sendGift(g, card.id, qty)
                }
            }

            // Sent text goes to vm.send, and closing only hides the composer.
            if (showChat) ChatComposer({ vm.send(it) }, { showChat = false })

            // The call was ended on the other side: tell the user and leave the screen.
            if (st.ended) {
                // Because the effect enters composition only when ended turns true, the toast and
                // exit run once per such change. vm.hangUp is not called on this path.
                LaunchedEffect(Unit) {
                    vm.toast("Call ended")
                    onExit()
                }
            }
        }
    }
}

internal object CallScreenLambdas {

    internal val lambda_1: @Composable (RowScope) -> Unit = { androidx.compose.material.Text("End call") }

    internal val lambda_2: @Composable (RowScope) -> Unit = { androidx.compose.material.Text("Keep talking") }

    internal val lambda_3: @Composable () -> Unit = { androidx.compose.material.Text("End the call?") }

    internal val lambda_4: @Composable () -> Unit = { androidx.compose.material.Text("Both of you leave the private live.") }
}

/**
 * The call's top-bar Minimize (RoomViewModelSheetAction kind 0) and back (kind 13, the same body): the
 * call keeps running in the bubble and the screen is left.
 */
fun minimizeCall(vm: RoomViewModel, onExit: () -> Any?): Any {
    vm.minimize()
    onExit()
    // Unit is returned typed as Any, so callers get no meaningful value back.
    return Unit
}

/** The call's Flip button (RoomViewModelAction2 kind 0), shown while the camera is on. */
fun flipCallCamera(vm: RoomViewModel): Any {
    // The camera is flipped without any check here; the screen shows the button only while the
    // camera is on.
    vm.flipCamera()
    return Unit
}

/** The call screen's DisposableEffect (RoomModelFn kind 0): the screen tells [vm] it is hidden when it leaves. */
fun screenHiddenEffect(vm: RoomViewModel, scope: DisposableEffectScope): DisposableEffectResult =
    scope.onDispose { vm.onScreenHidden() }

/** The hang-up question dismissed (ToolsSheetAction kind 20): it closes, the call goes on. */
fun dismissConfirmEnd(showConfirmEnd: MutableState<Boolean>): Any {
    // Writing through the shared MutableState closes the dialog, because CallBody's delegated
    // showConfirmEnd reads the same state.
    showConfirmEnd.value = false
    return Unit
}
