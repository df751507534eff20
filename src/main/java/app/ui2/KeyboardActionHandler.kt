package app.ui2

import kotlin.jvm.functions.Function1

/**
 * Adapts a no-argument action to a one-argument Function1 callback.
 */
class KeyboardActionHandler(val action: () -> Unit, val kind: Int) :
    Function1<Any?, Unit> {
    // Both kinds ignore the argument and just run the action.
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> action()
            else -> action()
        }
    }
}
