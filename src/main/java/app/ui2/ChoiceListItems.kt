package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ItemContent

// A one-choice list over a state (SwitchedCallback 13): a leading "Any" row, then one row per
// element, by position. The state holds the chosen element (null: none); a tap writes it.

/** The leading row: chooses nothing (writes null); checked while nothing is chosen. */
class LeadingItemContent(private val kind: Int, private val state: MutableState<*>) : ItemContent() {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content(scope: LazyItemScope) {
        ChoiceRow("Any", state.value == null) { (state as MutableState<Any?>).value = null }
    }
}

/** The row of `list[index]`: its text; a tap chooses it; checked while it is the chosen one. */
class ListItemContent(private val list: List<*>, private val state: MutableState<*>, private val kind: Int) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The items lambda's body, run with the caller's composer (a class can't implement a
        // composable function type: the compiled item content is this Function4).
        val body: @Composable () -> Unit = { Content(scope, index) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        val item = list[index]
        ChoiceRow(item.toString(), state.value == item) { (state as MutableState<Any?>).value = item }
    }
}

@Composable
private fun ChoiceRow(label: String, chosen: Boolean, onChoose: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onChoose).padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = AppColors.textPrimary)
        if (chosen) Icon(Icons.Filled.Check, contentDescription = null, tint = AppColors.accent)
    }
}
