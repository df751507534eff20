package app.ui2

import com.talvovia.app2.data.Room

/** Featured room entry, keyed by the room id. */
data class Featured(@JvmField val room: Room) : KeyedItem {
    /**
     * The key is "ft" plus the room id, so room 42 gives "ft42".
     */
    override fun getKey(): String = "ft${room.id}"
}
