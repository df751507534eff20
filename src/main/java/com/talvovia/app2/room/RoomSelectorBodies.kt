@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.talvovia.app2.data.PollSeat

// Room screen bodies RoomSelectorFunction runs (kinds 0 and 4).

/** The seat with number [seatNum] in the room state [st], or null when the room has no such seat. */
fun onFindSeatNumber(st: State<RoomUiState>, seatNum: Int): PollSeat? =
    st.value.seats.firstOrNull { it.seat_num == seatNum }

/**
 * The chat list's top edge fade: draws the list, then fades out its top [fade] share (0 = none,
 * 0.25 = the top quarter) so old lines melt into the seats above.
 */
fun chatListEffect(fade: State<Float>, scope: ContentDrawScope): Any {
    scope.drawContent()
    val share = fade.value.coerceIn(0f, 1f)
    if (share > 0f) {
        val h = scope.size.height * share
        scope.drawRect(
            Brush.verticalGradient(listOf(Color.Black, Color.Transparent), startY = 0f, endY = h),
            blendMode = BlendMode.DstOut,
        )
    }
    return Unit
}
