/*
 * Renders one row of a lazy room list, with the layout chosen by `variant`. Variants 0 and 4 read
 * the entry at `index` as a single `Room` and show a large card. Every other variant reads the
 * entry as a `List<Room>` and lays it out in two or three equal-width columns.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.Room

/**
 * The element type in `rooms` must match `variant`: a `Room` for 0 and 4, and a list of rooms
 * otherwise. A mismatch fails at the cast.
 */
class RoomListContent(
    private val variant: Int,
    private val rooms: ArrayList<Any>,
    private val selectable: Boolean,
    private val onRoomSelect: (Room) -> Unit,
    private val onRoomOpen: (Room) -> Unit,
) {
    /**
     * Returns null when not selectable, so the cards get no select callback, while open stays
     * available.
     */
    private fun selectAction(room: Room): (() -> Unit)? =
        if (selectable) ({ onRoomSelect(room) }) else null

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (variant) {
            0 -> run {
                val room = rooms[index] as Room
                RoomCardLarge(room, false, selectAction(room), { onRoomOpen(room) })
            }
            // Variants 1 and 5 use three columns. Variants 2, 3, 6 and any unlisted value use two.
            1 -> EqualRowsVariant(rooms[index] as List<Room>, 3) { r ->
                RoomCardMinimal(r, selectAction(r), { onRoomOpen(r) })
            }
            2 -> EqualRowsVariant(rooms[index] as List<Room>, 2) { r ->
                AvailableRoomVertical(r, selectAction(r), { onRoomOpen(r) })
            }
            3 -> EqualRowsVariant(rooms[index] as List<Room>, 2) { r ->
                RoomCardCompact(r, selectAction(r), { onRoomOpen(r) })
            }
            4 -> run {
                val room = rooms[index] as Room
                RoomCardLarge(room, false, selectAction(room), { onRoomOpen(room) })
            }
            5 -> EqualRowsVariant(rooms[index] as List<Room>, 3) { r ->
                RoomCardMinimal(r, selectAction(r), { onRoomOpen(r) })
            }
            6 -> EqualRowsVariant(rooms[index] as List<Room>, 2) { r ->
                RoomCardCompact(r, selectAction(r), { onRoomOpen(r) })
            }
            else -> EqualRowsVariant(rooms[index] as List<Room>, 2) { r ->
                AvailableRoomVertical(r, selectAction(r), { onRoomOpen(r) })
            }
        }
    }

    @Composable
    private fun EqualRowsVariant(rooms: List<Room>, columns: Int, content: @Composable (Room) -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each card's box takes weight 1, so the cards split the row equally.
            rooms.forEach { room ->
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    content(room)
                }
            }
            // Equalizer: fill remaining slots so each row is always `columns` wide.
            repeat(columns - rooms.size) {
                // With three columns and one room, two spacers are added and the card gets a third
                // of the width. With more rooms than columns, `repeat` gets a negative count and
                // adds nothing.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
