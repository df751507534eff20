/*
 * Draws the live-room stage in Jetpack Compose. VideoGrid lays tiles out in a 6, 9 or 12 seat grid
 * with the host first, and GuestStrip stacks up to three guest tiles; both draw filled seats
 * through StageTileView and open seats through EmptyCell. StageTileView shows one of three things:
 * the local filter preview, a LiveKit VideoTrackView, or an avatar card, with a name pill and an
 * optional remove button on top. LocalFilterView hands a SurfaceViewRenderer to
 * RoomViewModel.setFilterPreview, and invokeReleasePreview takes it back and frees the renderer
 * and its EglBase. The invite, join-request and layout-picker cards hold no state and report each
 * choice through the callbacks they are given.
 */
@file:JvmName("VideoStageKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.SecureFlagPolicy
import app.api.ApiClient
import coil.compose.AsyncImage
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.Session
import io.livekit.android.compose.ui.ScaleType
import io.livekit.android.compose.ui.VideoTrackView
import io.livekit.android.room.Room
import livekit.org.webrtc.EglBase
import livekit.org.webrtc.RendererCommon
import livekit.org.webrtc.SurfaceViewRenderer
import app.ui2.AppColors
import app.ui2.WalletScreens.Companion.showAvatar

/**
 * Builds exactly layout slots from the tile list. Missing tiles become EmptyCell, and guests
 * beyond layout - 1 are not shown. For example, layout 9 with the host and ten guests shows the
 * host and the first eight guests in list order.
 */
@Composable
fun VideoGrid(st: RoomUiState, room: Room?, amHost: Boolean, myUid: Int, onEmpty: () -> Unit, onRemove: (StageTile) -> Unit, modifier: Modifier, model: RoomViewModel? = null) {
    // Only 6 and 12 are real alternatives; anything else is the 3x3 grid.
    val layout = when (st.layout) {
        6 -> 6
        12 -> 12
        else -> 9
    }

    // If no tile carries the host's id, slot 0 stays null and shows the host placeholder, while
    // every tile goes to the later slots.
    val hostId = st.entry?.room?.host?.id
    val host = st.tiles.firstOrNull { it.uid == hostId }
    val others = st.tiles.filter { it.uid != hostId }
    // Slot order: host pinned at 0, then everyone else in seat order.
    val ordered: List<StageTile?> = (0 until layout).map { i ->
        if (i == 0) host else others.getOrNull(i - 1)
    }

    // A local composable that reads ordered, st and the flags from VideoGrid. getOrNull turns an
    // index past the end into an open seat instead of an exception.
    @Composable
    fun Cell(idx: Int, cellModifier: Modifier) {
        val tile = ordered.getOrNull(idx)
        if (tile != null) {
            val speaking = tile.uid in st.speaking
            // isHost needs a non-null hostId, so a room without a known host marks no tile as
            // host.
            val isHost = hostId != null && tile.uid == hostId
            // The host's own seat never gets a remove button.
            val removable = !isHost && (amHost || tile.uid == myUid)
            StageTileView(
                tile = tile,
                room = room,
                speaking = speaking,
                highlighted = isHost,
                removable = removable,
                compact = true,
                modifier = cellModifier,
                onRemove = StageTileThunk(onRemove, tile, 0) as () -> Unit,
                model = model,
            )
        } else {
            // Open seats get seat = idx + 1, so the numbers run from 1 to layout and seat 1 is the
            // host slot.
            EmptyCell(
                modifier = cellModifier,
                label = when {
                    idx == 0 -> if (amHost) "Go live" else "Host"
                    else -> if (amHost) "Invite" else "Join"
                },
                onClick = onEmpty,
                seat = idx + 1,
            )
        }
    }

    // Rows are weighted 2:1, and in the top row the host cell and side column are also 2:1. Cell 0
    // therefore takes about two thirds of the width and height, less the 3.dp gaps.
    if (layout == 6) {
        // One large host cell with two stacked beside it, three across the bottom.
        Column(
            modifier = modifier.aspectRatio(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().weight(2f),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                Cell(0, Modifier.weight(2f).fillMaxHeight())
                Column(
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                ) {
                    Cell(1, Modifier.fillMaxWidth().weight(1f))
                    Cell(2, Modifier.fillMaxWidth().weight(1f))
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                for (i in 3..5) {
                    Cell(i, Modifier.weight(1f).fillMaxHeight())
                }
            }
        }
    } else {
        // Cells are numbered row by row. With 12 seats cols is 4, so row 1, column 2 is cell 1*4+2
        // = 6, which holds others[5]. A 4:3 box with 3 rows and 4 columns keeps each cell near
        // square, as 1:1 does for 3x3.
        val rows = 3
        val cols = when (layout) { 12 -> 4; else -> 3 }
        Column(
            modifier = modifier.aspectRatio(if (layout == 12) 4f / 3f else 1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            repeat(rows) { r ->
                Row(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                ) {
                    repeat(cols) { c ->
                        Cell(r * cols + c, Modifier.weight(1f).fillMaxHeight())
                    }
                }
            }
        }
    }
}

/**
 * Unlike VideoGrid, the strip shows no host tile and no seat numbers. Each guest tile has a fixed
 * size of 92 by 122 dp.
 */
@Composable
fun GuestStrip(
    st: RoomUiState,
    room: Room?,
    amHost: Boolean,
    myUid: Int,
    onRemove: (StageTile) -> Unit,
    modifier: Modifier,
    onEmptyTap: () -> Unit = {},
    model: RoomViewModel? = null,
) {
    // Up to three guests (the host is left out), stacked along the end edge.
    val hostId = st.entry?.room?.host?.id
    // The host is already filtered out here, so the removable rule below needs no host check.
    val guests = st.tiles.filter { it.uid != hostId }
    val show = guests.take(3)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.End,
    ) {
        show.forEach { tile ->
            StageTileView(
                tile = tile,
                room = room,
                speaking = tile.uid in st.speaking,
                highlighted = false,
                removable = amHost || tile.uid == myUid,
                compact = true,
                modifier = Modifier.size(92.dp, 122.dp),
                onRemove = StageTileThunk(onRemove, tile, 1) as () -> Unit,
                model = model,
            )
        }
        // One open cell while the strip isn't full.
        if (show.size < 3) {
            // Only one open cell is ever added, so zero guests still shows a single Invite/Join
            // cell. It passes no seat, so no number is printed.
            EmptyCell(
                modifier = Modifier.size(92.dp, 122.dp),
                label = if (amHost) "Invite" else "Join",
                onClick = onEmptyTap,
            )
        }
    }
}

/** Placeholder for an open seat; [seat] > 0 prints the seat number in the corner. */
@Composable
fun EmptyCell(modifier: Modifier, label: String, onClick: () -> Unit, seat: Int = 0) {
    // Clip comes before the background, border and clickable, so the fill and the press ripple
    // stay inside the rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White.copy(alpha = 0.06f))
            .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(Icons.Filled.Add, null, tint = Color.White.copy(alpha = 0.7f))
            Text(label, color = Color.White.copy(alpha = 0.5f), fontSize = 10.sp)
        }
        // The default seat 0 prints nothing, which is how GuestStrip's open cell appears.
        if (seat > 0) Text(
            seat.toString(),
            modifier = Modifier.align(Alignment.TopStart).padding(6.dp),
            color = Color.White.copy(alpha = 0.35f),
            fontSize = 9.sp, fontWeight = FontWeight.Normal,
        )
    }
}

