package app.ui2

import androidx.compose.runtime.MutableState

/**
 * Opens or closes a drop-down picker whose expanded flag is [state] (PermissionActionTask kind 1 closes the
 * country picker after a country is chosen).
 */
fun setPickerExpanded(state: MutableState<*>, expanded: Boolean) {
    @Suppress("UNCHECKED_CAST")
    (state as MutableState<Boolean>).value = expanded
}
