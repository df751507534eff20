package com.talvovia.app2.room

import app.api.ApiClient

/**
 * Best effort: every Throwable, cancellation included, is swallowed, so this never throws.
 */
internal suspend fun RoomViewModel.leaveRoom(old: Int) {
    try {
        ApiClient.getRoomChat("leave", old)
    } catch (_: Throwable) {
        // A failed leave request is ignored.
    }
}
