package app.ui2

import androidx.compose.runtime.Composable

/** Renders chip rows for [terms], or finds the first of [terms] in a text together with its length. */
class DelimitedSearch(
    private val mode: Int,
    private val terms: List<String>
) {
    @Composable
    operator fun invoke() = render()

    @Composable
    private fun render() {
        renderChipRows(terms)
    }

    /**
     * Returns the start and length of the earliest match, or null. For example, terms [",", ";"]
     * in "a;b,c" from 0 give (1, 1).
     */
    fun search(t: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // A negative start is treated as 0.
        val from = if (startIndex < 0) 0 else startIndex
        // At a given position, list order decides, so ["ab", "a"] on "ab" yields length 2. An
        // empty term matches at from.
        return if (terms.size == 1) {
            val single = terms.first()
            val idx = t.indexOf(single, from, false)
            if (idx >= 0) idx to single else null
        } else {
            // Scan every position, including the end, for the first matching term.
            (from..t.length)
                .firstNotNullOfOrNull { pos ->
                    terms.firstOrNull { delim ->
                        t.regionMatches(pos, delim, 0, delim.length)
                    }?.let { pos to it }
                }
        }?.let { (start, delim) -> Pair(start, delim.length) }
    }
}
