package app.ui

import androidx.compose.runtime.MutableState

/**
 * The click of one (value, label) row of [DropdownMenuContent] (kinds 0 and else; the agency rows use
 * app.ui2.ResetAgencyAction): the row's [value] goes to [selected], its [label] to [shown], and the menu
 * closes ([expanded] false). [kind] only tells the two lists apart, as it does for their LabelText.
 */
class PickAction(
    private val value: String,
    private val label: String,
    private val selected: MutableState<*>,
    private val shown: MutableState<*>,
    private val expanded: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (selected as MutableState<Any?>).value = value
        (shown as MutableState<Any?>).value = label
        (expanded as MutableState<Any?>).value = false
    }
}
