package app.ui2

import com.talvovia.app2.data.Room

// The two room-row items of the rooms list that RoomListItemContent draws besides the featured
// room, playlists, stations and night shows: a row of live rooms and a row of party rooms. Keyed
// like the others (a prefix and the first room's id), so first() throws on an empty row.

/** A row of live rooms (two or three columns). */
data class LiveRoomsKey(val rooms: List<Room>) : KeyedItem {
    override fun getKey(): String = "lv${rooms.first().id}"
}

/** A row of party rooms (two columns). */
data class RoomsKey(val rooms: List<Room>) : KeyedItem {
    override fun getKey(): String = "rm${rooms.first().id}"
}
