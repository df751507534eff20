@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.talvovia.app2.data.RoomInfo
import com.talvovia.app2.data.RoomMe

// The restart targets of the video room's composables (RoomComposeLambda2, RoomScreenComposeBlock):
// each runs the composable again with the caller's composer, honouring the $default mask of its
// optional parameters.

/** StageRail's restart (RoomComposeLambda2 kind 0): the on-stage camera / mic / flip / filter rail. */
@Suppress("UNCHECKED_CAST")
fun stageRail(
    st: RoomUiState, onStage: Boolean, wantCam: (Boolean) -> Unit, wantMic: (Boolean) -> Unit, vm: RoomViewModel,
    changed: Int, composer: Composer, flags: Int,
): Any {
    val body: @Composable () -> Unit = { StageRail(st, onStage, wantCam, wantMic, vm) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** StageRailIcons' restart (RoomComposeLambda2 kind 1): the rail's buttons alone, for a bar. */
@Suppress("UNCHECKED_CAST")
fun stageRailIcons(
    st: RoomUiState, onStage: Boolean, wantCam: (Boolean) -> Unit, wantMic: (Boolean) -> Unit, vm: RoomViewModel,
    changed: Int, composer: Composer, flags: Int,
): Any {
    val body: @Composable () -> Unit = { StageRailIcons(st, onStage, wantCam, wantMic, vm) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/**
 * VideoRoomBody's restart (RoomScreenComposeBlock kind 1); bits 5 and 6 of [default] = no
 * switchToGroup / no onTap given (the body's own `{}` defaults then apply).
 */
@Suppress("UNCHECKED_CAST")
fun videoRoomBody(
    st: RoomUiState, vm: RoomViewModel, room: RoomInfo, me: RoomMe?, onExit: () -> Unit, switchToGroup: (Int) -> Unit,
    onTap: () -> Unit, changed: Int, default: Int, composer: Composer, flags: Int,
): Any {
    val toGroup: (Int) -> Unit = if (default and (1 shl 5) != 0) ({}) else switchToGroup
    val tap: () -> Unit = if (default and (1 shl 6) != 0) ({}) else onTap
    val body: @Composable () -> Unit = { VideoRoomBody(st, vm, room, me, onExit, toGroup, tap) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/**
 * Clears VideoRoomBody's pending go-live choice (its pendingAudioOnly: the audio-only wish kept
 * until the permissions answer) held in [state] (RoomSourceThunk's other cases).
 */
fun clearPendingLive(state: androidx.compose.runtime.MutableState<Boolean>): Any {
    state.value = false
    return Unit
}

/** FilterSheet's restart (the sheets' restart class RoomStateComposeLambda, its last kind), run with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun filterSheet(st: RoomUiState, vm: RoomViewModel, onDismiss: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { FilterSheet(st, vm, onDismiss) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
