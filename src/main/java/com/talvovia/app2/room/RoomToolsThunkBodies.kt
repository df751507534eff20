@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.content.Context
import com.talvovia.app2.data.PollSeat
import com.talvovia.app2.data.RoomInfo
import com.talvovia.app2.data.UserCard

// Room sheet bodies RoomThunk runs (kinds 7, 12, 13 and the rest).

/** The raised-hands sheet's "Deny" for [hand]. */
fun denyPollHand(vm: RoomViewModel, hand: PollHand): Any {
    vm.denyHand(hand.id)
    return Unit
}

/** The user card's "Remove from room": [card]'s user leaves the seat and the room. */
fun userCardSheetKick(vm: RoomViewModel, card: UserCard): Any {
    vm.kickSeat(card.id)
    return Unit
}

/** The room sheets' invite: shares [room] (its name and ID) through the system share sheet. */
fun roomSheetsInvite(context: Context, room: RoomInfo): Any =
    shareText(context, "Join \"${room.name}\" live on TalvoVia \u00b7 room ID ${room.id}")

/** A seat tapped from a room sheet: opens the host's seat menu for [seat]. */
fun onSeatTapped(ui: RoomUi, seat: PollSeat): Any {
    ui.seatMenu = seat
    return Unit
}
