package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class HandPersonLine(
    private val vm: RoomViewModel,
    private val hand: PollHand,
    private val free: List<Int>,
    private val swapFor: MutableState<PollHand?>,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        SmallBtn("Deny", filled = true, onClick = RoomThunk(7, vm, hand) as () -> Unit)
        Spacer(modifier = Modifier.width(4.dp))
        // Both the label and the action hinge on free. Empty means every seat is taken, so the
        // host picks someone to swap out.
        SmallBtn(if (free.isEmpty()) "Swap in" else "Accept", onClick = RoomSheetAction3(free, hand, vm, swapFor, 6) as () -> Unit)
    }
}

/**
 * A raised hand's Accept (RoomSheetAction3 kind 6): onto the seat it asked for while that is free,
 * else the first of [free]; with no seat free, "Swap in" picks [hand] for the swap ([swapFor]).
 */
fun approveHand(free: List<Int>, hand: PollHand, vm: RoomViewModel, swapFor: MutableState<PollHand?>): Any {
    if (free.isEmpty()) {
        // No free seat: let the host pick someone to swap out
        swapFor.value = hand
    } else {
        // Prefer the seat the guest asked for while it is still free
        val seatNum = hand.seat_num?.takeIf { free.contains(it) } ?: free.first()
        // free is non-empty here. With seat_num 3, free [3, 5] gives 3; free [1, 5] falls
        // back to free.first().
        vm.acceptHand(hand.id, seatNum)
    }
    return Unit
}
