/*
 * Step down button that gives a seat to a raised hand: it kicks the seat's user, accepts the hand
 * onto that seat number, clears swapFor and calls onDismiss.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.PollSeat

internal class HandStepDownLine(
    private val vm: RoomViewModel,
    private val seat: PollSeat,
    private val hand: PollHand,
    private val onDismiss: () -> Unit,
    private val swapFor: MutableState<PollHand?>,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The seat is freed before acceptHand reuses seat.seat_num; user_id !! throws if the seat
        // has no user.
        SmallBtn("Step down", onClick ={
            vm.kickSeat(seat.user_id !!)
            vm.acceptHand(hand.id, seat.seat_num)
            swapFor.value = null
            onDismiss()
        })
    }
}
