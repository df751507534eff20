/*
 * Turns a key function over users into one over indices by passing items[index] through.
 */
package com.talvovia.app2.room

import com.talvovia.app2.data.UserCard

class UserItemKeyFn(
    private val key: Function1<Any, Any>,
    private val items: List<UserCard>,
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
