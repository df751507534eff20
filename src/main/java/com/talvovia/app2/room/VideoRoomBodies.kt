@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.Gift
import com.talvovia.app2.data.PollMsg
import com.talvovia.app2.data.RoomInfo
import com.talvovia.app2.data.UserCard

// The video room's callbacks (VideoRoomBody) that the Java switch classes run in their
// video-room branch; the video room acts on the same view model as the room screen, so each
// does what the room screen's counterpart (RoomScreenBodies.kt) does there. Kotlin names that
// would clash with those take the JVM name Java calls.

/** The video room's gift sheet: [qty] of [gift] to [card], or to all of [recipients]; bag gifts one at a time. */
@JvmName("sendGift")
fun videoRoomSendGift(recipients: List<UserCard>, vm: RoomViewModel, card: UserCard, gift: Gift, qty: Int, all: Boolean): Any =
    sendGift(recipients, vm, card, gift, qty, all)

/** A chat message's quick action in the video room: tag, mute in chat, kick, or the sender's user card. */
fun handleMessageAction(ui: RoomUi, vm: RoomViewModel, msg: PollMsg, action: String): Any =
    onMessageAction(ui, vm, msg, action)

/** Tapping the host's tile: the host of [room] is selected ([card]) and the user card shows ([show]). */
fun selectHostAndShowCard(room: RoomInfo, card: MutableState<UserCard?>, show: MutableState<Boolean>): Any =
    onShowHostSheet(room, card, show)

/** Closes the video room's exit sheet and its confirm. */
@JvmName("resetStates")
fun videoRoomResetStates(sheet: MutableState<Boolean>, confirm: MutableState<Boolean>): Any = resetStates(sheet, confirm)

/** Minimize from the video room: the sheets close, the room goes to the bubble and [content] leaves the screen. */
fun minimizeAndReset(vm: RoomViewModel, content: () -> Any?, sheet: MutableState<Boolean>, confirm: MutableState<Boolean>): Any =
    onMinimizeRoom(vm, content, sheet, confirm)

/** VideoRoomBody's default switchToGroup (`{}`: a video room shown alone switches to no group). */
@JvmName("VideoRoomBody\$lambda\$0")
fun videoRoomNoGroupSwitch(group: Int): Any = Unit

/**
 * A stage tile's remove button (RoomEventHandler2's tile kind): your own tile steps down
 * (stepDown: camera off, [myUid]'s seat is left), anyone else's guest is taken off the stage.
 */
@JvmName("VideoFeedView\$lambda\$6")
fun videoFeedRemoveTile(myUid: Int, vm: RoomViewModel, tile: StageTile): Any {
    if (tile.uid == myUid) vm.stepDown() else vm.kickSeat(tile.uid)
    return Unit
}
