package com.talvovia.app2.room

import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Unlocks the PIN room [id] (rooms.php?a=pin) and enters it again: with the right PIN the server's
 * entry no longer says needs_pin, so media, realtime, polling and the join start. A wrong PIN or a
 * failed request is shown as a toast and the room stays locked.
 */
internal fun RoomViewModel.unlockRoom(id: Int, pin: String) {
    viewModelScope.launch {
        ApiClient.pinRoom(id, pin.trim())
            .onSuccess { r ->
                if (r.ok) {
                    _s.update { it.copy(entry = null) }
                    enter(id)
                } else toast(r.error ?: "Wrong PIN")
            }
            .onFailure { toast(it.message ?: "Cannot unlock this room") }
    }
}