/**
 * Picks the body in this order: a local tile with video and a model gets the filter preview; any
 * tile with video and a room gets the track view; everything else gets the avatar card. A local
 * tile with video but no model falls through to the track view. Video without a room shows the
 * camera-off card.
 */
@Composable
fun StageTileView(
    tile: StageTile,
    room: Room?,
    speaking: Boolean,
    highlighted: Boolean,
    removable: Boolean,
    compact: Boolean,
    modifier: Modifier,
    onRemove: () -> Unit = {},
    showName: Boolean = true,
    model: RoomViewModel? = null,
) {
    // Compact tiles get 12.dp corners and full tiles get square corners. Only compact tiles get
    // the green speaking border.
    val shape = RoundedCornerShape(if (compact) 12.dp else 0.dp)
    Box(
        modifier = modifier
            .reportSeat(tile.uid, LocalSeatPos.current)
            .clip(shape)
            .background(Color(0xFF15101C))
            .then(
                if (compact && speaking) Modifier.border(2.dp, AppColors.Green, shape)
                else Modifier
            ),
    ) {
        if (tile.video != null && tile.isLocal && model != null) {
            // The own camera goes through the view model's filter preview.
            LocalFilterView(tile.mirror.let { mirror -> model }, tile.mirror, Modifier.fillMaxSize())
        } else if (tile.video != null && room != null) {
            VideoTrackView(tile.video, Modifier.fillMaxSize(), room, tile.mirror, ScaleType.Fill)
            // Until the first frames arrive, cover the video with the avatar card.
            if (tile.waiting) {
                // This overlay is drawn after VideoTrackView in the Box, so it covers the video.
                // It repeats the avatar card from the no-video branch, with a "Camera starting…"
                // caption on full tiles.
                Box(Modifier.fillMaxSize()) {
                    val avatar = tile.avatar
                    if (avatar != null) {
                        AsyncImage(
                            model = avatar,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                            alpha = 0.25f,
                        )
                    }
                    // The gradient is laid over the 25%-alpha photo and sits below the centred
                    // avatar.
                    Box(
                        Modifier.fillMaxSize().background(
                            Brush.verticalGradient(listOf(Color(0x66201430), Color(0xCC0B0510)))
                        )
                    )
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        showAvatar(
                            tile.avatar, tile.name, if (compact) 44.dp else 96.dp,
                            if (highlighted) AppColors.Highlight else null,
                        )
                        // Compact tiles show only a 44.dp avatar; full tiles show a 96.dp avatar
                        // plus a caption.
                        if (!compact) {
                            Spacer(Modifier.height(8.dp))
                            Text(
                                "Camera starting\u2026",
                                color = Color.White.copy(alpha = 0.7f),
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                    }
                }
            }
        } else {
            // Reached when the tile has no video or there is no room: faint photo, gradient, then
            // centred avatar.
            val avatar = tile.avatar
            if (avatar != null) {
                AsyncImage(
                    model = avatar,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    alpha = 0.25f,
                )
            }
            Box(
                Modifier.fillMaxSize().background(
                    Brush.verticalGradient(listOf(Color(0x66201430), Color(0xCC0B0510)))
                )
            )
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                showAvatar(
                    tile.avatar, tile.name, if (compact) 44.dp else 96.dp,
                    if (highlighted) AppColors.Highlight else null,
                )
                if (!compact) {
                    Spacer(Modifier.height(8.dp))
                    // Own tile and other tiles get different wording for the camera-off caption.
                    Text(
                        if (tile.isLocal) "Your camera is off" else "Camera is off",
                        color = Color.White.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
        // The pill sits at the bottom start. It shows a star on the highlighted tile, then the
        // name capped at 70.dp (compact) or 160.dp and cut to one line with an ellipsis. A green
        // dot follows while speaking, and a mic-off icon when muted.
        if (showName) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(6.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Black.copy(alpha = 0.45f))
                    .padding(horizontal = 7.dp, vertical = 3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (highlighted) {
                    Icon(Icons.Filled.Star, null, Modifier.size(12.dp), tint = AppColors.Highlight)
                    Spacer(Modifier.width(3.dp))
                }
                Text(
                    text = tile.name,
                    modifier = Modifier.widthIn(max = if (compact) 70.dp else 160.dp),
                    color = Color.White,
                    fontSize = if (compact) 10.sp else 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Unlike the border, the speaking dot appears on both compact and full tiles.
                if (speaking) {
                    Spacer(Modifier.width(4.dp))
                    Box(Modifier.size(6.dp).clip(CircleShape).background(AppColors.Green))
                }
                if (tile.micOff) {
                    Spacer(Modifier.width(4.dp))
                    Icon(Icons.Filled.MicOff, "Mic off", Modifier.size(12.dp), tint = AppColors.Warning)
                }
            }
        }
        // A 22.dp close button in the top end corner runs onRemove. Its spoken description reads
        // "Leave the seat" on the user's own tile.
        if (removable) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .size(22.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(onClick = onRemove),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Filled.Close,
                    if (tile.isLocal) "Leave the seat" else "Remove",
                    Modifier.size(14.dp),
                    tint = Color.White,
                )
            }
        }
    }
}

/**
 * The local camera shown through a [SurfaceViewRenderer] that the view model
 * uses as its filter preview.
 */
@Composable
fun LocalFilterView(vm: RoomViewModel, mirror: Boolean, modifier: Modifier) {
    // The EglBase created for this renderer rides on its tag so onRelease
    // frees exactly the one this view owns.
    AndroidView(
        factory = { c ->
            val base = EglBase.create(QxGl.root.eglBaseContext, EglBase.CONFIG_PLAIN)
            SurfaceViewRenderer(c).apply {
                // Each setup call has its own runCatching, so a failure in one does not skip the
                // others, and the renderer is still tagged and registered with vm.
                runCatching { init(base.eglBaseContext, null) }
                runCatching { setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL) }
                runCatching { setEnableHardwareScaler(true) }
                runCatching { setMirror(mirror) }
                // invokeReleasePreview frees this base only if the tag holds an EglBase, so the
                // tag must be set here.
                this.tag = base
                // The factory runs once per view, so vm is registered only at creation. Later
                // recompositions go through update, which only reapplies mirror.
                vm.setFilterPreview(this)
            }
        },
        modifier = modifier,
        onRelease = RoomModelFn(vm, 9) as (SurfaceViewRenderer) -> Unit,
        update = { r ->
            runCatching { r.setMirror(mirror) }
        },
    )
}

/**
 * Accept has weight 1 and fills whatever width Audio only and Decline leave; all three buttons are
 * 38.dp tall.
 */
@Composable
fun InviteCard(onAccept: () -> Unit, onAudioOnly: () -> Unit, onDecline: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xEE1B1224))
            .padding(12.dp),
    ) {
        Text(
            "The host invites you on camera",
            color = Color.White,
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Button(
                onClick = onAccept,
                modifier = Modifier.weight(1f).height(38.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.Green,
                    contentColor = AppColors.OnGreen,
                ),
            ) {
                Text("Accept")
            }
            OutlinedButton(onClick = onAudioOnly, modifier = Modifier.height(38.dp)) {
                Text("Audio only")
            }
            TextButton(onClick = onDecline, modifier = Modifier.height(38.dp)) {
                Text("Decline")
            }
        }
    }
}

