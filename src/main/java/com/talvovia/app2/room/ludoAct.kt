/*
 * Posts a Ludo action for the current room, stores the returned game and sends a ludo message with
 * its version through sendData.
 */
package com.talvovia.app2.room

import app.api.ApiClient
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun RoomViewModel.ludoAct(token: Int?, action: String) {
    // The token is added only when it is not null.
    val payload = buildList<Pair<String, Any?>> {
        if (token != null) add("token" to token)
    }
    ApiClient.fetchLudo(action, roomId, *payload.toTypedArray())
        .onSuccess { resp ->
            if (!resp.ok) {
                toast(resp.error ?: "Ludo: not allowed")
            } else {
                // Any action other than close keeps the board shown; a null game records version
                // 0.
                _s.update { it.copy(ludo = resp.game, showLudo = (action != "close"), ludoVersion = (resp.game?.version ?: 0)) }
                sendData(buildJsonObject { put("t", "ludo"); put("v", resp.game?.version ?: 0) })
            }
        }
        .onFailure { toast(it.message ?: "Ludo: error") }
}
