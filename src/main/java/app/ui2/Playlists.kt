/*
 * Keys a room group by its first room's id, so rooms must be non-empty.
 */
package app.ui2

import com.talvovia.app2.data.Room

data class Playlists(val rooms: List<Room>) : KeyedItem {
    override fun getKey(): String =
        "pl${rooms.first().id}"
}
