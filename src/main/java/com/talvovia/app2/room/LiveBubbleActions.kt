@file:JvmName("LiveBubbleKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.RoomInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The bubble's and the "Resume live" prompt's actions (RoomThunk kinds 0, 1 and 8).

/** The prompt's "Resume": hides it ([live] back to 0) and opens the room it held. */
fun resetAndOpen(onOpen: (Int) -> Unit, live: MutableState<Int>): Any {
    val id = live.value
    live.value = 0
    onOpen(id)
    return Unit
}

/** The prompt's "End live": hides it and ends the room it held (room.php?a=chat, end_room). */
fun resetAndEndRoom(scope: CoroutineScope, live: MutableState<Int>): Any {
    val id = live.value
    live.value = 0
    scope.launch { runCatching { ApiClient.getRoomChat("end_room", id) } }
    return Unit
}

/** The bubble's tap: opens the minimised [room] again. */
fun openRoom(onOpen: (Int) -> Unit, room: RoomInfo): Any {
    onOpen(room.id)
    return Unit
}

/** The "Resume live" prompt dismissed (ToolsSheetAction kind 21): [live] back to 0 hides it. */
fun resetLiveRoom(live: MutableState<Int>): Any {
    live.value = 0
    return Unit
}

/** The bubble's "End live?" question dismissed (ToolsSheetAction kind 22). */
fun hideAskEnd(askEnd: MutableState<Boolean>): Any {
    askEnd.value = false
    return Unit
}
