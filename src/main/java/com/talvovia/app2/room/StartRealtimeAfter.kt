/*
 * After ms milliseconds, starts realtime unless roomId is 0 or rt is already non-null.
 */
package com.talvovia.app2.room

import com.talvovia.app2.data.RoomEntry
import kotlinx.coroutines.delay

internal suspend fun RoomViewModel.startRealtimeAfter(ms: Long, lastRefreshOk: RoomEntry) {
    delay(ms)
    if (roomId == 0) return
    if (rt != null) return
    startRealtime(lastRefreshOk)
}
