package com.talvovia.app2.room

import kotlinx.coroutines.delay
import okhttp3.WebSocket

// Client-side heartbeat: sends a small text frame every 25 seconds to keep the socket active.
internal suspend fun pingWebSocket(socket: WebSocket) { while (true) { delay(25_000); runCatching { socket.send("""{"t":"ping"}""") } } }
