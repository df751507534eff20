@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import com.talvovia.app2.data.UserCard

// The user card's and the audience sheet's row actions as the compiled lambda classes call them
// (UserCardThunk, SheetAction): each does the card's action for [card] and then runs [content],
// the caller's dismiss, as UserCardSheet3's rows do. They return Any because Java returns their
// value from invoke().

/** "Follow": follows the card's user, then closes the card. */
fun followUser(model: RoomViewModel, card: UserCard, content: () -> Unit): Any {
    model.followUser(card.id); content(); return Unit
}

/** A video room's "Invite on camera": the stage guest takes a seat, so it is the mic invite. */
fun inviteOnCamera(model: RoomViewModel, card: UserCard, content: () -> Unit): Any {
    model.inviteMic(card.id); content(); return Unit
}

/** A video room's "Remove from stage": the guest's seat is taken from them. */
fun kickGuest(model: RoomViewModel, card: UserCard, content: () -> Unit): Any {
    model.kickSeat(card.id); content(); return Unit
}

/** "Invite to the mic". */
fun inviteToMic(model: RoomViewModel, card: UserCard, content: () -> Unit): Any {
    model.inviteMic(card.id); content(); return Unit
}

/** "Mute in chat" (the moderation rows). */
fun muteChat(model: RoomViewModel, card: UserCard, content: () -> Unit): Any {
    model.muteChat(card.id, true); content(); return Unit
}

/** "Make co-host". */
fun makeCohost(model: RoomViewModel, card: UserCard, content: () -> Unit): Any {
    model.setRole(card.id, "cohost"); content(); return Unit
}

/** "Make admin". */
fun makeAdmin(model: RoomViewModel, card: UserCard, content: () -> Unit): Any {
    model.setRole(card.id, "admin"); content(); return Unit
}

/** "Remove role": back to an ordinary viewer. */
fun clearRole(model: RoomViewModel, card: UserCard, content: () -> Unit): Any {
    model.setRole(card.id, "none"); content(); return Unit
}

/** The card's own "Mute in chat" row (shown to moderators below the role rows). */
fun muteCardInChat(model: RoomViewModel, card: UserCard, content: () -> Unit): Any {
    model.muteChat(card.id, true); content(); return Unit
}

/** "Block": blocks the user, then closes the card. */
fun blockUser(model: RoomViewModel, card: UserCard, content: () -> Unit): Any {
    model.blockUser(card.id); content(); return Unit
}

/** The audience sheet's host row: closes the sheet ([action]), then hands the host to [onSelect]. */
fun onHostClick(action: () -> Unit, onSelect: (UserCard) -> Unit, card: UserCard): Any {
    action(); onSelect(card); return Unit
}

/** The seat menu's "Send a gift": closes the menu ([action]), then opens the gift sheet for [card]. */
fun giftUser(action: () -> Unit, onSelect: (UserCard) -> Unit, card: UserCard): Any {
    action(); onSelect(card); return Unit
}

/**
 * The user card's "Remove from room" (RoomToolsThunk2): the room screen asks before removing [card]'s
 * user; [RoomUi.kick] holds who (id, name), as the seat menu's removal does (roomUiSeatMenu).
 */
fun userCardRemove(ui: RoomUi, card: UserCard): Any {
    ui.kick = card.id.toString() to card.name.ifBlank { card.username }
    return Unit
}
