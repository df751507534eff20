/*
 * Builds the bottom-sheet menu for one seat: a title with the seat number and its occupant or
 * state, then action rows that depend on whether the seat is empty and whether the occupant is the
 * host. Each row's click lambda is remembered against the values it uses and hands off to a
 * companion helper. That helper closes the menu through onDismiss and either calls RoomViewModel
 * (lock, mute, kick from seat) or the caller's callback (invite, gift, remove from room).
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.PollSeat
import com.talvovia.app2.data.UserCard
import app.ui2.WalletScreens

internal class SeatMenuSheetContent(private val seat: PollSeat, private val onDismiss: () -> Unit, private val onInvite: () -> Unit, private val vm: RoomViewModel, private val onGift: (UserCard) -> Unit, private val hostId: Int?, private val onKick: (Int, String) -> Unit) {
    @Composable
    operator fun ColumnScope.invoke() { Column(Modifier.padding(bottom = 24.dp)) {
        // Without a user_id the label is "Locked" when is_locked is 1 and "Empty" for any other
        // value.
        val seatLabel = seat.user_id?.let { seat.display_name ?: seat.username } ?: (if (seat.is_locked == 1) "Locked" else "Empty")
        SheetTitle("Seat ${seat.seat_num}", seatLabel)
        if (seat.user_id == null) {
            ToolRow(s0.c_2.t(), "Invite someone to this seat", onClick = remember(onDismiss, onInvite) { { dismissAndInvite(onDismiss, onInvite) } })
            // The helper passes is_locked == 0 as the new state, so an unlocked seat gets locked
            // and a locked one unlocked; the icon and text follow the same flag.
            ToolRow(if (seat.is_locked == 1) s0.d_2.n() else s0.c_2.o(), if (seat.is_locked == 1) "Unlock seat" else "Lock seat", onClick = remember(vm, seat, onDismiss) { { toggleSeatLock(vm, seat, onDismiss) } })
        } else {
            // One card serves both the gift row and the remove-from-room row.
            val c = UserCard(seat.user_id, seat.username ?: "", seat.display_name ?: seat.username ?: "", WalletScreens.resolveUrl(seat.avatar_url ?: ""), seat.vip_level)
            ToolRow(s0.f_2.m(), "Send a gift", onClick = remember(onDismiss, onGift, c) { { giftUser(onDismiss, onGift, c) } })
            // A null hostId matches no occupant, so every occupied seat then shows the mute and
            // removal rows.
            if (seat.user_id != hostId) {
                ToolRow(if (seat.is_muted == 1) s0.a_2.n() else s0.b_2.j(), if (seat.is_muted == 1) "Unmute seat" else "Mute seat", onClick = remember(vm, seat, onDismiss) { { toggleSeatMute(vm, seat, onDismiss) } })
                ToolRow(s0.h_2.j(), "Remove from seat", danger = true, onClick = remember(vm, seat, onDismiss) { { kickFromSeat(vm, seat, onDismiss) } })
                ToolRow(s0.e_2.w(), "Remove from room", danger = true, onClick = remember(onDismiss, onKick, seat, c) { RoomSheetAction3(onDismiss, onKick, seat, c, 7) as () -> Unit })
            }
        }
    } }

    companion object {
        /**
         * Invite and gift dismiss the sheet before calling out, while the view-model helpers act
         * first and dismiss afterwards.
         */
        private fun dismissAndInvite(onDismiss: () -> Unit, onInvite: () -> Unit) { onDismiss(); onInvite() }
        private fun toggleSeatLock(vm: RoomViewModel, seat: PollSeat, onDismiss: () -> Unit) { vm.lockSeat(seat.seat_num, seat.is_locked == 0); onDismiss() }
        private fun giftUser(onDismiss: () -> Unit, onGift: (UserCard) -> Unit, c: UserCard) { onDismiss(); onGift(c) }
        // Only reachable for an occupied seat, so user_id is set here
        fun removeFromRoom(onDismiss: () -> Unit, onKick: (Int, String) -> Unit, seat: PollSeat, c: UserCard) { onDismiss(); onKick(seat.user_id!!, c.name) }
        /**
         * The !! holds because the mute and kick rows only appear when user_id is set; is_muted ==
         * 0 becomes the new mute state.
         */
        private fun toggleSeatMute(vm: RoomViewModel, seat: PollSeat, onDismiss: () -> Unit) { vm.muteSeat(seat.user_id!!, seat.is_muted == 0); onDismiss() }
        private fun kickFromSeat(vm: RoomViewModel, seat: PollSeat, onDismiss: () -> Unit) { vm.kickSeat(seat.user_id!!); onDismiss() }
    }
}

/** The seat menu's "Remove from room" (RoomSheetAction3 kind 7): closes the menu, then asks to remove the occupant. */
fun onSeatAction(onDismiss: () -> Unit, onKick: (Int, String) -> Unit, seat: PollSeat, c: UserCard): Any {
    SeatMenuSheetContent.removeFromRoom(onDismiss, onKick, seat, c)
    return Unit
}
