/*
 * A two-argument function that the composer calls with itself and an int. It relays the call to
 * one of fourteen composable targets, chosen by kind. Each branch casts the stored first and
 * second values back to the types its target expects. It passes the composer on, and usually
 * passes changed with bit 1 set, run through z0.d_2.c0. The four constructors differ only in how
 * they fill kind, first, second and changed.
 */
package app.profile

import kotlin.Unit
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.util.Arrays
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import z0.D
import z0.R
import z0.e

class ComposeContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Kinds 0 to 12 each have their own branch in invoke. Every other value falls to the last
     * branch, which provides a single value.
     */
    val kind: Int
    val first: Any?
    val changed: Int
    val second: Any?

    constructor(changed: Int, item: h0.a0_2, content: Any?) : super(2) {
        kind = 3
        first = item
        this.changed = changed
        second = content
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every kind casts p1 to Composer. Only kind 3 reads p2.
        val composer = p1 as Composer
        when (kind) {
            0 -> c2.c_2.g(
                first as i1.c_2,
                second as h1.a_2,
                composer,
                z0.d_2.c0(changed or 1),
            )
            // Kinds 1, 2 and 5 call a method on first. They pass changed as an ordinary argument
            // and build the last argument from the constant 1 alone.
            1 -> (first as f0.j).e(changed, second, composer, z0.d_2.c0(1))
            2 -> (first as g0.i_2).e(changed, second, composer, z0.d_2.c0(1))
            // Skips when nothing changed and the composer can skip
            3 -> if (((p2 as Number).toInt() and 3) == 2 && (composer as z0.o).D()) {
                (composer as z0.o).R()
            } else {
                (first as h0.a0_2).e(changed, second, composer, 0)
            }
            // Kind 4 applies the lambda in second to the argument in first. It sets bit 1 after
            // z0.d_2.c0, where most other kinds set it before.
            4 -> (second as h1.a_2).a(first, composer, z0.d_2.c0(changed) or 1)
            5 -> (first as i0.q_2).e(changed, second, composer, z0.d_2.c0(1))
            6 -> c2.c_2.f(
                first as Modifier,
                second as h1.a_2,
                composer,
                z0.d_2.c0(changed or 1),
            )
            7 -> m0.g_2.a(
                first as t2.f_2,
                second as List<Nothing>,
                composer,
                z0.d_2.c0(changed or 1),
            )
            8 -> m0.t0.d(
                first as q0.f0_2,
                second as h1.a_2,
                composer,
                z0.d_2.c0(changed or 1),
            )
            9 -> v0.e6_2.a(
                first as androidx.compose.ui.text.TextStyle,
                second as Function2<Any?, Any?, Unit>,
                composer,
                z0.d_2.c0(changed or 1),
            )
            10 -> (first as y.k1_2).a(second, composer, z0.d_2.c0(changed or 1))
            11 -> s0.a_2.a(
                first as Modifier,
                second as Function1<Any?, Unit>,
                composer,
                z0.d_2.c0(changed or 1),
            )
            12 -> {
                // The array is copied with Arrays.copyOf at the same length, so the callee gets a
                // new array holding the same values.
                val values = first as Array<androidx.compose.runtime.ProvidedValue<*>>
                z0.d_2.b(
                    Arrays.copyOf(values, values.size),
                    second as Function2<Any?, Any?, Unit>,
                    composer,
                    z0.d_2.c0(changed or 1),
                )
            }
            else -> z0.d_2.a(
                first as androidx.compose.runtime.ProvidedValue<*>,
                second as Function2<Any?, Any?, Unit>,
                composer,
                z0.d_2.c0(changed or 1),
            )
        }
        return Unit
    }

    /**
     * The fourth int is accepted but never stored. Kind comes only from the last parameter.
     */
    constructor(item: h0.a0_2, changed: Int, content: Any?, ignored: Int, kind: Int) : super(2) {
        this.kind = kind
        first = item
        this.changed = changed
        second = content
    }

    /**
     * The parameters are swapped into the fields here: the lambda goes to second and its argument
     * to first, matching how kind 4 reads them.
     */
    constructor(lambda: h1.a_2, argument: Any?, changed: Int) : super(2) {
        kind = 4
        second = lambda
        first = argument
        this.changed = changed
    }

    /**
     * The general form, used for any kind whose first and second are given directly.
     */
    constructor(first: Any?, changed: Int, kind: Int, second: Any?) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.changed = changed
    }
}
