/*
 * Writes a fixed string into a text state each time it is invoked.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class SetTextAction(val value:String, val state: MutableState<String>, val mode:Int):(()->Unit) {
    override fun invoke() { if (mode==2) {
        // In mode 2 this toggles: the same value clears the text.
        state.value = if (state.value == value) "" else value
    }else{
        state.value = value
    }
    }
}
