/*
 * Returns null for any argument.
 */
package com.talvovia.app2.room

object SeatsGridItems1 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