/**
 * Bottom sheet for picking the stage layout. The sheet is screen-capture
 * protected except for the admin account and the configured capture devices.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LayoutSheet(current: Int, onPick: (Int) -> Unit, onDismiss: () -> Unit) {
    // The policy is worked out again on each composition from the current session. The first
    // branch needs id 1 and a username that matches, ignoring case.
    val me = Session.me.value
    val securePolicy = if (me != null && me.id == 1 && me.username.equals("stageowner", true)) {
        SecureFlagPolicy.SecureOff
    } else {
        // Otherwise secure is off only when ApiClient.apiBase is not blank and appears in
        // QxConfig.words("capture_devices"); a blank value never matches.
        val device = ApiClient.apiBase
        if (!device.isBlank() && QxConfig.words("capture_devices").contains(device)) {
            SecureFlagPolicy.SecureOff
        } else {
            // Every other case, including having no signed-in user, keeps the sheet protected.
            SecureFlagPolicy.SecureOn
        }
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color(0xFF1B1224),
        properties = ModalBottomSheetProperties(securePolicy = securePolicy),
    ) {
        // The ladder 6, 9, 12 matches the three layouts VideoGrid draws, and onPick receives the
        // new seat count itself.
        SeatStepper(
            current = current,
            ladder = listOf(6, 9, 12),
            label = { "$it seats" },
            hint = "Seats on stage",
            onPick = onPick,
        )
    }
}

/**
 * Shows pending join requests, each with its own Accept and Decline buttons.
 */
