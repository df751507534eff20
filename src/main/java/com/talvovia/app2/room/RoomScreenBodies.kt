@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import com.opensource.svgaplayer.SVGAImageView
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.viewModelScope
import com.talvovia.app2.data.Gift
import com.talvovia.app2.data.PollMsg
import com.talvovia.app2.data.RoomInfo
import com.talvovia.app2.data.UserCard
import kotlinx.coroutines.launch

// The room screen's callbacks that the Java switch classes run in their room-screen branch
// (RoomGiftHandler, RoomMessageHandler, RoomInfoThunk, RoomBodyThunk, RoomScreenThunk2). Java
// reads each result as an Object, hence the Any returns.

/**
 * The gift sheet's send: [qty] of [gift] to [card], or to each of [recipients] when [all]. A gift
 * from the bag goes one at a time, one recipient after the other (room.php?a=gift, send_bag).
 */
fun sendGift(recipients: List<UserCard>, vm: RoomViewModel, card: UserCard, gift: Gift, qty: Int, all: Boolean): Any {
    val whom = if (all) recipients else listOf(card)
    if (gift.bag > 0) vm.viewModelScope.launch { whom.forEach { vm.sendBagGift(gift, it.id) } }
    else whom.forEach { vm.sendGift(gift, it.id, qty) }
    return Unit
}

/**
 * A chat message's quick action ([action] of ChatListInner3 / ChatMessageMenu): "tag" starts the
 * message field with @name, "mute" silences the sender in chat, "kick" takes them off their seat,
 * anything else opens their user card.
 */
fun onMessageAction(ui: RoomUi, vm: RoomViewModel, msg: PollMsg, action: String): Any {
    when (action) {
        "tag" -> ui.tag = msg.username ?: msg.display_name
        "mute" -> vm.muteChat(msg.user_id, true)
        "kick" -> vm.kickSeat(msg.user_id)
        else -> ui.userCard = UserCard(msg.user_id, msg.username ?: "", msg.display_name ?: msg.username ?: "", msg.avatar_url, msg.vip_level)
    }
    return Unit
}

/** The host's sheet: the host of [room] becomes the selected user ([card]) and the sheet opens ([open]). */
fun onShowHostSheet(room: RoomInfo, card: MutableState<UserCard?>, open: MutableState<Boolean>): Any {
    card.value = room.host
    open.value = true
    return Unit
}

/** Closes a sheet and the question raised from it (the exit sheet and its end-for-everyone confirm). */
fun resetStates(sheet: MutableState<Boolean>, confirm: MutableState<Boolean>): Any {
    sheet.value = false
    confirm.value = false
    return Unit
}

/**
 * Minimize (exit sheet, top bar): the sheet and its question close, the room keeps running in the
 * bubble ([RoomViewModel.minimize]) and [content] leaves the screen.
 */
fun onMinimizeRoom(vm: RoomViewModel, content: () -> Any?, sheet: MutableState<Boolean>, confirm: MutableState<Boolean>): Any {
    resetStates(sheet, confirm)
    vm.minimize()
    content()
    return Unit
}

/**
 * RoundBtn's restart (RoomScreenComposable2 kind 0): the round control [icon] ([description]) on
 * [background] in [tint], both packed colours; bits 2 and 3 of [default] = the default colours.
 */
@Suppress("UNCHECKED_CAST")
fun roundBtn(
    icon: ImageVector, description: String, background: Long, tint: Long, onClick: () -> Any?, changed: Int, default: Int,
    composer: Composer, flags: Int,
): Any {
    val bg = if (default and (1 shl 2) != 0) Color.White.copy(alpha = 0.15f) else Color(background.toULong())
    val fg = if (default and (1 shl 3) != 0) Color.White else Color(tint.toULong())
    val body: @Composable () -> Unit = { RoundBtn(icon, description, bg, fg, RoomSupplierFunction(onClick, 6) as () -> Unit) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/**
 * A seat cell was laid out (Modifier.reportSeatCell's callback, RoomEventHandler2 kind 0): its
 * centre in the root goes into [map] under the negated seat index [i], where gift effects fly to.
 */
fun reportSeatCellAt(map: SnapshotStateMap<Int, Offset>, i: Int, coords: LayoutCoordinates): Any {
    val p = coords.positionInRoot()
    map[-i] = Offset(coords.size.width / 2f + p.x, coords.size.height / 2f + p.y)
    return Unit
}

/** SvgaPlayer's view update (RoomEventHandler2 kind 1): [view] plays the effect at [url] [loops] times. */
fun svgaPlayer(loops: Int, url: String?, view: SVGAImageView): Any {
    startSvga(view, url, loops)
    return Unit
}
