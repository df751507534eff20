/*
 * Maps a list position to its item's content type through contentTypeOf.
 */
package com.talvovia.app2.room

class ItemContentTypeLookup(
    private val contentTypeOf: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(p: Int): Any {
        return contentTypeOf(items[p])
    }
}
