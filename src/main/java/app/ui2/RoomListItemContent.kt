/*
 * Draws one row of a lazy list by reading the keyed item at the given index and choosing a card
 * layout from that item's runtime type. Group items place their rooms side by side in a full-width
 * row, with equal weights and 8dp gaps. Weighted spacers fill the unused slots, so a short row
 * keeps the card width of a full one. The selectable flag decides whether cards get a select
 * callback or null. Rooms and shows alike go to onRoomClick as their own object.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.Room
import com.talvovia.app2.data.Show

/**
 * Used as the item content lambda of a lazy list, with the index supplied by the list; items must
 * stay aligned with the indices the list was given.
 */
class RoomListItemContent(
    val items: List<KeyedItem>,
    val selectable: Boolean,
    val onRoomSelect: (Room) -> Unit,
    val onRoomClick: (Any) -> Unit,
    val showActions: @Composable () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws; an item of any type not matched below draws nothing.
        when (val item = items[index]) {
            is LiveRoomsKey -> {
                val rooms = item.rooms
                // Sets how many equal slots the row has: at least two, at least three once there
                // are more than two rooms, and never fewer than the room count. For example, 1
                // room gives 2 slots (1 spacer), 3 rooms give 3 (none), and 5 give 5 (none).
                val columns = kotlin.math.max(rooms.size, if (rooms.size > 2) 3 else 2)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    rooms.forEach { room ->
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.Center,
                        ) {
                            RoomCard(
                                room = room,
                                onSelect = if (selectable) { { onRoomSelect(room) } } else null,
                                onClick = { onRoomClick(room) },
                            )
                        }
                    }
                    // Empty cells keep the cards at the same width in short rows.
                    repeat(columns - rooms.size) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            is Playlists -> {
                val rooms = item.rooms
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    rooms.forEach { room ->
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.Center,
                        ) {
                            PlaylistRoomCard(
                                room = room,
                                compact = false,
                                onSelect = if (selectable) { { onRoomSelect(room) } } else null,
                                onClick = { onRoomClick(room) },
                            )
                        }
                    }
                    // The row is sized for two playlists: 1 room leaves one spacer at half width.
                    // With 3 or more rooms the count is zero or negative, and repeat then runs no
                    // times.
                    val placeholders = 2 - rooms.size
                    repeat(placeholders) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            is Stations -> {
                val rooms = item.rooms
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    rooms.forEach { room ->
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.Center,
                        ) {
                            StationRoomCard(
                                room = room,
                                onSelect = if (selectable) { { onRoomSelect(room) } } else null,
                                onClick = { onRoomClick(room) },
                            )
                        }
                    }
                    // Station rows are sized for four: 1 station adds 3 spacers, so the card takes
                    // a quarter of the width.
                    repeat(4 - rooms.size) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            is RoomsKey -> {
                val rooms = item.rooms
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    rooms.forEach { room ->
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.Center,
                        ) {
                            RoomCard2(
                                room = room,
                                onSelect = if (selectable) { { onRoomSelect(room) } } else null,
                                onClick = { onRoomClick(room) },
                            )
                        }
                    }
                    // Same two-slot padding as playlists: 1 room adds one spacer, 2 or more add
                    // none.
                    repeat(2 - rooms.size) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            is Featured -> FeaturedRoomCard(
                room = item.room,
                onSelect = if (selectable) { { onRoomSelect(item.room) } } else null,
                onClick = { onRoomClick(item.room) },
            )
            is NightShowItem -> ShowCard(
                show = item.show,
                compact = false,
                onClick = { onRoomClick(item.show) },
                actions = showActions,
            )
        }
    }
}
