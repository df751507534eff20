package com.talvovia.app2.telemetry

import java.util.Comparator

/**
 * Orders objects by the position of their class in [order]; nulls sort first and
 * objects of the same class compare equal.
 */
class SortOrderComparator(private val order: List<Class<*>>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        if (a == null && b == null) return 0
        if (a == null) return -1
        if (b == null) return 1
        val ca = a.javaClass
        val cb = b.javaClass
        if (ca == cb) return 0
        // The first listed class matching either side decides, so with [A, B] an A sorts before a
        // B.
        for (c in order) {
            if (c == ca || c == cb) {
                val diff = if (c == ca) -1 else 1
                return diff
            }
        }
        // Neither class is listed.
        return 0
    }
}
