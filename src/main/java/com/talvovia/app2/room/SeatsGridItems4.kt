/*
 * Maps a grid index to its item's content type.
 */
package com.talvovia.app2.room

class SeatsGridItems4<T>(private val contentType: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
    override fun invoke(p1: Int) = contentType.invoke(items[p1])

}
