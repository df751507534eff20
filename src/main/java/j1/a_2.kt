// R8 name of the contentType lambda that LazyListScope/LazyGridScope `items(list, key, contentType,
// itemContent)` builds over its list: `{ index -> contentType(list[index]) }` with contentType left at
// its default `{ null }` (androidx.compose.foundation.lazy LazyDsl). R8 merged these lambdas into one
// class; `id` is its switch index (every caller hands it to items(count, key, contentType, ...)).
package j1

class a_2(val id: Int, val items: List<*>) : (Int) -> Any? {
    /** The content type of the item at [index]: null, as items() gives when no contentType is passed. */
    override fun invoke(index: Int): Any? = null
}
