/*
 * Key function that returns null for every item it receives.
 */
package com.talvovia.app2.room

object NullItemKey : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Nothing? {
        return null
    }
}
