/*
 * Renders a live video room from the view model's state flows. The screen collects UI, track,
 * stage and effect-log state, builds the ordered list of on-stage uids, and picks an empty
 * placeholder or one of three layouts: a single full tile, a focused tile with a side column, or a
 * grid. Focus is local Compose state, changed only through FocusReducer on taps and when the
 * focused uid leaves the stage. Tile chooses per uid between a LiveKit video view and an avatar,
 * while TopBar, BottomControls, the admit pill and the capacity prompt send user actions back to
 * the view model.
 */
@file:JvmName("VideoLiveV2ScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talvovia.app2.room.v2.focus.FocusEvent
import com.talvovia.app2.room.v2.focus.FocusReducer
import com.talvovia.app2.room.v2.focus.FocusState
import com.talvovia.app2.room.v2.stage.StageState
import com.talvovia.app2.room.v2.state.CameraPublicationState
import com.talvovia.app2.room.v2.state.ParticipantStateV2
import com.talvovia.app2.room.v2.state.Role
import com.talvovia.app2.room.v2.ui.LiveLayout
import app.ui2.AppColors.Accent
import app.ui2.WalletScreens.Companion.showAvatar
import app.ui2.AppColors.Danger
import app.ui2.AppColors.Highlight
import app.ui2.AppColors.Success
import common.TileRing
import io.livekit.android.compose.ui.ScaleType
import io.livekit.android.compose.ui.VideoTrackView
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack

/** V2 — Compose UI over the ViewModel. Renders only from state. */
@Composable
fun VideoLiveV2Screen(
    roomId: Int,
    onLeave: () -> Unit,
    vm: VideoLiveV2ViewModel = viewModel(),
) {
    // Each collected flow triggers recomposition on every emission, so everything below is
    // recomputed from the latest snapshot rather than kept in its own state.
    val ui by vm.ui.collectAsState()
    val localTrack by vm.localTrack.collectAsState()
    val remoteVideo by vm.remoteVideo.collectAsState()
    val stage by vm.stage.collectAsState()
    val effectLog by vm.effectLog.collectAsState()

    // Keyed on roomId, so the view model enters once per room and again only if the caller passes
    // a different id.
    LaunchedEffect(roomId) { vm.enter(roomId) }

    // Passed to every tile, and a tile shows video only when the room is non-null.
    val room = vm.room
    val localUid = ui.room.localUid
    val hostUid = ui.room.hostUid
    // On stage: the host, anyone publishing a camera, and me once live; host first, then by uid, at most 12.
    val liveUids = remember(ui.room.participants, ui.live) {
        // Example: participants 3 (camera published), 5 (host, not publishing) and 9 (me, live),
        // with host 5, give [5, 3, 9], since the descending true/false key puts the host ahead and
        // the rest sort ascending.
        ui.room.participants
            .filter { (uid, p) ->
                uid == hostUid || p.camPub != CameraPublicationState.NOT_PUBLISHED || (uid == localUid && ui.live)
            }
            .keys
            .sortedWith(compareByDescending<Int> { it == hostUid }.thenBy { it })
            .take(12)
    }

    // Lives only in this composition, not in the view model, so the focus choice resets when the
    // screen leaves composition.
    var focus by remember { mutableStateOf(FocusState()) }
    // Drop the focus when the focused participant has left the stage.
    LaunchedEffect(liveUids.toString()) {
        // Keyed on the string form of liveUids, so the effect reruns whenever the stage membership
        // or its order changes.
        val gone = focus.focusedUid
        if (gone != null && gone !in liveUids) {
            // The reducer receives the remaining stage uids so it can decide the next focus
            // itself.
            focus = FocusReducer.reduce(focus, FocusEvent.ParticipantGone(gone, liveUids.filter { it != gone }))
        }
    }
    var showDebug by remember { mutableStateOf(false) }

    // Children of this Box are drawn in order, so the top bar, pills, prompt, controls and debug
    // overlay below all sit on top of the video layout.
    Box(Modifier.fillMaxSize().background(Color(0xFF07070A))) {
        // A stored focus is used only while that uid is still on stage, otherwise the first uid is
        // used, which is the host whenever the host is on stage.
        val focused = focus.focusedUid?.takeIf { it in liveUids } ?: liveUids.firstOrNull()
        val others = liveUids.filter { it != focused }
        // Two to four people always get the focus layout, and five or more switch to it only after
        // a tap has set a focusedUid. For example, six live with no focus draws the grid.
        val useFocus = liveUids.size in 2..4 || (focus.focusedUid != null && focus.focusedUid in liveUids)
        when {
            liveUids.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("Starting live…", color = Color.White.copy(alpha = 0.5f))
            }
            // focused cannot be null here because liveUids has one element and the fallback takes
            // it.
            liveUids.size == 1 -> Tile(
                focused!!, ui, room, localTrack, remoteVideo, localUid, Modifier.fillMaxSize(), onClick = {},
            )
            useFocus -> {
                // Tapping the big tile returns to the default FocusState only when a focus was
                // chosen, which lets a crowded stage fall back to the grid.
                Tile(
                    focused!!, ui, room, localTrack, remoteVideo, localUid, Modifier.fillMaxSize(),
                    onClick = { if (focus.focusedUid != null) focus = FocusState() },
                )
                Column(
                    Modifier.align(Alignment.CenterEnd).padding(top = 90.dp, end = 8.dp, bottom = 110.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Only three others fit in the side column, so in the focus layout with five
                    // or more on stage the rest are not drawn.
                    others.take(3).forEach { uid ->
                        Tile(
                            uid, ui, room, localTrack, remoteVideo, localUid, Modifier.width(104.dp).height(148.dp),
                            onClick = { focus = FocusReducer.reduce(focus, FocusEvent.Tap(uid)) },
                        )
                    }
                }
            }
            else -> Grid(liveUids, ui, room, localTrack, remoteVideo, localUid) { uid ->
                focus = FocusReducer.reduce(focus, FocusEvent.Tap(uid))
            }
        }

        // The view model's leave runs before the caller's onLeave, so the room is left before
        // navigation away.
        TopBar(ui, stage, liveUids.size, onLeave = { vm.leave(); onLeave() })

        // The admit pill is shown only to the host and only while someone is queued, and each tap
        // admits through hostAdmitNext.
        if (ui.isHost && stage.queue.isNotEmpty()) {
            Pill(
                "✋ ${stage.queue.size} waiting · Admit", Accent, Color.Black,
                Modifier.align(Alignment.CenterEnd).padding(end = 10.dp),
                onClick = { vm.hostAdmitNext() },
            )
        }

        // Capacity proposal prompt (accept/decline)
        val proposal = stage.proposal
        // The prompt stays until the stage state drops the proposal after the host accepts or
        // declines.
        if (proposal != null) {
            Row(
                Modifier.align(Alignment.Center).padding(8.dp).clip(RoundedCornerShape(14.dp))
                    .background(Color.Black.copy(alpha = 0.8f)).padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Text("Open ${proposal.to} seats?", color = Color.White, fontSize = 13.sp)
                Pill("Yes", Success, Color.White, onClick = { vm.hostAcceptCapacity() })
                Pill("No", Danger, Color.White, onClick = { vm.hostDeclineCapacity() })
            }
        }

        // Error text sits under the top bar and disappears as soon as ui.error becomes null.
        ui.error?.let {
            Text(it, Modifier.align(Alignment.TopCenter).padding(top = 90.dp), color = Color(0xFFFF6B6B))
        }

        BottomControls(ui, vm, Modifier.align(Alignment.BottomCenter))

        // The small info button toggles the overlay, and its background alpha shows whether the
        // overlay is open.
        Box(
            Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(top = 44.dp, end = 10.dp).size(26.dp)
                .clip(CircleShape).background(Color.White.copy(alpha = if (showDebug) 0.3f else 0.12f))
                .clickable { showDebug = !showDebug },
            contentAlignment = Alignment.Center,
        ) {
            Text("ⓘ", color = Color.White, fontSize = 13.sp)
        }
        // Drawn last, so the overlay covers everything else in the Box.
        if (showDebug) DebugOverlay(ui, stage, effectLog, remoteVideo, liveUids.size)
    }
}

/**
 * Shows the host chip with the on-stage count, a fixed LIVE badge, and a round leave button pushed
 * to the far end by a weighted spacer.
 */
@Composable
internal fun TopBar(
    state: VideoLiveV2ViewModel.V2UiState,
    stage: StageState,
    count: Int,
    onLeave: () -> Unit,
) {
    val host = state.room.host
    Row(
        Modifier.fillMaxWidth().statusBarsPadding().padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            Modifier.clip(RoundedCornerShape(20.dp)).background(Color.Black.copy(alpha = 0.4f))
                .padding(4.dp, 4.dp, 10.dp, 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The avatar gets the display name even when it is blank, because only null falls back
            // to "Host" here, unlike the label below.
            showAvatar(host?.avatar, host?.displayName ?: "Host", 30.dp, Accent)
            Spacer(Modifier.width(6.dp))
            Column {
                Text(
                    host?.displayName?.takeUnless { it.isBlank() } ?: "Host",
                    color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
                )
                // count is the number of on-stage uids from the caller, not the number of
                // participants in the room.
                Text("$count on stage", color = Color.White.copy(alpha = 0.7f), fontSize = 9.sp)
            }
        }
        Spacer(Modifier.width(8.dp))
        Row(
            Modifier.clip(RoundedCornerShape(6.dp)).background(Danger).padding(horizontal = 6.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.size(6.dp).clip(CircleShape).background(Color.White))
            Spacer(Modifier.width(4.dp))
            Text("LIVE", color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold)
        }
        // The weight takes all leftover width, so the leave button is always right-aligned.
        Spacer(Modifier.weight(1f))
        Box(
            Modifier.size(30.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.4f))
                .clickable(onClick = onLeave),
            contentAlignment = Alignment.Center,
        ) {
            Icon(s0.f_2.n(), null, Modifier.size(18.dp), tint = Color.White)
        }
    }
}

