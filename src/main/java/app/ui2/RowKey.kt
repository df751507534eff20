package app.ui2

import com.talvovia.app2.data.Room

/**
 * Lazy-list key of a tab's rows: the section number [kind] plus the item's own key (a
 * [KeyedItem]'s key, a room's id, or the keys of a chunked row joined), so the same room listed
 * in two sections of one tab still gets two distinct keys.
 */
class RowKey(private val kind: Int) : (Any) -> Any {
    override fun invoke(item: Any): Any = "$kind:" + keyOf(item)

    private fun keyOf(item: Any?): String = when (item) {
        null -> ""
        is KeyedItem -> item.key
        is Room -> item.id.toString()
        is List<*> -> item.joinToString(",") { keyOf(it) }
        else -> item.hashCode().toString()
    }
}
