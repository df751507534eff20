// Part of the local replacement for the app's backend: private 1:1 calls (social.php?a=call), test
// code only.
package backend

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.util.WeakHashMap

/**
 * A call request opens a private room of kind "call" hosted by the caller and rings the peer
 * ("incoming"); the call is "accepted" once the peer enters that room ([joined], from the room
 * entry), and "declined" or "ended" when either side cancels, declines or hangs up, which also
 * ends the room.
 */
object CallEndpoints : EndpointGroup {
    class PhoneCall(val roomId: Int, val from: User, val to: Int) {
        var status = "ringing"
    }

    private val calls = WeakHashMap<Store, MutableList<PhoneCall>>()

    private fun calls(store: Store) = synchronized(calls) { calls.getOrPut(store) { ArrayList() } }

    /** The peer of a ringing call entered its room: the call is accepted. */
    fun joined(store: Store, roomId: Int, userId: Int) = calls(store).let { list ->
        synchronized(list) { list.filter { it.roomId == roomId && it.to == userId && it.status == "ringing" }.forEach { it.status = "accepted" } }
    }

    /** The other party of the call held in room [roomId], seen from [userId]; null when that room holds no call of theirs. */
    fun peerOf(store: Store, roomId: Int, userId: Int): Int? = calls(store).let { list ->
        synchronized(list) {
            list.lastOrNull { it.roomId == roomId && (it.from.id == userId || it.to == userId) }
                ?.let { if (it.from.id == userId) it.to else it.from.id }
        }
    }

    override fun register(routes: Routes) {
        routes.on("social.php", "call") { c ->
            val me = c.user ?: return@on fail(401, "Sign in first")
            val list = calls(c.store)
            synchronized(list) { handle(c, me, list) }
        }
    }

    private fun handle(c: Call, me: User, list: MutableList<PhoneCall>): Reply {
        val mine = list.lastOrNull { it.roomId == c.int("room_id") && (it.from.id == me.id || it.to == me.id) }
        return when (c.str("action")) {
            "request" -> {
                val peer = c.store.userById(c.int("peer_id") ?: 0) ?: return fail(404, "No such user")
                if (peer.id == me.id) return ok { put("ok", false); put("error", "You can't call yourself") }
                val roomId = c.store.nextId()
                c.store.table("rooms") += buildJsonObject {
                    put("id", roomId); put("name", "Call"); put("kind", "call"); put("type", "private")
                    put("host_id", me.id); put("mic_seats", 2); put("status", "active")
                }
                list += PhoneCall(roomId, me, peer.id)
                ok { put("room_id", roomId); put("status", "ringing") }
            }
            "incoming" -> ok {
                list.lastOrNull { it.to == me.id && it.status == "ringing" }?.let { call ->
                    putJsonObject("call") {
                        put("room_id", call.roomId); put("id", call.roomId); put("from", call.from.id); put("host_id", call.from.id)
                        put("name", call.from.name); put("username", call.from.username)
                    }
                }
            }
            "status" -> mine?.let { ok { put("room_id", it.roomId); put("status", it.status) } } ?: fail(404, "No such call")
            "cancel", "decline", "hangup" -> {
                val call = mine ?: return fail(404, "No such call")
                call.status = if (c.str("action") == "decline") "declined" else "ended"
                val rooms = c.store.table("rooms")
                synchronized(rooms) {
                    rooms.indexOfFirst { (it["id"] as? kotlinx.serialization.json.JsonPrimitive)?.content == call.roomId.toString() }.takeIf { it >= 0 }?.let { i ->
                        rooms[i] = kotlinx.serialization.json.JsonObject(rooms[i] + ("status" to kotlinx.serialization.json.JsonPrimitive("ended")))
                    }
                }
                ok { put("status", call.status) }
            }
            else -> fail(400, "Unknown action")
        }
    }
}
