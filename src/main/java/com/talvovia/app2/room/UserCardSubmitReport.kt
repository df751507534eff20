/*
 * Lays out a user card's report list as a column with one clickable text row per entry of
 * REPORT_REASONS, each showing its label. Every row gets its own RoomSheetAction built from the
 * view model, the card, that row's reason and label, onDismiss, the report state and the code 1.
 * submitReport below takes the same inputs: it reports the card's id with the reason and label,
 * closes the list, then calls onDismiss.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.talvovia.app2.data.UserCard
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import z0.D
import z0.N
import z0.O
import z0.P
import z0.R
import z0.X
import z0.b0
import z0.f
import z0.g
import z0.h0
import z0.i
import z0.k0
import z0.m
import z0.n
import z0.q

internal class UserCardSubmitReport(
    private val vm: RoomViewModel,
    private val u: UserCard,
    private val onDismiss: () -> Unit,
    private val reportDelegate: MutableState<Boolean>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as z0.o
        // The column is emitted unless the low two bits of changed equal 2 and D() returns true;
        // in that case R() runs instead.
        if ((changed and 3) != 2 || !composerImpl.D()) {
            // Column of report reasons
            val measurePolicy = e0.w_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val modifier: Modifier = l1.a_2.c(composer, Modifier)
            val factory = k2.i_2.b
            composerImpl.b0()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.k0()
            }
            z0.d_2.Y(composer, measurePolicy, k2.i_2.e)
            z0.d_2.Y(composer, localMap, k2.i_2.d)
            val setCompositeKeyHash = k2.i_2.f
            // The composite key hash is written only when O is true or the value read back differs
            // from P, so an unchanged hash is not written again.
            if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                w5.c_2.j(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            z0.d_2.Y(composer, modifier, k2.i_2.c)
            composerImpl.X(1434348346)
            // Rows follow the order of REPORT_REASONS; an empty list gives an empty column.
            for ((reason, label) in REPORT_REASONS) {
                val rowModifier: Modifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f)
                composerImpl.X(1536226719)
                // A row's handler is rebuilt when vm, u, reason, label or onDismiss changed, or
                // when nothing was remembered; reportDelegate is not among the checked inputs, so
                // a new state object on its own does not rebuild the handler.
                val inputsChanged = composerImpl.i(vm) or composerImpl.g(u) or composerImpl.g(reason) or
                    composerImpl.g(label) or composerImpl.g(onDismiss)
                var onClick = composerImpl.N()
                if (inputsChanged || onClick === Composer.Empty) {
                    val action = RoomSheetAction(vm, u, reason, label, onDismiss, reportDelegate, 1)
                    composerImpl.h0(action)
                    onClick = action
                }
                composerImpl.q(false)
                @Suppress("UNCHECKED_CAST")
                v0.e6_2.b(
                    label,
                    androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.a_2.f(rowModifier, false, null, onClick as () -> Unit, 7),
                        0.0f, 8.0f, 1
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068
                )
            }
            composerImpl.q(false)
            composerImpl.q(true)
        } else {
            composerImpl.R()
        }
    }

    companion object {
        // Click action: sends the report, closes the list and dismisses the card.
        @JvmStatic
        fun submitReport(
            vm: RoomViewModel,
            u: UserCard,
            reason: String,
            label: String,
            onDismiss: () -> Unit,
            reportDelegate: MutableState<Boolean>,
        ) {
            // u.id comes from the card captured when the row's handler was built, not from any
            // card shown later.
            vm.report(u.id, reason, label)
            reportDelegate.value = false
            onDismiss()
        }
    }
}
