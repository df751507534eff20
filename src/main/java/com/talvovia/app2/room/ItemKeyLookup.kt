/*
 * Maps a list position to the key that keyOf gives its item.
 */
package com.talvovia.app2.room

class ItemKeyLookup(
    private val keyOf: Function1<Any?, Any>,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(p: Int): Any {
        return keyOf(items[p])
    }
}
