/*
 * Turns a content-type function over gifts into one over indices by passing items[index] through.
 */
package com.talvovia.app2.room

import com.talvovia.app2.data.Gift

class GiftItemTypeFn(
    private val contentType: Function1<Any, Any?>,
    private val items: List<Gift>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}
