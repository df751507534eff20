/*
 * Sends a go_on_stage room request; runCatching silently swallows any failure.
 */
package com.talvovia.app2.room

import app.api.ApiClient

internal suspend fun RoomViewModel.goOnStage6(rid: Int) {
    runCatching { ApiClient.getRoomChat("go_on_stage", rid) }
}
