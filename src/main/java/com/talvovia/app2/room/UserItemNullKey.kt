/*
 * Ignores its argument and always returns null; INSTANCE is a single shared static field.
 */
package com.talvovia.app2.room

class UserItemNullKey : Function1<Any?, Nothing?> {
    override operator fun invoke(index: Any?): Nothing? {
        return null as Nothing?
    }

    companion object {
        @JvmField
        val INSTANCE = UserItemNullKey()
    }
}
