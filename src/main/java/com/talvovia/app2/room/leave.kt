/*
 * Sends a leave room request for id; runCatching discards any error.
 */
package com.talvovia.app2.room

import app.api.ApiClient

internal suspend fun RoomViewModel.leave(id: Int) {
    runCatching { ApiClient.getRoomChat("leave", id) }
}
