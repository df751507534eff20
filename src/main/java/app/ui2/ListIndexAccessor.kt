package app.ui2

/** One-arg lambda that reads `list[index]` and always returns null. */
internal class ListIndexAccessor(private val variant: Int, private val list: List<*>) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A fractional number is truncated. A null value or an index outside the list throws
        // instead of returning null.
        val index = (value as Number).toInt()
        // Every variant only reads the element; the result is discarded.
        list[index]
        return null
    }
}
