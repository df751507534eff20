package com.talvovia.app2.room

import kotlinx.coroutines.delay

/**
 * Releases the ToneGenerator after a short delay so the tone can finish
 * and the caller doesn't need to manage the ToneGenerator.
 */
internal suspend fun RoomViewModel.handBeep(tg: android.media.ToneGenerator) {
    delay(400)
    // runCatching keeps a failing release from throwing into the caller.
    runCatching { tg.release() }
}
