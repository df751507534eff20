@file:JvmName("VideoStageKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.livekit.android.room.Room

// The restart targets of the video stage's composables (RoomVideoStageContent, VideoStageComposable2):
// each runs the composable again with the caller's composer, honouring the $default mask of its
// optional parameters.

/** VideoGrid's restart (RoomVideoStageContent variant 0); bit 7 of [default] = no model given. */
@Suppress("UNCHECKED_CAST")
fun restartVideoStage(
    st: RoomUiState, room: Room?, amHost: Boolean, myUid: Int, onRemove: (StageTile) -> Unit, modifier: Modifier,
    onEmpty: () -> Unit, model: RoomViewModel?, changed: Int, default: Int, composer: Composer, flags: Int,
): Any {
    val m = if (default and (1 shl 7) != 0) null else model
    val body: @Composable () -> Unit = { VideoGrid(st, room, amHost, myUid, onEmpty, onRemove, modifier, m) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** GuestStrip's restart (RoomVideoStageContent variant 1); bits 6 and 7 of [default] = no tap handler / no model given. */
@Suppress("UNCHECKED_CAST")
fun restartVideoStageBody(
    st: RoomUiState, room: Room?, amHost: Boolean, myUid: Int, onRemove: (StageTile) -> Unit, modifier: Modifier,
    onEmptyTap: () -> Unit, model: RoomViewModel?, changed: Int, default: Int, composer: Composer, flags: Int,
): Any {
    val tap = if (default and (1 shl 6) != 0) ({}) else onEmptyTap
    val m = if (default and (1 shl 7) != 0) null else model
    val body: @Composable () -> Unit = { GuestStrip(st, room, amHost, myUid, onRemove, modifier, tap, m) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** RequestsCard's restart (VideoStageComposable2 kind 0). */
@Suppress("UNCHECKED_CAST")
fun recomposeStageList(
    requests: List<JoinRequest>, onAccept: (JoinRequest) -> Unit, onDecline: (JoinRequest) -> Unit, changed: Int, composer: Composer, flags: Int,
): Any {
    val body: @Composable () -> Unit = { RequestsCard(requests, onAccept, onDecline) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** RequestsCard's restart from its early return (no requests: VideoStageComposable2's other kinds). */
fun recomposeStageListAlt(
    requests: List<JoinRequest>, onAccept: (JoinRequest) -> Unit, onDecline: (JoinRequest) -> Unit, changed: Int, composer: Composer, flags: Int,
): Any = recomposeStageList(requests, onAccept, onDecline, changed, composer, flags)

/** EmptyCell's restart (RoomComposableFunction kind 1); bit 3 of [default] = no seat number given. */
@Suppress("UNCHECKED_CAST")
fun invokeEmptyCell(
    modifier: Modifier, label: String, onClick: () -> Any?, seat: Int, changed: Int, default: Int, composer: Composer, flags: Int,
): Any {
    val n = if (default and (1 shl 3) != 0) 0 else seat
    val body: @Composable () -> Unit = { EmptyCell(modifier, label, RoomSupplierFunction(onClick, 8) as () -> Unit, n) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** SeatStepper's "Fewer" (RoomListItemCallback variant 0): the rung below [position] of the [ladder]. */
fun selectStageItem(onPick: (Any?) -> Any?, ladder: List<*>, position: Int): Any {
    onPick(ladder[position - 1])
    return Unit
}

/** SeatStepper's "More" (RoomListItemCallback's other variant): the rung above [position] of the [ladder]. */
fun focusStageItem(onPick: (Any?) -> Any?, ladder: List<*>, position: Int): Any {
    onPick(ladder[position + 1])
    return Unit
}
