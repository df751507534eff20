/*
 * Acts as a one-argument callback. Modes 0 and 1 write the received Comment into the state given
 * to the constructor. The no-argument constructor gives mode 2, which sets the enabled flag of an
 * OnBackPressedCallback stored in target later and ignores calls while target is null.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.Comment
import androidx.activity.OnBackPressedCallback

class CommentCallback2 : (Any?) -> Unit {
    private val mode: Int
    var target: Any? = null

    constructor() {
        mode = 2
    }

    constructor(mode: Int, state: MutableState<Comment?>) {
        this.mode = mode
        target = state
    }

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val comment = value as Comment
                (target as MutableState<Comment?>).value = comment
            }
            1 -> {
                val comment = value as Comment
                (target as MutableState<Comment?>).value = comment
            }
            else -> {
                val enabled = value as Boolean
                val toggle = target as OnBackPressedCallback?
                if (toggle != null) {
                    toggle.isEnabled = enabled
                }
            }
        }
    }
}
