package com.talvovia.app2.room

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// Clears the notice shown during polling once 15 seconds have passed.
private suspend fun RoomViewModel.resetUiStateAfterDelay() {
    delay(15_000)
    // update applies the change atomically, keeping concurrent state edits.
    val s = _s
    s.update {
        it.copy(
            notice = null,
        )
    }
}