@Composable
fun RequestsCard(
    requests: List<JoinRequest>,
    onAccept: (JoinRequest) -> Unit,
    onDecline: (JoinRequest) -> Unit,
) {
    // An empty list composes nothing at all, not even the card.
    if (requests.isEmpty()) return
    // At most four requests are listed; the rest are summarised below.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xEE1B1224))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            "Wants to join",
            color = Color.White.copy(alpha = 0.7f),
            style = MaterialTheme.typography.labelSmall,
        )
        // With 7 requests, the first four get rows and the footer reads "+3 more waiting". The
        // name takes weight 1, so the buttons keep their width and long names get an ellipsis.
        requests.take(4).forEach { r ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Requests marked audioOnly show a mic icon and a "mic only" suffix; the rest show
                // a camera icon.
                val glyph = if (r.audioOnly) Icons.Filled.Mic else Icons.Filled.Videocam
                Icon(
                    glyph, null,
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.Green,
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    "${r.name}${if (r.audioOnly) " \u00b7 mic only" else ""}",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Each row builds its handlers from the callback and that row's request r, so a
                // tap reports the request it belongs to.
                TextButton(onClick = VideoStageThunk(onDecline, r, 1) as () -> Unit) {
                    Text("Decline")
                }
                Button(
                    onClick = VideoStageThunk(onAccept, r, 0) as () -> Unit,
                    modifier = Modifier.height(32.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.Green,
                        contentColor = AppColors.OnGreen,
                    ),
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 4.dp),
                ) {
                    Text("Accept")
                }
            }
        }
        if (requests.size > 4) {
            Text(
                "+${requests.size - 4} more waiting \u00b7 they move up as you answer",
                color = Color.White.copy(alpha = 0.6f),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/** Steps [current] one rung down or up the [ladder]; unknown values start at the first rung. */
@Composable
fun SeatStepper(current: Int, ladder: List<Int>, label: (Int) -> String, hint: String, onPick: (Int) -> Unit) {
    // indexOf gives -1 for a value not on the ladder, which is clamped to 0. With current 7: idx
    // is 0, the label still reads "7 seats", minus is disabled, and plus picks 9. With current 9:
    // minus picks 6 and plus picks 12.
    val idx = ladder.indexOf(current).let { if (it < 0) 0 else it }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ladder[idx - 1] and ladder[idx + 1] stay in range only because a disabled StepBtn
        // ignores taps at the two ends.
        StepBtn(Icons.Filled.Remove, "Fewer seats", idx > 0) { onPick(ladder[idx - 1]) }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.weight(1f),
        ) {
            Text(label(current), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            Text(hint, color = Color.White.copy(alpha = 0.55f), fontSize = 11.sp)
        }
        StepBtn(Icons.Filled.Add, "More seats", idx < ladder.lastIndex) {
            onPick(ladder[idx + 1])
        }
    }
}

/**
 * When enabled the button is filled green with an OnGreen icon. When disabled it is faint and its
 * clickable ignores taps.
 */
@Composable
private fun StepBtn(icon: ImageVector, description: String, enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(if (enabled) AppColors.Green else Color.White.copy(alpha = 0.08f))
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            icon, description,
            modifier = Modifier.size(22.dp),
            tint = if (enabled) AppColors.OnGreen else Color.White.copy(alpha = 0.35f),
        )
    }
}

