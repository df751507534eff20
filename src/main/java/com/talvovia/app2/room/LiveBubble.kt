/*
 * Draws a draggable floating mini-window for a minimized room, plus a dialog that offers to resume
 * a room the signed-in user is still live in. LiveBubble collects RoomViewModel's state and
 * returns early unless the room is minimized, not ended or kicked, and the room screen is not
 * showing. It then shows a video track when there is one, or otherwise the host's avatar. Its
 * close button passes the collected State and the confirm-dialog flag to onResume, which decides
 * between hanging up, asking to end and leaving. ResumeLivePrompt fetches the user's profile
 * behind the ResumeOnce.done flag and shows its dialog while that room is not open.
 */
@file:JvmName("LiveBubbleKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.ApiClient
import coil.compose.AsyncImage
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.RoomInfo
import io.livekit.android.compose.ui.ScaleType
import io.livekit.android.compose.ui.VideoTrackView
import kotlinx.coroutines.launch
import ui.BubbleBorder
import ui.LiveBadgeColor
import ui.avatarModel
import ui.dialogProperties
import kotlin.math.roundToInt

/**
 * Nothing is drawn when the state has no entry or room, so callers can place this composable
 * unconditionally above the app's navigation.
 */
@Composable
fun LiveBubble(vm: RoomViewModel, route: String, pad: PaddingValues, onOpen: (Int) -> Unit) {
    // The State itself goes to the close button's action (RoomSheetAction3 kind 10).
    val uiState = vm.s.collectAsState()
    val ui by uiState
    val entry = ui.entry; val room = entry?.room ?: return
    // Only while the room is minimized, never on the room screen itself.
    if (!ui.minimized || ui.ended || ui.kicked || route.startsWith("room/")) return
    // Drag offset from the bottom-end anchor. It is remembered after the early returns, so it
    // restarts at zero each time the bubble is hidden and shown again.
    var off by remember { mutableStateOf(Offset.Zero) }
    // Hosts confirm before the room is left from the bubble.
    val askEndState = remember { mutableStateOf(false) }
    var askEnd by askEndState
    // The End button clears the flag before calling vm.leave(), so the dialog does not stay up
    // while the bubble is going away.
    if (askEnd) AlertDialog(
        onDismissRequest = ToolsSheetAction(22, askEndState) as () -> Unit,
        confirmButton = { TextButton(onClick = { askEnd = false; vm.leave() }) { Text("End") } },
        dismissButton = { TextButton(onClick = { askEnd = false }) { Text("Cancel") } },
        title = { Text("End live?") },
        text = { Text("This ends the room for everyone.") },
        properties = dialogProperties(),
    )

    // Falls back to 0 when there is no participant record, so the first search below then accepts
    // any tile whose uid is not 0.
    val myId = ui.entry?.me?.id ?: 0

    // Video rooms and calls show someone else's video when there is one,
    // otherwise any video; without video the bubble shows the host's avatar.
    val videoRoom = room.kind == "video" || room.is_call
    // Example: tiles [me with video, B without video, C with video] picks C. If only my own tile
    // has video, the second search picks mine. With no video at all, videoTile is null.
    val videoTile = if (videoRoom)
        ui.tiles.firstOrNull { it.uid != myId && it.video != null } ?: ui.tiles.firstOrNull { it.video != null }
    else null

    // Pulsing dot next to the LIVE / CALL label.
    val pulse by rememberInfiniteTransition(label = "live")
        .animateFloat(1f, 0.35f, infiniteRepeatable(tween(900), RepeatMode.Reverse), label = "a")
    val shape = RoundedCornerShape(14.dp)

    // The outer box fills the padded area only to anchor the bubble at the bottom-end corner. The
    // drag offset then moves it relative to that corner.
    Box(Modifier.fillMaxSize().padding(pad).navigationBarsPadding(), contentAlignment = Alignment.BottomEnd) {
        Box(
            modifier = Modifier
                .padding(end = 12.dp, bottom = 14.dp)
                .offset { IntOffset(off.x.roundToInt(), off.y.roundToInt()) }
                .pointerInput(Unit) {
                    // Consuming the change keeps parent gestures from also acting on the drag.
                    // Deltas add up without limits: dragging 40 px left and then 30 px up gives
                    // off = (-40, -30).
                    detectDragGestures { change, drag -> change.consume(); off += drag }
                },
        ) {
            // With video the bubble is a 92×124 dp portrait card. Without video it is a 62 dp
            // square around the avatar.
            Box(
                Modifier.size(if (videoTile != null) 92.dp else 62.dp, if (videoTile != null) 124.dp else 62.dp)
                    .shadow(10.dp, shape).clip(shape).background(Color(0xFF15101C))
                    .border(2.dp, BubbleBorder, shape)
                    .clickable(onClick = RoomThunk(8, onOpen, room) as () -> Unit),
            ) {
                val lkRoom = vm.lk
                // Both a video track and the view model's lk room are needed to render video. If
                // lk is null, the avatar shows even though a video tile was found.
                if (videoTile?.video != null && lkRoom != null)
                    VideoTrackView(videoTile.video, Modifier.fillMaxSize(), lkRoom, videoTile.mirror, ScaleType.Fill)
                else
                    AsyncImage(avatarModel(room.host.avatar), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                Row(
                    Modifier.align(Alignment.BottomCenter).padding(bottom = 5.dp).clip(RoundedCornerShape(8.dp))
                        .background(LiveBadgeColor).padding(horizontal = 5.dp, vertical = 1.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The dot's alpha swings from 1 to 0.35 over 900 ms and back, driven by the
                    // infinite transition above.
                    Box(Modifier.size(5.dp).clip(CircleShape).background(Color.White.copy(alpha = pulse)))
                    Spacer(Modifier.width(3.dp))
                    // Only is_call is checked here, so a video room that is not a call is labelled
                    // LIVE.
                    Text(if (room.is_call) "CALL" else "LIVE", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Bold)
                }
                // Hang up (call), confirm ending (host) or leave (listener).
                Box(
                    Modifier.align(Alignment.TopEnd).offset(6.dp, (-6).dp).size(20.dp).clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.75f))
                        .border(1.dp, Color.White.copy(alpha = 0.5f), CircleShape)
                        .clickable(onClick = RoomSheetAction3(room, vm, uiState, askEndState, 10) as () -> Unit),
                    contentAlignment = Alignment.Center,
                ) { Icon(Icons.Default.Close, "Leave", Modifier.size(12.dp), tint = Color.White) }
            }
        }
    }
}

// "Resume live" prompt. The `live` room id is seeded once per session from the
// signed-in user's profile; the prompt shows while that room is not the one
// already open and the room screen is not showing.
@Composable
fun ResumeLivePrompt(vm: RoomViewModel, route: String, onOpen: (Int) -> Unit) {
    // Reads the signed-in user from Session so the profile fetch below can wait until someone is
    // signed in.
    val me = Session.me.collectAsState().value
    val ui by vm.s.collectAsState()
    // The State itself goes to the prompt's buttons (RoomThunk kinds 0 and 1).
    val liveState = remember { mutableStateOf(0) }
    var live by liveState
    val scope = rememberCoroutineScope()
    // Keyed on the user id, so the effect restarts when the user changes. ResumeOnce.done still
    // blocks any fetch after the first one.
    LaunchedEffect(me?.id) {
        if (me == null) return@LaunchedEffect
        val myId = me.id
        if (ResumeOnce.done) return@LaunchedEffect
        // The flag is set before the request, so a failed or rejected fetch is not retried by this
        // effect.
        ResumeOnce.done = true
        // Only a positive live_room sets live. A value of 0 or below keeps it at 0 and the prompt
        // stays hidden.
        ApiClient.fetchProfile(myId).onSuccess { if (it.live_room > 0) live = it.live_room }
    }
    // Example: with live = 42, the prompt hides on route "room/42" and also while the open entry's
    // room id is 42. On any other route it shows.
    if (live > 0 && !route.startsWith("room/") && ui.entry?.room?.id != live) {
        AlertDialog(
            onDismissRequest = ToolsSheetAction(21, liveState) as () -> Unit,
            confirmButton = { TextButton(onClick = RoomThunk(0, onOpen, liveState) as () -> Unit) { Text("Resume") } },
            dismissButton = {
                TextButton(onClick = RoomThunk(1, scope, liveState) as () -> Unit) { Text("End live") }
            },
            title = { Text("You're still live") },
            text = { Text("Resume your room or end it.") },
            properties = dialogProperties(),
        )
    }
}

/**
 * The bubble's close button (RoomSheetAction3 kind 10; the first commit names it onResume): a call
 * hangs up, the host is asked first ([askEnd]), a listener leaves [room].
 */
fun onResume(room: RoomInfo, vm: RoomViewModel, ui: State<RoomUiState>, askEnd: MutableState<Boolean>): Any {
    // The call check comes first, so a host in a call hangs up without the confirmation dialog.
    if (room.is_call) vm.hangUp()
    else if (ui.value.entry?.me?.is_host == true) askEnd.value = true
    else vm.leave()
    // The result is typed Any and is always Unit; callers get no outcome from it.
    return Unit
}
