@file:JvmName("RoomRailKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import com.talvovia.app2.data.LuckyBox
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

// The room's side rail joined to the room (RoomRail.kt): its place in the room screen, the
// restarts RoomRailPairComposable runs, and the two room calls its faces make.

/**
 * The side rail in its place: at the room's right edge, midway down, over the seats and chat
 * (RoomRail draws nothing while no face is active).
 */
@Composable
fun RoomRailEntry(st: RoomUiState, vm: RoomViewModel) {
    Box(Modifier.fillMaxSize().padding(end = 6.dp), contentAlignment = Alignment.CenterEnd) {
        RoomRail(st, vm)
    }
}

/** RoomRail's restart (RoomRailPairComposable kind 0). */
@Suppress("UNCHECKED_CAST")
fun roomRailContent(st: RoomUiState, vm: RoomViewModel, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { RoomRail(st, vm) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** RoomRailEntry's restart (RoomRailPairComposable's other kinds): the rail placed in the room. */
@Suppress("UNCHECKED_CAST")
fun roomRailEntry(st: RoomUiState, vm: RoomViewModel, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { RoomRailEntry(st, vm) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** The box face's tap (RoomThunk kind 9): claims a share of lucky box [b]. */
fun claimBoxAction(vm: RoomViewModel, b: LuckyBox): Any {
    vm.claimBox(b.id)
    return Unit
}

/**
 * Claims a share of the room's lucky box [id] (the room action "claim_box"); the next poll
 * brings the box back with its claimed count and winners.
 */
fun RoomViewModel.claimBox(id: Int) = act("claim_box", "box_id" to id)

/**
 * The room guard's status for the rail's Kick Master face (the room action "guard_status",
 * read from the raw reply, at its top level or under "guard"): null while the room is not
 * entered, when the call fails or the server refuses it.
 */
suspend fun RoomViewModel.guardStatus(): GuardStatus? {
    if (roomId == 0) return null
    val reply = ApiClient.sendChatMessage("guard_status", roomId, emptyArray()).getOrNull() ?: return null
    if ((reply["ok"] as? JsonPrimitive)?.booleanOrNull == false) return null
    val g = reply["guard"] as? JsonObject ?: reply
    fun JsonObject.num(key: String): Int = (this[key] as? JsonPrimitive)?.intOrNull ?: 0
    fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    val watch = (g["watch"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.map { w ->
        GuardWatch(w.num("id"), w.text("name").orEmpty(), w.text("avatar"), w.text("status").orEmpty())
    }
    return GuardStatus(
        g.num("on"), g.text("level").orEmpty(), g.num("scanned"), g.num("protected"),
        g.num("suspicious"), g.num("removed"), watch,
    )
}
