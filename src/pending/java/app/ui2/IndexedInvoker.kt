package app.ui2

import app.flow.SwitchFunction
import app.ui.SwitchLambda
import kotlin.jvm.internal.Lambda

/**
 * Wraps a function to be called with an item position. The kind value selects which function type
 * it is cast to. A kind that does not match the wrapped function throws ClassCastException.
 */
class IndexedInvoker(
    private val function: Function<*>,
    private val items: List<Any?>,
    private val kind: Int
) : Function1<Any?, Any?>, Lambda<Any?>(1) {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Any?): Any? {
        // The argument must be a Number. A position outside items throws
        // IndexOutOfBoundsException.
        val i = (index as Number).toInt()
        return when (kind) {
            0 -> (function as SwitchLambda).invoke(items[i])
            1 -> (function as SwitchLambda).invoke(items[i])
            2 -> (function as SwitchLambda).invoke(items[i])
            3 -> (function as SwitchLambda).invoke(items[i])
            4 -> (function as SwitchLambda).invoke(items[i])
            5 -> (function as SwitchLambda).invoke(items[i])
            6 -> (function as SwitchLambda).invoke(items[i])
            7 -> (function as ActionLambda2).invoke(items[i])
            8 -> (function as ActionLambda2).invoke(items[i])
            9 -> (function as ActionLambda2).invoke(items[i])
            10 -> (function as ActionLambda2).invoke(items[i])
            11 -> (function as ActionLambda2).invoke(items[i])
            // This is the only kind that passes the position as well as the item.
            12 -> (function as SwitchFunction).invoke(i, items[i])
            13 -> (function as ActionLambda2).invoke(items[i])
            14 -> (function as ActionLambda2).invoke(items[i])
            15 -> (function as ActionLambda2).invoke(items[i])
            16 -> (function as ActionLambda2).invoke(items[i])
            17 -> (function as ActionLambda2).invoke(items[i])
            18 -> (function as ActionLambda2).invoke(items[i])
            // Any kind above 28 also goes to IndexedLambda, as kinds 19 to 27 do.
            19 -> (function as IndexedLambda).invoke(items[i])
            20 -> (function as IndexedLambda).invoke(items[i])
            21 -> (function as IndexedLambda).invoke(items[i])
            22 -> (function as IndexedLambda).invoke(items[i])
            23 -> (function as IndexedLambda).invoke(items[i])
            24 -> (function as IndexedLambda).invoke(items[i])
            25 -> (function as IndexedLambda).invoke(items[i])
            26 -> (function as IndexedLambda).invoke(items[i])
            27 -> (function as IndexedLambda).invoke(items[i])
            28 -> (function as ActionLambda2).invoke(items[i])
            else -> (function as IndexedLambda).invoke(items[i])
        }
    }
}
