/*
 * Calls getRoomChat with toggle_mic for this room and muted 1, and ignores the result.
 */
package com.talvovia.app2.room

import app.api.ApiClient

suspend fun RoomViewModel.sendMicToggle() {
    ApiClient.getRoomChat(
        "toggle_mic", roomId,
        "muted" to 1,
    )
}
