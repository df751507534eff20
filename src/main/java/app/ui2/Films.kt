/*
 * Wraps a group of rooms as one keyed item whose key is built from the first room's id, so an
 * empty rooms list makes getKey throw.
 */
package app.ui2

import com.talvovia.app2.data.Room

data class Films(
    val rooms: List<Room>,
) : KeyedItem {
    override fun getKey(): String = "cn${rooms.first().id}"
}