// Debug overlay: compact state stats — read mic/cam/queue/fx at a glance.
@Composable
private fun DebugOverlay(
    state: VideoLiveV2ViewModel.V2UiState,
    stage: StageState,
    effects: List<String>,
    tracks: Map<Int, VideoTrack>,
    count: Int,
) {
    // Each line is monospace so uid columns line up, and enum names are cut to four or six
    // characters to keep rows short.
    val room = state.room
    Column(
        Modifier.statusBarsPadding().padding(start = 10.dp, top = 78.dp).clip(RoundedCornerShape(8.dp))
            .background(Color.Black.copy(alpha = 0.72f)).padding(8.dp)
    ) {
        Text(
            "DEBUG · room=${room.roomId} · ${state.role} · ${room.conn} recon=${state.reconnects} · " +
                LiveLayout.label(count),
            color = Color(0xFF9BE300), fontSize = 10.sp, fontFamily = FontFamily.Monospace,
        )
        Text(
            "me=${room.localUid} host=${room.hostUid} live=${state.live} cap=${stage.capacity}",
            color = Color.White, fontSize = 9.sp, fontFamily = FontFamily.Monospace,
        )
        // A width of zero or less means there are no encoder stats yet, so the line shows N/A
        // instead of zeros.
        val enc = if (state.hud.width > 0) {
            "${state.hud.width}x${state.hud.height}@${"%.0f".format(state.hud.fps)} ${state.hud.kbps}k ${state.hud.codec}"
        } else {
            "N/A"
        }
        Text("enc $enc", color = Color.White, fontSize = 9.sp, fontFamily = FontFamily.Monospace)
        // Sorted by uid so rows keep a steady order between recompositions. trk is "-" for me, "Y"
        // when a remote video track exists for that uid, and "N" otherwise.
        room.participants.toSortedMap().forEach { (uid, p) ->
            val sub = if (uid == room.localUid) "-" else if (uid in tracks) "Y" else "N"
            Text(
                "· $uid ${p.role.name.take(4)} camPub=${p.camPub.name.take(6)} camSub=${p.camSub.name.take(4)} trk=$sub mic=${p.mic.name.take(4)}",
                color = if (uid == room.localUid) Color(0xFF8FD0FF) else Color.White,
                fontSize = 9.sp, fontFamily = FontFamily.Monospace,
            )
        }
        // Only the newest effect-log entry is shown.
        Text(
            "queue=${stage.queue}  fx: ${effects.lastOrNull() ?: "-"}",
            color = Color(0xFFBBBBBB), fontSize = 9.sp, fontFamily = FontFamily.Monospace,
        )
    }
}

