/*
 * Sends a hangup call action for the room; failures are silently swallowed.
 */
package com.talvovia.app2.room

import app.api.ApiClient

internal suspend fun RoomViewModel.hangUp(id: Int) {
    runCatching {
        ApiClient.callAction("hangup", "room_id" to id)
    }
}
