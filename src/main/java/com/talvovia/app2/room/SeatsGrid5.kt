/*
 * Draws one seat cell per orbit entry at a point on a circle, places the host cell at the circle's
 * centre, and paints a 1 dp ring of radius radiusDp under them. The centre's x is half the
 * available width. Its y is radiusDp times upExt plus topPadDp, so the ring is pushed down from
 * the top. Each cell is a square moved so that its middle sits on its point. It is stacked by
 * lvlOf, with the host always two levels higher. angles is read by orbit index, so it needs at
 * least as many entries as orbit.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.PollSeat
import com.talvovia.app2.data.RoomInfo
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

// Ring layout: orbit seats are placed on a circle around the host seat, with a faint guide ring drawn underneath.
private class SeatsGrid5(
        private val density: Density,
        private val orbit: List<PollSeat>,
        private val hostCell: PollSeat?,
        private val room: RoomInfo,
        private val radiusDp: Float,
        private val upExt: Float,
        private val topPadDp: Float,
        private val orbitDp: Float,
        private val hostDp: Float,
        private val angles: List<Double>,
        private val st: RoomUiState,
        private val onSeatTap: (PollSeat) -> Unit,
        private val onSeatLong: (PollSeat) -> Unit,
        private val seatPos: SnapshotStateMap<String, androidx.compose.ui.geometry.Offset>,
) {
    /**
     * It extends BoxWithConstraintsScope to read constraints.maxWidth, so it must be called inside
     * a BoxWithConstraints.
     */
    @Composable
    fun BoxWithConstraintsScope.invoke() {
        // For example, radiusDp 100, upExt 1.2 and topPadDp 20 give 140 dp, which is 280 px at
        // density 2.
        val cx = constraints.maxWidth / 2f; val cy = with(density) { (radiusDp * upExt + topPadDp).dp.toPx() }
        val orbitPx = with(density) { orbitDp.dp.toPx() }; val hostPx = with(density) { hostDp.dp.toPx() }
        val radiusPx = with(density) { radiusDp.dp.toPx() }
        // SeatCell takes Dp, so the pixel sizes are turned back into Dp, which equals orbitDp and
        // hostDp up to float rounding.
        val orbitSize = with(density) { orbitPx.toDp() }; val hostSize = with(density) { hostPx.toDp() }
        Canvas(Modifier.fillMaxSize()) {
            // The stroke width is density times 1, which is 1 dp in pixels.
            drawCircle(Color.White.copy(alpha = 0.02f), radiusPx, Offset(cx, cy), style = Stroke(width = this@SeatsGrid5.density.density * 1f))
        }
        orbit.forEachIndexed { i, seat ->
            val a = angles[i]
            // Angles are in radians from the positive x axis, and screen y grows downward: a = 0
            // lands right of the centre and a = π/2 lands directly below it.
            val x = cx + (cos(a) * radiusPx).toFloat(); val y = cy + (sin(a) * radiusPx).toFloat()
            Box(Modifier.zIndex(lvlOf(st, seat)).offset { cellOffset(x, orbitPx, y) }) { SeatCell(seat, room, st, orbitSize, orbitSize * 0.62f, false, onSeatTap, onSeatLong, seatPos, false, seat.seat_num, lvlOf(st, seat)) }
        }
        // With no host seat, one is built from room.host with seat_num 0.
        val host = hostCell ?: PollSeat(seat_num = 0, user_id = room.host.id, avatar_url = room.host.avatar, display_name = room.host.name)
        // The +2 on zIndex keeps the host above any orbit seat of the same level.
        Box(Modifier.zIndex(lvlOf(st, host) + 2f).offset { cellOffset(cx, hostPx, cy) }) { SeatCell(host, room, st, hostSize, hostSize * 0.68f, true, onSeatTap, onSeatLong, seatPos, false, level = lvlOf(st, host)) }
    }
    /**
     * This centres a square of side size on (x, y): x = 200 with size 60 gives a left edge of 170.
     */
    private fun cellOffset(x: Float, size: Float, y: Float) = IntOffset((x - size / 2).roundToInt(), (y - size / 2).roundToInt())
}
