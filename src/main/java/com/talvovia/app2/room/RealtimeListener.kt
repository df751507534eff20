/*
 * Builds the listener for a room's realtime WebSocket. On open it sends an auth message carrying
 * tok. When the server answers "ok" it joins room rid, switches polling to POLL_MS_BG and starts a
 * ping loop. Sync, chat and presence events trigger rtSync, and broadcast text is shown as a
 * toast. Both failure and close hand the entry e to rtDown.
 */
package com.talvovia.app2.room

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.talvovia.app2.data.RoomEntry
import kotlinx.coroutines.launch
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

// Realtime socket listener: authenticates, joins the room and reacts to server events.
internal fun RoomViewModel.realtimeListener(tok: String, rid: Int, e: RoomEntry): WebSocketListener =
    object : WebSocketListener() {
        override fun onOpen(ws: WebSocket, resp: Response) {
            Log.w("QxRT", "open ${resp.code}")
            ws.send("""{"t":"auth","token":"$tok"}""")
        }
        override fun onMessage(ws: WebSocket, text: String) {
            Log.w("QxRT", "msg ${text.take(120)}")
            // A malformed frame or a missing "t" gives null, so the message matches no branch and
            // is ignored.
            val t = runCatching { json.parseToJsonElement(text).jsonObject["t"]?.jsonPrimitive?.contentOrNull }.getOrNull()
            when (t) {
                "ok" -> { // auth accepted: join the room, switch polling to POLL_MS_BG, restart the ping job
                    // A successful auth resets the rtTries counter to 0.
                    rtTries = 0
                    ws.send("""{"t":"join","room":$rid}""")
                    pollEvery = POLL_MS_BG
                    // Any earlier ping job is cancelled before it is replaced, so a second "ok"
                    // does not leave the old loop pinging.
                    rtPing?.cancel(); rtPing = viewModelScope.launch { pingLoop(ws) }
                }
                "sync", "chat", "presence" -> rtSync()
                "broadcast" -> runCatching { json.parseToJsonElement(text).jsonObject["text"]?.jsonPrimitive?.contentOrNull }.getOrNull()?.let { toast("📣 $it") }
            }
        }
        override fun onFailure(ws: WebSocket, t: Throwable, resp: Response?) {
            Log.w("QxRT", "failure $t ${resp?.code}"); rtDown(e)
        }
        override fun onClosed(ws: WebSocket, code: Int, reason: String) {
            Log.w("QxRT", "closed $code $reason"); rtDown(e)
        }
    }
