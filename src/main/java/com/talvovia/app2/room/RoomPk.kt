package com.talvovia.app2.room

import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

// The PK battle in the poll (room.php?a=poll "pk" and "pk_result") and its room actions
// (room.php?a=chat "pk_accept" / "pk_decline" / "pk_end").

/** Ends the PK battle this room is in (the PK bar's "End PK"); the next poll brings its result. */
fun RoomViewModel.endPk() {
    val pk = s.value.pk ?: return
    act("pk_end", "match_id" to pk.match)
}

/** Answers an incoming PK invite (the invite card's Accept / Decline); an accepted PK starts. */
fun RoomViewModel.answerPk(invite: PkInvite, accept: Boolean) =
    act(if (accept) "pk_accept" else "pk_decline", "invite_id" to invite.id)

/** The result banner was tapped away. */
fun RoomViewModel.dismissPkResult() = _s.update { it.copy(pkResult = null) }

private fun JsonObject.int(key: String): Int = (this[key] as? JsonPrimitive)?.intOrNull ?: 0
private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

private fun stats(e: JsonElement?): List<PixelStats> =
    (e as? JsonArray)?.mapNotNull { (it as? JsonObject)?.let { o -> PixelStats(o.int("uid"), o.int("score")) } }.orEmpty()

private fun side(e: JsonElement?): PkSide? = (e as? JsonObject)?.let { o ->
    PkSide(
        room = o.int("room"), uid = o.int("uid"), score = o.int("score"), name = o.str("name").orEmpty(),
        avatar = o.str("avatar"), top = stats(o["top"]), viewers = (o["viewers"] as? JsonPrimitive)?.intOrNull,
    )
}

/**
 * The poll's "pk": the battle this room is in (mode "room": this room's side [PkState.me] against
 * the other room's [PkState.peer]; mode "showdown": the seats' [PkState.scores], names in "users"),
 * or null when there is none.
 */
internal fun pkStateFrom(e: JsonElement?): PkState? {
    val o = e as? JsonObject ?: return null
    val mode = o.str("mode") ?: return null
    val users = (o["users"] as? JsonObject)?.mapNotNull { (k, v) ->
        val u = v as? JsonObject ?: return@mapNotNull null
        k.toIntOrNull()?.let { it to (u.str("name").orEmpty() to u.str("avatar")) }
    }?.toMap().orEmpty()
    return PkState(
        mode = mode, match = o.int("match"), endsAt = o["ends_at"]?.jsonPrimitive?.longOrNull ?: 0L,
        me = side(o["me"]), peer = side(o["peer"]), scores = stats(o["scores"]), users = users,
        punishment = o.str("punishment").orEmpty(),
    )
}

/** The poll's "pk_result": the last battle's outcome from this room's side. */
internal fun pkResultFrom(e: JsonElement?): PkResult? {
    val o = e as? JsonObject ?: return null
    return PkResult(
        match = o.int("match"), result = o.str("result").orEmpty(), meName = o.str("me_name").orEmpty(),
        meScore = o.int("me_score"), peerName = o.str("peer_name").orEmpty(), peerScore = o.int("peer_score"),
    )
}

/**
 * The result to show after a poll: [fresh]'s when it ends the battle [st] was showing (so it shows
 * once, and stays away once tapped), else what showed before.
 */
internal fun pkResultAfter(st: RoomUiState, fresh: PkResult?): PkResult? =
    if (fresh != null && st.pk != null && st.pk.match == fresh.match) fresh else st.pkResult

/** The poll's "pk_invite": another room's host challenges this room to a PK. */
internal fun pkInviteFrom(e: JsonElement?): PkInvite? {
    val o = e as? JsonObject ?: return null
    return PkInvite(
        id = o.int("id"), room = o.int("room"), roomName = o.str("room_name").orEmpty(), minutes = o.int("minutes"),
        name = o.str("name").orEmpty(), avatar = o.str("avatar"), punishment = o.str("punishment").orEmpty(),
    )
}
