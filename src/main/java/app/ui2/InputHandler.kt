/*
 * Applies one of several updates to two shared MutableState objects, chosen by kind. The casts are
 * unchecked, so each kind depends on the caller pairing it with states of the types it writes.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

// Shared handler for text changes on a pair of states; kind 2 fills a LazyRow from the second state's list.
class InputHandler(
    private val kind: Int,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Kinds 0, 1 and 3 onward store the incoming String in first, then set second to true, to
        // an empty string, or to null respectively; a non-String argument throws at the cast.
        when (kind) {
            0 -> {
                (first as MutableState<String>).value = value as String
                (second as MutableState<Boolean>).value = true
            }
            1 -> {
                (first as MutableState<String>).value = value as String
                (second as MutableState<String>).value = ""
            }
            2 -> {
                // Here the argument is the LazyListScope itself: one leading chip, then one
                // OptionChip per element of second's list, so an empty list shows only the leading
                // chip.
                val scope = value as LazyListScope
                scope.item { LeadingChip(first) }
                val options = second.value as List<*>
                scope.items(options) { option -> OptionChip(option, first) }
            }
            3 -> {
                (first as MutableState<String>).value = value as String
                (second as MutableState<Any?>).value = null
            }
            4 -> {
                (first as MutableState<String>).value = value as String
                (second as MutableState<Any?>).value = null
            }
            else -> {
                (first as MutableState<String>).value = value as String
                (second as MutableState<Any?>).value = null
            }
        }
    }
}
