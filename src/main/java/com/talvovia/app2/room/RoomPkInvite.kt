package com.talvovia.app2.room

/**
 * Invites [target]'s room to a PK of [minutes] minutes with the loser's [punishment] (the room
 * action "pk_invite"); the other host answers from the invite (PkInvite) the poll brings them.
 */
fun RoomViewModel.invitePk(target: PkTarget, minutes: Int, punishment: String) =
    act(
        "pk_invite", "target_room_id" to target.roomId, "target_uid" to target.uid, "minutes" to minutes,
        "punishment" to punishment, ok = "PK invite sent to ${target.name}",
    )
