package com.talvovia.app2.room

import api.ApiClient

suspend fun RoomViewModel.sendMicToggle() {
    // muted is always sent as 1, whatever the current mic state.
    ApiClient.roomAction(
        "toggle_mic", roomId,
        "muted" to 1,
    )
}
