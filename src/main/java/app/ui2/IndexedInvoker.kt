package app.ui2

import app.ui.SwitchLambda
import kotlin.jvm.internal.Lambda

/**
 * The key lambda LazyListScope.items(list, key) builds, `{ index -> key(items[index]) }`: R8 merged
 * these over several key-selector classes. Kinds 0-6 take app.ui.SwitchLambda (GateCheck: 2-4),
 * kinds 7-11, 13-18 and 28 ItemMapper3 (WardrobeListBuilder: 7, ItemMapper3(3), the DM message id);
 * kinds 19-27 and above a key selector whose class no caller in the tree shows (invoked as the
 * plain Function1 it is); kind 12 the two-argument key of itemsIndexed (app.flow.SwitchFunction kind 21).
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
            7 -> (function as ItemMapper3).invoke(items[i]!!)
            8 -> (function as ItemMapper3).invoke(items[i]!!)
            9 -> (function as ItemMapper3).invoke(items[i]!!)
            10 -> (function as ItemMapper3).invoke(items[i]!!)
            11 -> (function as ItemMapper3).invoke(items[i]!!)
            // This is the only kind that passes the position as well as the item.
            12 -> (function as Function2<Int, Any?, Any?>).invoke(i, items[i])
            13 -> (function as ItemMapper3).invoke(items[i]!!)
            14 -> (function as ItemMapper3).invoke(items[i]!!)
            15 -> (function as ItemMapper3).invoke(items[i]!!)
            16 -> (function as ItemMapper3).invoke(items[i]!!)
            17 -> (function as ItemMapper3).invoke(items[i]!!)
            18 -> (function as ItemMapper3).invoke(items[i]!!)
            // Any kind above 28 also goes to IndexedLambda, as kinds 19 to 27 do.
            19 -> (function as Function1<Any?, Any?>).invoke(items[i])
            20 -> (function as Function1<Any?, Any?>).invoke(items[i])
            21 -> (function as Function1<Any?, Any?>).invoke(items[i])
            22 -> (function as Function1<Any?, Any?>).invoke(items[i])
            23 -> (function as Function1<Any?, Any?>).invoke(items[i])
            24 -> (function as Function1<Any?, Any?>).invoke(items[i])
            25 -> (function as Function1<Any?, Any?>).invoke(items[i])
            26 -> (function as Function1<Any?, Any?>).invoke(items[i])
            27 -> (function as Function1<Any?, Any?>).invoke(items[i])
            28 -> (function as ItemMapper3).invoke(items[i]!!)
            else -> (function as Function1<Any?, Any?>).invoke(items[i])
        }
    }
}
