@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import com.talvovia.app2.data.AudienceRow

// Tools-grid sheet bodies RoomThunk runs (kinds 4, 5 and 6).

/** The newcomers sheet's "Invite": asks [row]'s viewer to the mic and says so (as NewcomersSheet's row). */
@JvmName("inviteRow")
fun inviteNewcomer(vm: RoomViewModel, row: AudienceRow): Any {
    vm.inviteMic(row.user_id)
    vm.toast("Invited " + (row.display_name ?: row.username))
    return Unit
}

/** A tile of the tools grid: hands [tile] to the grid's [onTile]. */
fun openTile(onTile: (Tile) -> Unit, tile: Tile): Any {
    onTile(tile)
    return Unit
}

/** The YouTube sheet's play/pause: flips the room's video [yt] for everyone at its position. */
fun onTogglePlayback(vm: RoomViewModel, yt: YtState): Any {
    vm.ytControl(if (yt.state == "play") "pause" else "play", yt.time)
    return Unit
}
