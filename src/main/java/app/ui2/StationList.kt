/*
 * Keys a room group as "fm" plus the first room's id, so an empty rooms list throws.
 */
package app.ui2

import com.talvovia.app2.data.Room

data class Stations(val rooms: List<Room>) : KeyedItem {
    override fun getKey(): String = "fm${rooms.first().id}"
}
