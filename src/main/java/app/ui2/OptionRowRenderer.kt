package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.talvovia.app2.data.CountryChip

// A picker row inside a LazyColumn; one class serves every picker.  `items` is
// typed Any because the pickers pass either pairs or country chips.
// kind: 0, 1 and else = Pair(value, label); 2 = Pair(key, count) shown as "key · count";
// 3 = CountryChip, selected when its cc matches.
class OptionRowRenderer(
    val kind: Int,
    val items: List<Any>,
    val selected: MutableState<String>,
) {
    /**
     * kind must match what items holds, or the cast throws when the row is drawn.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        when (kind) {
            0 -> {
                val (k, l) = items[index] as Pair<String, String>
                // The action is remembered per key only, so it is rebuilt just when k changes.
                ActionButton(l, selected.value == k, remember(k) { SetTextAction(k, selected, 0) })
            }
            1 -> {
                val (v, l) = items[index] as Pair<String, String>
                ActionButton(l, selected.value == v, remember(v) { SetTextAction(v, selected, 1) })
            }
            2 -> {
                val (k, v) = items[index] as Pair<String, Int>
                // Selection matches on the key alone; the count is only shown in the label.
                ActionButton("$k · $v", selected.value == k, remember(selected, k) { SetTextAction(k, selected, 2) })
            }
            3 -> {
                val c = items[index] as CountryChip
                // Selection matches on cc, not on the label shown.
                ActionButton("${c.flag} ${c.name} · ${c.n}", selected.value == c.cc,
                    remember(c) { ClickDispatcher(14, c, selected) })
            }
            else -> {
                val (v, l) = items[index] as Pair<String, String>
                ActionButton(l, selected.value == v, remember(selected, v) { SetTextAction(v, selected, 3) })
            }
        }
    }
}