/**
 * A guest who is neither live nor host gets one wide raise-hand pill. Everyone else gets mic,
 * camera, switch-camera and further round buttons, and the Highlight-tinted round button at the
 * end is shown in both cases.
 */
@Composable
fun BottomControls(
    state: VideoLiveV2ViewModel.V2UiState,
    model: VideoLiveV2ViewModel,
    modifier: Modifier,
) {
    Row(
        modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 12.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // no seat yet → single raise-hand
        if (!state.live && !state.isHost) {
            Pill("✋ Raise Hand", Accent, Color.Black, Modifier.weight(1f), onClick = { model.guestRaiseHand() })
        } else {
            // The toggle sends the negation of the current UI state, so the button reflects the
            // view model's answer rather than flipping locally.
            Round(
                if (state.local.micEnabled) s0.a_2.n() else s0.b_2.j(),
                state.local.micEnabled, onClick = { model.setMic(!state.local.micEnabled) },
            )
            Round(
                if (state.local.cameraEnabled) s0.e_2.z() else s0.f_2.x(),
                state.local.cameraEnabled, onClick = { model.setCamera(!state.local.cameraEnabled) },
            )
            Round(s0.c_2.h(), false, onClick = { model.switchCamera() })
            Round(Icons.Filled.Face, false, onClick = {})
            // The weighted spacer pushes the remaining buttons to the right edge.
            Spacer(Modifier.weight(1f))
            Round(s0.c_2.p(), false, onClick = {})
        }
        Round(s0.f_2.m(), false, Highlight, onClick = {})
    }
}

