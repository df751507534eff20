/*
 * Sorts entries that equal the query, ignoring case, ahead of the rest. Kind 0 compares the String
 * second element of Pairs, and every other kind compares Strings directly.
 */
package app.ui

// Entries matching the query sort first.
class QueryMatchComparator(private val query: String, private val kind: Int) : Comparator<Any?> {
    /**
     * Each side maps to 0 on a match and 1 otherwise, so a match against a non-match gives
     * compareValues(0, 1), which is below zero. Two matches, or two non-matches, compare equal, so
     * a stable sort keeps their original order.
     */
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> compareValues(
            if (((a as Pair<*, *>).second as String).equals(query, ignoreCase = true)) 0 else 1,
            if (((b as Pair<*, *>).second as String).equals(query, ignoreCase = true)) 0 else 1
        )
        else -> compareValues(
            if ((a as String).equals(query, ignoreCase = true)) 0 else 1,
            if ((b as String).equals(query, ignoreCase = true)) 0 else 1
        )
    }
}