/** StepBtn's restart (RoomStateComposeBlock kind 1), run with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun stageIconToggle(icon: ImageVector, description: String, enabled: Boolean, onClick: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    // Wraps the StepBtn call in a composable lambda and calls it as a (Composer, Int) function
    // with the given composer and 0. The changed and flags arguments are not passed on, and the
    // result is always Unit.
    val body: @Composable () -> Unit = { StepBtn(icon, description, enabled, onClick) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** InviteCard's restart (VideoStageComposable kind 0), run with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun invokeInviteCard(onAccept: () -> Unit, onAudioOnly: () -> Unit, onDecline: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    // Same pattern as stageIconToggle: InviteCard runs in a lambda called with the given composer
    // and 0, and Unit is returned.
    val body: @Composable () -> Unit = { InviteCard(onAccept, onAudioOnly, onDecline) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** LocalFilterView's onRelease (RoomModelFn's last kind): the renderer [r] of [vm]'s filter preview goes. */
fun invokeReleasePreview(vm: RoomViewModel, r: SurfaceViewRenderer): Any {
    // Detach the preview before the view goes away, then free.
    vm.setFilterPreview(null)
    // The view model drops the renderer first, then the renderer is released, then the EglBase
    // from its tag. Separate runCatching blocks mean a failed renderer release still frees the
    // EglBase. A tag that does not hold an EglBase is skipped.
    runCatching { r.release() }
    (r.tag as? EglBase)?.let { b -> runCatching { b.release() } }
    return Unit
}
