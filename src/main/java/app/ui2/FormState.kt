package app.ui2

import androidx.compose.runtime.MutableState

/** Moves a tabbed or stepped form to tab [index]. */
fun setTabIndex(index: Int, state: MutableState<Any?>) {
    state.value = index
}

/** Sets a flag state from an int code: 0 clears it, anything else raises it. */
fun setIntState(value: Int, state: MutableState<Boolean>) {
    state.value = value != 0
}

/** Stores a boolean in a state that may hold other values too. */
fun setBooleanState(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}

/** Sets a toggle (a sending or busy flag) to [value]. */
fun MutableState<Boolean>.setToggleState(value: Boolean) {
    this.value = value
}