@Composable
private fun Pill(
    s: String,
    background: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // clickable is applied before the inner padding, so the whole padded pill area responds to
    // taps.
    Box(
        modifier.clip(RoundedCornerShape(22.dp)).background(background).clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 11.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(s, color = textColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
private fun Round(
    icon: ImageVector,
    on: Boolean,
    tint: Color? = null,
    onClick: () -> Unit,
) {
    // A lit button gets the Accent disc with a black icon, otherwise a faint white disc with a
    // white icon, and an explicit tint overrides either icon color.
    Box(
        Modifier.size(46.dp).clip(CircleShape)
            .background(if (on) Accent else Color.White.copy(alpha = 0.16f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, null, Modifier.size(22.dp), tint = tint ?: if (on) Color.Black else Color.White)
    }
}

/**
 * Round's restart (RoomHostComposable kind 1): [icon] on a disc, lit while [on], in [tint] when one
 * is given; bit 2 of [default] = no tint given.
 */
@JvmName("iconToggle")
@Suppress("UNCHECKED_CAST")
fun iconToggle(icon: ImageVector, on: Boolean, tint: Color?, onClick: () -> Unit, changed: Int, default: Int, composer: Composer, flags: Int): Any {
    // When bit 2 of default is set, the tint argument is ignored and Round picks its color from
    // on.
    val t = if (default and (1 shl 2) != 0) null else tint
    // Round is wrapped in a composable lambda that is then invoked directly with the given
    // composer and a changed value of 0.
    val body: @Composable () -> Unit = { Round(icon, on, t, onClick) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** A grid cell's tap (ScreenTask kind 0): the participant shown in cell [index] of [order] is picked through [onSelect]. */
fun onGridItemClick(onSelect: (Int) -> Unit, order: List<Int>, index: Int): Any {
    // Throws IndexOutOfBoundsException if index is outside order.
    onSelect(order[index])
    return Unit
}

@Composable
private fun Grid(
    order: List<Int>,
    state: VideoLiveV2ViewModel.V2UiState,
    room: Room?,
    local: VideoTrack?,
    tracks: Map<Int, VideoTrack>,
    localUid: Int,
    onSelect: (Int) -> Unit,
) {
    // Rows and cells are equally weighted, so every cell gets the same size whatever cols and rows
    // LiveLayout returns.
    val (cols, rows) = LiveLayout.grid(order.size)
    Column(Modifier.fillMaxSize().padding(2.dp)) {
        for (r in 0 until rows) {
            Row(Modifier.fillMaxWidth().weight(1f)) {
                for (c in 0 until cols) {
                    // Row-major index. For example, with cols 3 and five uids, row 1 column 1
                    // gives 4, the last uid, and row 1 column 2 gives 5, which gets a Spacer.
                    val i = r * cols + c
                    if (i < order.size) {
                        Tile(
                            order[i], state, room, local, tracks, localUid,
                            Modifier.weight(1f).fillMaxSize().padding(2.dp),
                            onClick = ScreenTask(onSelect, order, i) as () -> Unit,
                        )
                    } else {
                        // Empty cells still take their weight so a short last row keeps the same
                        // cell width.
                        Spacer(Modifier.weight(1f).fillMaxSize().padding(2.dp))
                    }
                }
            }
        }
    }
}

@Composable
internal fun Tile(
    uid: Int,
    state: VideoLiveV2ViewModel.V2UiState,
    room: Room?,
    local: VideoTrack?,
    tracks: Map<Int, VideoTrack>,
    localUid: Int,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // My own tile takes its track and camera flag from local state, while others come from the
    // remote track map and the participant record.
    val isMine = uid == localUid
    val p = state.room.participant(uid)
    val track = if (isMine) local else tracks[uid]
    // A remote uid with no participant record counts as camera off.
    val cameraOn = if (isMine) state.local.cameraEnabled else p != null && !p.cameraOff
    Box(
        modifier.clip(RoundedCornerShape(10.dp)).background(Color(0xFF14141A)).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Video only with a track, a room and the camera on; otherwise avatar + name.
        if (track != null && room != null && cameraOn) {
            // The boolean argument is true only for my own tile while the front camera is active.
            VideoTrackView(track, Modifier.fillMaxSize(), room, isMine && state.local.front, ScaleType.Fill)
        } else {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // With no record, the avatar falls back to "You" for me and "·" for anyone else.
                showAvatar(p?.avatar, p?.displayName ?: if (isMine) "You" else "·", 56.dp, TileRing)
                Spacer(Modifier.height(6.dp))
                Text(
                    nameOf(p, isMine), color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        Row(
            Modifier.align(Alignment.BottomStart).padding(5.dp).clip(RoundedCornerShape(6.dp))
                .background(Color.Black.copy(alpha = 0.45f)).padding(horizontal = 5.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The star marks only participants whose role is HOST.
            if (p?.role == Role.HOST) Text("★ ", color = Highlight, fontSize = 10.sp)
            Text(nameOf(p, isMine), color = Color.White, fontSize = 10.sp)
        }
    }
}

/**
 * A blank or missing display name becomes "You" for me, else "uid 7" for a known uid 7, or "uid ?"
 * when there is no participant record.
 */
private fun nameOf(
    p: ParticipantStateV2?,
    isMine: Boolean,
) = p?.displayName?.takeIf { it.isNotBlank() } ?: (if (isMine) "You" else "uid ${p?.uid ?: "?"}")
