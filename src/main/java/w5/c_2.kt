// R8 outline class: j = the tail of Compose's inlined Layout node set-up for the compound key hash
// (composer.updateRememberedValue(hash); composer.apply(hash, ComposeUiNode.SetCompositeKeyHash)),
// b = the outlined arithmetic (value - from) * factor + to.
package w5

import androidx.compose.runtime.Composer

object c_2 {
    @JvmStatic
    fun j(hash: Int, composer: Composer, value: Int, block: Function2<Any?, Int, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }

    @JvmStatic
    fun b(value: Float, from: Float, factor: Float, to: Float): Float = (value - from) * factor + to
}
