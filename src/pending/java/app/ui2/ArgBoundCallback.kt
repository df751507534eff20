package app.ui2

import app.util2.ViewHelpers

/** Callback bound to [arg]: mode 0 passes the incoming string run through [ViewHelpers.padString], other modes pass [arg] itself. */
internal class ArgBoundCallback(private val arg: Int, private val mode: Int, private val callback: (Any?) -> Unit) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            // Any value that is not a String, null included, fails this cast and throws before the
            // callback runs.
            0 -> callback(ViewHelpers.padString(arg, value as String))
            else -> callback(arg)
        }
    }
}
