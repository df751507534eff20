/*
 * Draws one room seat from the polled seat data and the room's UI state, and reports where it sits
 * on screen. lvlOf reads a seat's live level from state.levels by user id, and SeatCell receives
 * that value as level. It counts the seat as speaking when the occupant is in state.speaking or
 * the level is above 0.05. Every layout pass writes the seat's centre into the shared pos map.
 * Taps and long presses go to onTap and onLong through RoomScreenAction kinds 0 and 1.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.WalletScreens
import com.talvovia.app2.data.PollSeat
import com.talvovia.app2.data.RoomInfo

/**
 * Border colour drawn around a speaking occupant's seat, following the seat's own shape.
 */
private val SpeakingRing = Color(0xFFC6F432)

/** How far a seat's speaker is heard right now (0..1): the draw order of overlapping seats. */
internal fun lvlOf(st: RoomUiState, seat: PollSeat): Float = seat.user_id?.let { st.levels[it] } ?: 0f

/**
 * One seat of the room: the occupant's picture in the room's seat shape (a lime ring while they
 * speak, a muted mark when their mic is off) and name, or an empty/locked disc. [pos] learns the
 * seat's centre on screen under the occupant's id (or "s" + [index] while empty), where gift
 * effects fly to. [height] is the picture's size inside the [size] disc. [compact] leaves the
 * name out.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SeatCell(
    seat: PollSeat,
    info: RoomInfo,
    state: RoomUiState,
    size: Dp,
    height: Dp,
    isHost: Boolean,
    onTap: (PollSeat) -> Unit,
    onLong: (PollSeat) -> Unit,
    pos: SnapshotStateMap<String, Offset>,
    compact: Boolean,
    index: Int = seat.seat_num,
    level: Float = 0f,
) {
    // A room with a blank seat_style falls back to SeatStyle.key, so the seat always has a shape.
    val shape = seatShape(info.seat_style.ifBlank { SeatStyle.key })
    val uid = seat.user_id
    // An empty seat never speaks. An occupied one lights up on either signal: at level 0.03 and
    // not in the speaking set there is no ring, while at level 0.2 there is one.
    val speaking = uid != null && (uid in state.speaking || level > 0.05f)
    val name = when {
        // An empty seat is labelled "Locked" only when is_locked is exactly 1, and otherwise by
        // its index. An occupant with neither display_name nor username shows as, for example,
        // "#42".
        uid == null -> if (seat.is_locked == 1) "Locked" else "$index"
        else -> seat.display_name ?: seat.username ?: "#$uid"
    }
    // The column is 12dp wider than the disc so the name below has room.
    Column(
        Modifier.width(size + 12.dp).combinedClickable(onClick = RoomScreenAction(onTap, seat, 0) as () -> Unit, onLongClick = RoomScreenAction(onLong, seat, 1) as () -> Unit),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The map key is the user id as text, or "s3" for empty seat 3. The centre is rewritten on
        // every layout, so gift effects aim at the seat's current position.
        Box(
            Modifier
                .size(size)
                .onGloballyPositioned { pos[uid?.toString() ?: "s$index"] = it.boundsInRoot().center }
                .then(if (speaking) Modifier.border(2.dp, SpeakingRing, shape) else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            if (uid != null) {
                // The avatar is drawn at height inside the larger size box, leaving a margin for
                // the speaking border.
                WalletScreens.showAvatar(seat.avatar_url, name, height, shape = shape)
                // The red mute badge appears only when is_muted is exactly 1.
                if (seat.is_muted == 1) {
                    Icon(
                        Icons.Filled.MicOff, contentDescription = "Muted", tint = Color.White,
                        modifier = Modifier.align(Alignment.BottomEnd).size(16.dp).clip(CircleShape).background(Color(0xCCFF5A5F)).padding(2.dp),
                    )
                }
            } else {
                // The empty disc uses the same height and shape as an avatar, with an icon half
                // that size.
                Box(Modifier.size(height).clip(shape).background(Color.White.copy(alpha = 0.1f)), contentAlignment = Alignment.Center) {
                    Icon(
                        if (seat.is_locked == 1) Icons.Filled.Lock else Icons.Filled.Mic,
                        contentDescription = if (seat.is_locked == 1) "Locked seat" else "Empty seat",
                        tint = Color.White.copy(alpha = 0.6f), modifier = Modifier.size(height * 0.5f),
                    )
                }
            }
        }
        if (!compact) {
            // A host's name gets a star and bold type, and an empty seat's label is dimmed to half
            // opacity.
            Text(
                if (isHost) "\u2605 $name" else name,
                color = Color.White.copy(alpha = if (uid == null) 0.5f else 0.95f),
                fontSize = 11.sp, fontWeight = if (isHost) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 3.dp).width(size + 12.dp),
            )
        }
    }
}
