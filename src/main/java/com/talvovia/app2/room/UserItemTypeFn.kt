/*
 * Turns a content-type function over users into one over indices by passing items[index] through;
 * an index out of range throws.
 */
package com.talvovia.app2.room

import com.talvovia.app2.data.UserCard

class UserItemTypeFn(
    private val contentType: Function1<Any, Any?>,
    private val items: List<UserCard>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}
