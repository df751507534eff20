/*
 * Acts as a single `(Any?) -> Any?` callback whose behaviour depends on kind, with results written
 * into a shared MutableState. Most kinds cast the argument to String, clean it (digits only,
 * trimmed or length-capped) and store it. Kinds 11, 12 and 23 instead treat the argument as a
 * LazyListScope and emit tab buttons that write their key on click. Kinds 17 and 22 read state as
 * a list and return a Post id. A wrong argument type throws ClassCastException.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.Post

class InputFilterCallback(
    val kind: Int,
    val state: MutableState<Any?>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Drops non-digits before capping the length, so "a1b2c3" becomes "123" and an
            // eleven-digit input keeps its first nine digits.
            0 -> state.value = (p1 as String).filter { it.isDigit() }.take(9)
            1 -> state.value = (p1 as String).take(200)
            // Strips leading and trailing whitespace on every change, so "  hi " is stored as
            // "hi".
            2 -> state.value = (p1 as String).trim().toString()
            3 -> state.value = (p1 as String).take(120)
            4 -> state.value = (p1 as String).trim().toString()
            5, 8 -> state.value = (p1 as String).filter { it.isDigit() }.take(9)
            6 -> state.value = (p1 as String).filter { it.isDigit() }.take(7)
            7 -> state.value = (p1 as String).filter { it.isDigit() }.take(3)
            9 -> state.value = (p1 as String).take(200)
            10, 13, 14, 16 -> state.value = p1 as String
            // Room filter tabs
            11 -> {
                // The first element of each pair is the value stored in state, and the second is
                // the button text shown.
                val list = listOf(
                    "live" to "Live now",
                    "all" to "All rooms",
                    "new" to "New",
                    "scheduled" to "Scheduled",
                    "mine" to "My rooms"
                )
                (p1 as LazyListScope).items(list) { (key, title) ->
                    TextButton(onClick = { state.value = key }) { Text(title) }
                }
            }
            // Room category tabs
            12 -> {
                val list = listOf(
                    "" to "All",
                    "casual" to "Chat",
                    "music" to "Music",
                    "gaming" to "Games",
                    "business" to "Business",
                    "education" to "Education"
                )
                (p1 as LazyListScope).items(list) { (key, title) ->
                    TextButton(onClick = { state.value = key }) { Text(title) }
                }
            }
            15 -> state.value = (p1 as String).filter { it.isDigit() }.take(15)
            // Requires state to hold a list of Post and the index to be in range. This branch
            // returns the post id rather than Unit.
            17, 22 -> return ((state.value as List<*>)[p1 as Int] as Post).id
            18 -> state.value = (p1 as String).filter { it.isDigit() }.take(6)
            19 -> state.value = (p1 as String).take(2200)
            20 -> state.value = (p1 as String).take(100)
            // Stores the Boolean as given; a non-Boolean argument throws.
            21 -> state.value = p1 as Boolean
            // People filter tabs
            23 -> {
                val list = listOf(
                    "new" to "New",
                    "live" to "Live now",
                    "online" to "Online",
                    "near" to "Near me",
                    "top" to "Top"
                )
                (p1 as LazyListScope).items(list) { (key, title) ->
                    TextButton(onClick = { state.value = key }) { Text(title) }
                }
            }
            // Ignores the argument and always resets state to false.
            24 -> state.value = false
            25, 26 -> state.value = (p1 as String).take(80)
            // Trims before capping, so surrounding spaces do not count toward the 80 characters.
            27 -> state.value = (p1 as String).trim().take(80)
            28 -> state.value = (p1 as String).take(200)
            else -> state.value = p1 as String
        }
        // Every branch except 17 and 22 ends here, so setter-style callers get Unit back.
        return Unit
    }
}
