@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.AudienceRow
import com.talvovia.app2.data.PollSeat
import com.talvovia.app2.data.RoomMe
import com.talvovia.app2.data.UserCard
import kotlinx.coroutines.flow.update

// Room screen bodies RoomThunk runs (kinds 2, 3, 10 and 11).

/**
 * Opens or hides the room's Ludo panel; while the host has turned games off (Manage: "Turn off
 * games in this room", prefs games_off) it only says so.
 */
fun onToggleLudoGuarded(vm: RoomViewModel, st: State<RoomUiState>): Any {
    if (st.value.prefs.games_off == 1) vm.toast("Games are off in this room")
    else vm._s.update { it.copy(showLudo = !it.showLudo) }
    return Unit
}

/** The room's tools for those who run it ([me] the host or a manager), the More sheet for everyone else. */
fun onShowToolsOrMore(me: RoomMe?, ui: RoomUi): Any {
    if (me != null && (me.is_host || me.can_manage)) ui.showTools = true else ui.showMore = true
    return Unit
}

/** Whether the chat's newest entry of [messages] is on screen in [listState] (no jump-to-latest needed). */
fun isChatEntryVisible(listState: LazyListState, messages: java.util.ArrayList<*>): Boolean {
    if (messages.isEmpty()) return true
    val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return false
    return last >= messages.size - 1
}

/** An audience row's tap: opens that viewer's profile through [onUser]. */
fun audienceRowClick(onUser: (Int) -> Unit, row: AudienceRow): Any {
    onUser(row.user_id)
    return Unit
}

/**
 * A tap on a seat (RoomActionFn kind 2): a locked empty seat only says so to those who can't manage
 * it; a manager already seated opens the seat menu of an empty seat; anyone else takes it. Our own
 * seat asks before we leave it ([leaveSeatAsk]); anyone else's seat opens their user card.
 */
fun onSeatTapped(vm: RoomViewModel, me: RoomMe?, ui: RoomUi, leaveSeatAsk: MutableState<Boolean>, seat: PollSeat): Any {
    val st = vm._s.value
    val canManage = me?.is_host == true || me?.can_manage == true
    val uid = seat.user_id
    when {
        uid == null && seat.is_locked == 1 && !canManage -> vm.toast("This seat is locked")
        uid == null && canManage && st.mySeat != null -> ui.seatMenu = seat
        uid == null -> vm.takeSeat(seat.seat_num)
        uid == vm.myUid -> leaveSeatAsk.value = true
        // Anyone else's seat opens their user card (profile, follow, gift, tag, moderation).
        else -> ui.userCard = UserCard(uid, seat.username ?: "", seat.display_name ?: seat.username ?: "", seat.avatar_url, seat.vip_level)
    }
    return Unit
}
