package com.talvovia.app2.room

import app.api.ApiClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// The invite-friends sheet's server calls (room.php?a=chat), written from InviteFriendsSheet's callers.

/**
 * Invites friends [ids] to this room (room.php?a=chat, action "invite" with the ids in "user_ids"):
 * how many the server invited; 0 when it refused, -1 when the request failed.
 */
suspend fun RoomViewModel.inviteFriends(ids: List<Int>): Int =
    ApiClient.sendChatMessage("invite", roomId, arrayOf("user_ids" to ids.joinToString(",")))
        .map { r -> if (r.ok()) r["invited"]?.jsonPrimitive?.intOrNull ?: 0 else 0 }
        .getOrDefault(-1)

/**
 * The invite sheet's people for [query] (room.php?a=chat, action "invite_list"): friends, and with
 * a query whoever else it matches, each marked here (in this room) and online; null (after a toast)
 * when the server refused or the request failed.
 */
suspend fun RoomViewModel.inviteCandidates(query: String): List<InviteRow>? {
    val r = ApiClient.sendChatMessage("invite_list", roomId, arrayOf("q" to query))
        .onFailure { toast(it.message ?: "Error") }.getOrNull() ?: return null
    if (!r.ok()) { toast(r["error"]?.jsonPrimitive?.contentOrNull ?: "Not allowed"); return null }
    return r["rows"]?.jsonArray.orEmpty().map { it.jsonObject }.map { o ->
        InviteRow(
            id = o["id"]?.jsonPrimitive?.intOrNull ?: 0,
            username = o["username"]?.jsonPrimitive?.contentOrNull.orEmpty(),
            name = o["name"]?.jsonPrimitive?.contentOrNull.orEmpty(),
            avatar = o["avatar"]?.jsonPrimitive?.contentOrNull,
            here = o["here"]?.jsonPrimitive?.booleanOrNull == true,
            online = o["online"]?.jsonPrimitive?.booleanOrNull == true,
        )
    }
}

private fun JsonObject.ok(): Boolean = this["ok"]?.jsonPrimitive?.booleanOrNull == true
