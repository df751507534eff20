/*
 * Renders one lazy grid cell by index. It looks up the seat, stacks it by its lvlOf level and
 * draws a centred non-host SeatCell of width disc.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.Dp
import com.talvovia.app2.data.PollSeat
import com.talvovia.app2.data.RoomInfo

internal class SeatsGridItems5(
        private val items: List<PollSeat>,
        private val st: RoomUiState,
        private val room: RoomInfo,
        private val disc: Dp,
        private val onSeatTap: (PollSeat) -> Unit,
        private val onSeatLong: (PollSeat) -> Unit,
        private val seatPos: SnapshotStateMap<String, androidx.compose.ui.geometry.Offset>,
) {
    @Composable
    fun invoke(p1: LazyGridItemScope, p2: Int) {
        // The level is computed once and used for both the zIndex and SeatCell's level.
        val s = items[p2]; val lv = lvlOf(st, s)
        Box(Modifier.zIndex(lv), contentAlignment = Alignment.Center) {
            // The height is 0.66 of disc: 80 dp gives 52.8 dp.
            SeatCell(
                    seat = s, info = room, state = st,
                    size = disc, height = disc * 0.66f, isHost = false,
                    onTap = onSeatTap, onLong = onSeatLong, pos = seatPos, false
                    ,level = lv)
        }
    }

}
