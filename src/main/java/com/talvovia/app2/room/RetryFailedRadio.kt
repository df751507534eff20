/*
 * After four seconds, restarts the radio only if it is still failed and a URL exists.
 */
package com.talvovia.app2.room

import kotlinx.coroutines.delay

internal suspend fun RoomViewModel.retryFailedRadio() {
    delay(4_000)
    val st = _s.value.radio
    if (st != "failed" || radioUrl.isBlank()) return
    radioStart(radioUrl)
}
