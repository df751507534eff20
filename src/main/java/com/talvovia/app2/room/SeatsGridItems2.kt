/*
 * Maps a grid index to the key of the item at that index.
 */
package com.talvovia.app2.room

class SeatsGridItems2<T>(private val key: (T) -> Any, private val items: List<T>) : (Int) -> Any? {
    override fun invoke(p1: Int) = key(items[p1])

}
