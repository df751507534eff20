/*
 * Renders the rows of a dropdown menu for one of four item shapes chosen by kind: string pairs for
 * kind 0 and the fallback branch, and HostAgency lists for kinds 1 and 2. Each row gets a label
 * composable and a click action, both built from Java lambda classes. Every action is handed the
 * same three holders, selectedIndex, selectedValue and expandedState, so all rows write to shared
 * state. Each action is remembered per item, so recomposition reuses the same instance until that
 * item changes.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui2.HostAgencyLabel
import app.ui2.ResetAgencyAction
import com.talvovia.app2.data.HostAgency

@Composable
fun ColumnScope.DropdownMenuContent(
    kind: Int,
    items: List<*>,
    selectedIndex: MutableState<*>,
    selectedValue: MutableState<*>,
    expandedState: MutableState<*>
) {
    // kind decides both how items is cast and the mode flag given to the label and action classes;
    // if an element is not of the expected type, a ClassCastException is thrown when it is read.
    when (kind) {
        0 -> {
            // Each pair is destructured as (value, label), and LabelText gets label first with
            // mode 0, while the fallback branch passes value first with mode 1.
            for ((value, label) in (items as List<Pair<String, String>>)) {
                val label1 = composable(LabelText(label, value, 0))
                // The values are keyed on value and label, so a changed pair gets a new action
                // while an unchanged one keeps the same instance.
                val action2 = remember(value, label) {
                    @Suppress("UNCHECKED_CAST") (StateReset(value, label, selectedIndex, selectedValue, expandedState, 0) as () -> Unit)
                }
                DropdownMenuItem(text = label1, onClick = action2)
            }
        }
        1 -> {
            val list1 = items as List<HostAgency>
            for (i in list1) {
                // Kinds 1 and 2 differ only in the mode flag, 0 or 1, passed to HostAgencyLabel
                // and ResetAgencyAction.
                val label = composable(HostAgencyLabel(i, 0))
                val action3 = remember(i) {
                    ResetAgencyAction(i, selectedIndex, selectedValue, expandedState, 0) as () -> Unit
                }
                DropdownMenuItem(text = label, onClick = action3)
            }
        }
        2 -> {
            val list1 = items as List<HostAgency>
            for (i in list1) {
                val label = composable(HostAgencyLabel(i, 1))
                val action4 = remember(i) {
                    ResetAgencyAction(i, selectedIndex, selectedValue, expandedState, 1) as () -> Unit
                }
                DropdownMenuItem(text = label, onClick = action4)
            }
        }
        else -> {
            // Every kind other than 0, 1 and 2 lands here, for example 3 or -1.
            for ((value, label) in (items as List<Pair<String, String>>)) {
                val label1 = composable(LabelText(value, label, 1))
                val action2 = remember(value, label) {
                    @Suppress("UNCHECKED_CAST") (StateReset(value, label, selectedIndex, selectedValue, expandedState, 1) as () -> Unit)
                }
                DropdownMenuItem(text = label1, onClick = action2)
            }
        }
    }
}

/** Hands a Java composable lambda class (LabelText, HostAgencyLabel: Function2 of Composer and the changed
 * flags) on as the composable function type DropdownMenuItem takes (an unchecked cast: a composable
 * `() -> Unit` is that Function2 at run time). */
private fun composable(content: Any): @Composable () -> Unit = uncheckedCast(content)

/**
 * The cast to T is erased at run time, so it cannot fail inside this function; a wrong type only
 * shows up where the result is invoked.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(content: Any): T = content as T
