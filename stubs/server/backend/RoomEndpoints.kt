// Part of the local replacement for the app's backend: live rooms (more.php?a=room_create,
// rooms.php, room.php), test code only.
package backend

import java.util.WeakHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Rooms, seats and chat kept in the store's tables ("rooms", "room_seats", "room_chat",
 * "room_here", "room_users"); every answer is made from what was stored. Room actions need a
 * signed-in user; each one seen is kept in "room_users" for the cards the replies carry.
 */
object RoomEndpoints : EndpointGroup {
    override fun register(routes: Routes) {
        register(routes, "more.php", "room_create") { call -> roomCreate(call) }
        register(routes, "rooms.php", "room") { call -> entry(call) }
        register(routes, "rooms.php", "list") { call -> list(call) }
        register(routes, "room.php", "chat") { call -> chat(call) }
        register(routes, "room.php", "poll") { call -> poll(call) }
        register(routes, "room.php", "ping") { call -> if (call.user == null) fail(401, "Sign in first") else ok {} }
        register(routes, "room.php", "ludo") { call -> ludo(call) }
    }

    private fun register(routes: Routes, file: String, action: String, handler: Handler) =
        routes.on(file, action) { call -> call.user?.let { seen(call.store, it) }; handler.handle(call) }

    private fun seen(store: Store, u: User) {
        val users = store.table("room_users")
        synchronized(users) {
            if (users.none { it.num("id") == u.id }) users += buildJsonObject { put("id", u.id); put("username", u.username); put("name", u.name) }
        }
    }

    private fun roomCreate(call: Call): Reply {
        val me = call.user ?: return fail(401, "Sign in first")
        val name = call.str("name").orEmpty().trim().ifEmpty { me.name.ifBlank { me.username } }
        val id = call.store.nextId()
        call.store.table("rooms") += buildJsonObject {
            put("id", id); put("name", name); put("kind", call.str("kind") ?: "audio")
            put("type", call.str("type") ?: "public"); put("host_id", me.id)
            put("mic_seats", call.int("mic_seats") ?: 8); put("status", "active"); put("room_mode", call.str("room_mode") ?: "live")
        }
        return ok { put("id", id) }
    }

    private fun entry(call: Call): Reply {
        val me = call.user ?: return fail(401, "Sign in first")
        val room = room(call.store, call.int("id")) ?: return fail(404, "Room not found")
        if (room.str("status") == "ended") return fail(410, "This live has ended")
        if (room.str("kind") != "call" && ProfileEndpoints.hidesLive(call.store, room.num("host_id"), me.id)) return fail(403, "This live is not open to you")
        CallEndpoints.joined(call.store, room.num("id"), me.id)
        val hostId = room.num("host_id")
        return ok {
            putJsonObject("room") {
                put("id", room.num("id")); put("name", room.str("name")); put("kind", room.str("kind"))
                put("type", room.str("type")); put("mic_seats", room.num("mic_seats"))
                room["announcement"]?.let { put("announcement", it) }
                room["room_mode"]?.let { put("room_mode", it) }
                room["premium_qp"]?.let { put("premium_qp", it) }
                put("host", userCard(call.store, hostId))
                // A private call's room: the app shows its call screen with the other party.
                if (room.str("kind") == "call") {
                    put("is_call", true)
                    CallEndpoints.peerOf(call.store, room.num("id"), me.id)?.let { call.store.userById(it) }?.let { peer ->
                        putJsonObject("call_peer") { put("id", peer.id); put("username", peer.username); put("name", peer.name) }
                    }
                }
            }
            putJsonObject("me") { put("id", me.id); put("is_host", me.id == hostId); put("role", if (me.id == hostId) "owner" else "") }
            // A room with a PIN (more.php?a=room_update) waits for rooms.php?a=pin (AccountEndpoints).
            put("needs_pin", !AccountEndpoints.mayEnter(call.store, room, me.id))
            put("prefs", AccountEndpoints.prefsOf(room))
            putJsonArray("seats") {
                for (n in 1..room.num("mic_seats")) add(buildJsonObject {
                    put("seat", n)
                    seatOf(call.store, room.num("id"), n)?.let { put("user", userCard(call.store, it.num("user_id"))) }
                })
            }
        }
    }

    /**
     * The live rooms (every open room but private calls) that [Call]'s "filter" names: the Party list's chips and
     * tabs and the video reel send "live" (all of them), "video" (video rooms), "party" (the others), "following"
     * (hosted by whom I follow) and "fav" (my favourites); a live its host hid from me (hide_from) is left out.
     */
    private fun list(call: Call): Reply {
        val me = call.user?.id ?: 0
        val follows = call.store.table("so_follows").filter { it.num("a") == me }.map { it.num("b") }.toSet()
        fun named(r: JsonObject) = when (call.str("filter")) {
            "video" -> r.str("kind") == "video"
            "party" -> r.str("kind") != "video"
            "following" -> r.num("host_id") in follows
            "fav" -> DeskEndpoints.isFavourite(call.store, me, r.num("id"))
            else -> true
        }
        return ok {
            putJsonArray("rooms") {
                call.store.table("rooms").filter { it.str("status") == "active" && it.str("kind") != "call" && named(it) && !ProfileEndpoints.hidesLive(call.store, it.num("host_id"), me) }.forEach { r ->
                    add(buildJsonObject {
                        put("id", r.num("id")); put("name", r.str("name")); put("kind", r.str("kind")); put("live", true)
                        put("host", userCard(call.store, r.num("host_id")))
                        put("fav", DeskEndpoints.isFavourite(call.store, me, r.num("id")))
                        put("locked", r.str("pin").isNotEmpty())
                    })
                }
            }
        }
    }

    private fun poll(call: Call): Reply {
        val room = room(call.store, call.int("room_id")) ?: return fail(404, "Room not found")
        val id = room.num("id")
        val after = call.int("last_id") ?: 0
        return ok {
            putJsonArray("messages") {
                call.store.table("room_chat").filter { it.num("room_id") == id && it.num("id") > after }.forEach { add(it) }
            }
            putJsonArray("seats") {
                for (n in 1..room.num("mic_seats")) add(buildJsonObject {
                    put("seat_num", n)
                    val seat = seatOf(call.store, id, n)
                    val u = seat?.let { user(call.store, it.num("user_id")) }
                    if (seat != null && u != null) {
                        put("user_id", u.num("id")); put("username", u.str("username")); put("display_name", u.str("name"))
                        put("is_muted", seat.num("muted"))
                    }
                })
            }
            putJsonArray("pending_hands") {
                call.store.table("room_hands").filter { it.num("room_id") == id }.forEach { h ->
                    val u = user(call.store, h.num("user_id"))
                    add(buildJsonObject {
                        put("id", h.num("id")); put("user_id", h.num("user_id")); h["seat_num"]?.let { put("seat_num", it) }
                        val name = u?.str("username").orEmpty()
                        put("username", name); put("display_name", u?.str("name").orEmpty().ifBlank { name })
                    })
                }
            }
            put("viewer_count", call.store.table("room_here").count { it.num("room_id") == id })
            put("status", room.str("status"))
            put("mic_seats", room.num("mic_seats")); room["seat_layout"]?.let { put("layout", it) }; room["room_mode"]?.let { put("room_mode", it) }
            put("prefs", AccountEndpoints.prefsOf(room))
            livePk(call.store, id)?.let { pk -> put("pk", pkOf(call.store, pk, id)) }
            lastPk(call.store, id)?.let { pk -> put("pk_result", pkResultOf(call.store, pk, id)) }
            // An invite waiting for this room's host.
            call.store.table("room_pk").lastOrNull { it.num("room_b") == id && it.str("status") == "invited" }?.let { inv ->
                if (call.user?.id == room.num("host_id")) putJsonObject("pk_invite") {
                    val from = room(call.store, inv.num("room_a"))
                    val host = from?.num("host_id") ?: 0
                    put("id", inv.num("id")); put("room", inv.num("room_a")); put("room_name", from?.str("name").orEmpty())
                    put("minutes", inv.num("minutes")); put("name", userCard(call.store, host)["name"]!!); put("punishment", inv.str("punishment"))
                }
            }
            putJsonArray("world") { DeskEndpoints.worldAfter(call.store, call.int("world_after") ?: 0).forEach { add(it) } }
        }
    }

    private fun chat(call: Call): Reply {
        val me = call.user ?: return fail(401, "Sign in first")
        val room = room(call.store, call.int("room_id")) ?: return fail(404, "Room not found")
        val id = room.num("id")
        fun refuse(msg: String) = Reply(200, buildJsonObject { put("ok", false); put("error", msg) })
        if (room.str("status") != "active") return refuse("This live has ended")
        val seats = call.store.table("room_seats")
        val here = call.store.table("room_here")
        fun mySeat() = synchronized(seats) { seats.firstOrNull { it.num("room_id") == id && it.num("user_id") == me.id } }
        return when (call.str("action")) {
            "join_room" -> {
                synchronized(here) { if (here.none { it.num("room_id") == id && it.num("user_id") == me.id }) here += row(id, me.id) }
                ok {}
            }
            "leave" -> {
                synchronized(here) { here.removeAll { it.num("room_id") == id && it.num("user_id") == me.id } }
                synchronized(seats) { seats.removeAll { it.num("room_id") == id && it.num("user_id") == me.id } }
                // A host who steps away leaves the live open (the exit sheet says so); a private call ends with its host.
                if (me.id == room.num("host_id") && room.str("kind") == "call") end(call.store, room)
                ok {}
            }
            "take_seat" -> {
                val n = call.int("seat_num") ?: 0
                synchronized(seats) {
                    val taken = seats.firstOrNull { it.num("room_id") == id && it.num("seat_num") == n }
                    when {
                        n !in 1..room.num("mic_seats") -> refuse("No such seat")
                        taken != null && taken.num("user_id") != me.id -> refuse("This seat is taken")
                        else -> {
                            seats.removeAll { it.num("room_id") == id && it.num("user_id") == me.id }
                            seats += buildJsonObject { put("room_id", id); put("seat_num", n); put("user_id", me.id); put("muted", 1) }
                            ok { put("seat_num", n) }
                        }
                    }
                }
            }
            "leave_seat" -> {
                val seat = mySeat() ?: return refuse("You are not on a seat")
                seats.remove(seat)
                ok {}
            }
            "toggle_mic" -> {
                val seat = mySeat() ?: return refuse("Take a seat first")
                synchronized(seats) {
                    seats.remove(seat)
                    seats += buildJsonObject { seat.forEach { (k, v) -> put(k, v) }; put("muted", call.int("muted") ?: 1) }
                }
                ok {}
            }
            "send" -> {
                val text = call.str("body").orEmpty().trim()
                if (text.isEmpty()) return refuse("Write something first")
                val msgId = call.store.nextId()
                call.store.table("room_chat") += buildJsonObject {
                    put("id", msgId); put("room_id", id); put("type", "chat"); put("body", text)
                    put("user_id", me.id); put("username", me.username); put("display_name", me.name)
                }
                ok { put("msg_id", msgId.toString()) }
            }
            // The host takes someone off their seat (the seat menu's removals, RoomViewModel.kickSeat).
            "kick" -> {
                if (me.id != room.num("host_id")) return refuse("Only the host can remove someone")
                val uid = call.int("user_id") ?: 0
                synchronized(seats) { seats.removeAll { it.num("room_id") == id && it.num("user_id") == uid } }
                ok {}
            }
            // The host empties every seat (Tools -> Clear seats, RoomViewModel.clearSeats).
            "clear_seats" -> {
                if (me.id != room.num("host_id")) return refuse("Only the host can clear the seats")
                synchronized(seats) { seats.removeAll { it.num("room_id") == id } }
                ok {}
            }
            // Raised hands: a listener asks for a seat ("raise_hand", optionally the seat wanted); the
            // host takes one onto a seat ("accept_hand") or turns it down ("deny_hand"). The hands are
            // rows of "room_hands"; the poll lists them as pending_hands (RoomUiState.hands).
            "raise_hand" -> {
                val hands = call.store.table("room_hands")
                synchronized(hands) {
                    hands.removeAll { it.num("room_id") == id && it.num("user_id") == me.id }
                    hands += buildJsonObject {
                        put("id", call.store.nextId()); put("room_id", id); put("user_id", me.id)
                        call.int("seat_num")?.let { put("seat_num", it) }
                    }
                }
                ok {}
            }
            "accept_hand", "deny_hand" -> {
                if (me.id != room.num("host_id")) return refuse("Only the host can answer a raised hand")
                val hands = call.store.table("room_hands")
                val hand = synchronized(hands) { hands.firstOrNull { it.num("room_id") == id && it.num("id") == call.int("hand_id") } }
                    ?: return refuse("That hand is down")
                if (call.str("action") == "accept_hand") {
                    val n = call.int("seat_num") ?: 0
                    synchronized(seats) {
                        if (n !in 1..room.num("mic_seats") || seats.any { it.num("room_id") == id && it.num("seat_num") == n }) return refuse("This seat is taken")
                        seats.removeAll { it.num("room_id") == id && it.num("user_id") == hand.num("user_id") }
                        seats += buildJsonObject { put("room_id", id); put("seat_num", n); put("user_id", hand.num("user_id")); put("muted", 1) }
                    }
                }
                synchronized(hands) { hands.remove(hand) }
                ok {}
            }
            // A listener reports a user of the room (RoomViewModel.report): one row per report in
            // "reports", which the admin centre lists (admin.php?a=reports) and decides.
            "report" -> {
                val refId = call.int("ref_id") ?: 0
                val user = call.store.userById(refId) ?: return refuse("No such user")
                call.store.table("reports") += buildJsonObject {
                    put("id", call.store.nextId()); put("ref_type", call.str("ref_type") ?: "user"); put("ref_id", user.id)
                    put("reporter", me.username); put("reason", call.str("reason").orEmpty()); put("note", call.str("note").orEmpty())
                    put("status", "pending"); put("at", System.currentTimeMillis() / 1000)
                }
                ok {}
            }
            // PK (room vs room): the host invites another live room's host ("pk_invite"), that host
            // accepts ("pk_accept": the battle runs for the minutes asked) or declines ("pk_decline"), either host ends it
            // ("pk_end"). The battles are rows of "room_pk"; the poll shows them (pkOf, pkResultOf).
            "pk_invite" -> {
                if (me.id != room.num("host_id")) return refuse("Only the host can start a PK")
                val target = room(call.store, call.int("target_room_id")) ?: return refuse("That room is gone")
                if (target.str("status") != "active" || target.num("id") == id) return refuse("That room can't PK now")
                if (livePk(call.store, id) != null || livePk(call.store, target.num("id")) != null) return refuse("Already in a PK")
                val inviteId = call.store.nextId()
                call.store.table("room_pk") += buildJsonObject {
                    put("id", inviteId); put("room_a", id); put("room_b", target.num("id")); put("status", "invited")
                    put("minutes", (call.int("minutes") ?: 5).coerceIn(1, 60)); put("punishment", call.str("punishment").orEmpty())
                }
                ok { put("msg_id", inviteId.toString()) }
            }
            "pk_accept" -> {
                if (me.id != room.num("host_id")) return refuse("Only the host can accept a PK")
                val pks = call.store.table("room_pk")
                synchronized(pks) {
                    val inv = pks.firstOrNull { it.num("id") == call.int("invite_id") && it.num("room_b") == id && it.str("status") == "invited" }
                        ?: return refuse("This invite has gone")
                    pks.remove(inv)
                    pks += buildJsonObject {
                        inv.forEach { (k, v) -> put(k, v) }; put("status", "live")
                        put("ends_at", System.currentTimeMillis() / 1000 + inv.num("minutes") * 60); put("from_msg", call.store.nextId())
                    }
                }
                ok {}
            }
            "pk_decline" -> {
                if (me.id != room.num("host_id")) return refuse("Only the host can answer a PK")
                val pks = call.store.table("room_pk")
                synchronized(pks) { pks.removeAll { it.num("id") == call.int("invite_id") && it.num("room_b") == id && it.str("status") == "invited" } }
                ok {}
            }
            "pk_end" -> {
                if (me.id != room.num("host_id")) return refuse("Only the host can end the PK")
                val pks = call.store.table("room_pk")
                synchronized(pks) {
                    val pk = livePk(call.store, id) ?: return refuse("No PK running")
                    pks.remove(pk)
                    pks += buildJsonObject {
                        pk.forEach { (k, v) -> put(k, v) }; put("status", "ended")
                        put("score_a", pkScore(call.store, pk, pk.num("room_a"))); put("score_b", pkScore(call.store, pk, pk.num("room_b")))
                    }
                }
                ok {}
            }
            // The invite sheet's people (RoomViewModel.inviteCandidates): whom I follow and, with a
            // query "q", anyone else whose username or name holds it; each marked here (in this room)
            // and online (in any live room).
            "invite_list" -> {
                val q = call.str("q").orEmpty().trim()
                fun matches(uid: Int) = call.store.userById(uid)?.let { it.username.contains(q, true) || it.name.contains(q, true) } == true
                val friends = call.store.table("so_follows").filter { it.num("a") == me.id }.map { it.num("b") }.distinct()
                val others = if (q.isEmpty()) emptyList()
                else (call.store.table("so_users") + call.store.table("room_users")).map { it.num("id") }.distinct()
                    .filter { it != me.id && it !in friends && matches(it) }
                val live = call.store.table("rooms").filter { it.str("status") == "active" }.map { it.num("id") }.toSet()
                val people = (friends.filter { q.isEmpty() || matches(it) } + others).mapNotNull { call.store.userById(it) }
                ok {
                    putJsonArray("rows") {
                        people.forEach { u ->
                            add(buildJsonObject {
                                put("id", u.id); put("username", u.username); put("name", u.name)
                                put("here", here.any { it.num("room_id") == id && it.num("user_id") == u.id })
                                put("online", here.any { it.num("user_id") == u.id && it.num("room_id") in live })
                            })
                        }
                    }
                }
            }
            // Friends asked to this room (the invite sheet, "user_ids" comma-separated): each gets a
            // "room" notification (me.php?a=notifications); the answer says how many. The mic's
            // invite (one "user_id" and a seat) is not kept here.
            "invite" -> {
                val list = call.str("user_ids") ?: return fail(400, "Unknown room action")
                val ids = list.split(',').mapNotNull { it.trim().toIntOrNull() }.distinct()
                    .filter { it != me.id && call.store.userById(it) != null }
                ids.forEach { SocialEndpoints.notify(call.store, it, me.id, "room", id) }
                ok { put("invited", ids.size) }
            }
            // A floating reaction (the react bar, the tap-hearts layer): kept as a row of "room_reactions".
            "react" -> {
                val emoji = call.str("emoji")?.takeIf { it.isNotBlank() } ?: return refuse("No reaction")
                val reactions = call.store.table("room_reactions")
                synchronized(reactions) { reactions += buildJsonObject { put("room_id", id); put("user_id", me.id); put("emoji", emoji) } }
                ok {}
            }
            "end_room" -> {
                if (me.id != room.num("host_id")) return refuse("Only the host can end the live")
                end(call.store, room)
                ok {}
            }
            else -> fail(400, "Unknown room action")
        }
    }

    // Ludo (room.php?a=ludo, RoomViewModel.ludoAct / ludoState): one table a room. The host opens it ("open"; the
    // host or its opener opens a new one once a game is over), up to four join with a free colour ("join", "leave"),
    // the host or the opener starts it with two or more ("start"). On their turn a player rolls ("roll") and moves a
    // doll the roll lets move ("move", "token"): a six brings a doll out of its base and rolls again (not a third
    // time), a doll that lands on other colours' dolls off a safe cell sends them back to their base, and who brings
    // all four dolls home first wins. "close" takes the table away. Each answer is the table as the caller sees it.
    private class LudoSeat(val uid: Int, val color: String) { val tokens = IntArray(4) { -1 }; var left = false }

    private class LudoTable(val by: Int) {
        var status = "lobby"; val seats = mutableListOf<LudoSeat>(); var turn = 0; var dice: Int? = null
        var rolled = false; var sixes = 0; var deadline = 0L; val ranks = mutableListOf<Int>(); var version = 1
    }

    private val ludoTables = WeakHashMap<Store, HashMap<Int, LudoTable>>()
    private val trackStart = mapOf("R" to 0, "G" to 13, "Y" to 26, "B" to 39)
    private val safeCells = setOf(0, 13, 26, 39, 8, 21, 34, 47)

    private fun ludo(call: Call): Reply {
        val me = call.user ?: return fail(401, "Sign in first")
        val room = room(call.store, call.int("room_id")) ?: return fail(404, "Room not found")
        val tables = synchronized(ludoTables) { ludoTables.getOrPut(call.store) { HashMap() } }
        fun refuse(msg: String) = Reply(200, buildJsonObject { put("ok", false); put("error", msg) })
        synchronized(tables) {
            val id = room.num("id")
            val t = tables[id]
            val host = me.id == room.num("host_id")
            val seat = t?.seats?.indexOfFirst { it.uid == me.id } ?: -1
            val now = System.currentTimeMillis() / 1000
            when (call.str("action")) {
                "state" -> {}
                "open" -> {
                    if (!host && t?.by != me.id) return refuse("Only the host can open a table")
                    if (t != null && t.status != "over") return refuse("A table is already open")
                    if (AccountEndpoints.prefsOf(room)["games_off"]?.jsonPrimitive?.intOrNull == 1) return refuse("Games are off in this room")
                    tables[id] = LudoTable(me.id)
                }
                "join" -> {
                    if (t == null || t.status != "lobby" || seat >= 0 || t.seats.size >= 4) return refuse("No seat at this table")
                    t.seats += LudoSeat(me.id, listOf("R", "G", "Y", "B").first { c -> t.seats.none { it.color == c } })
                }
                "leave" -> {
                    if (t == null || seat < 0) return refuse("You are not at this table")
                    if (t.status == "lobby") t.seats.removeAt(seat)
                    else if (t.status == "playing") {
                        t.seats[seat].left = true
                        if (t.turn == seat || t.seats.count { !it.left && it.uid !in t.ranks } <= 1) ludoNext(t, now)
                    }
                }
                "start" -> {
                    if (t == null || (!host && t.by != me.id) || t.status != "lobby" || t.seats.size < 2) return refuse("The table can't start yet")
                    t.status = "playing"; t.deadline = now + 30
                }
                "roll" -> {
                    if (t == null || t.status != "playing" || t.turn != seat || t.rolled) return refuse("Not your roll")
                    val dice = (1..6).random()
                    t.dice = dice; t.rolled = true; t.sixes = if (dice == 6) t.sixes + 1 else 0
                    if (t.sixes == 3 || ludoLegal(t).isEmpty()) ludoNext(t, now)
                }
                "move" -> {
                    val token = call.int("token") ?: -1
                    if (t == null || t.status != "playing" || t.turn != seat || !t.rolled || token !in ludoLegal(t)) return refuse("That doll can't move")
                    val mine = t.seats[seat]
                    val dice = t.dice ?: 0
                    val pos = if (mine.tokens[token] < 0) 0 else mine.tokens[token] + dice
                    mine.tokens[token] = pos
                    val cell = ((trackStart[mine.color] ?: 0) + pos) % 52
                    if (pos <= 50 && cell !in safeCells) t.seats.filter { it !== mine }.forEach { other ->
                        for (i in 0..3) if (other.tokens[i] in 0..50 && ((trackStart[other.color] ?: 0) + other.tokens[i]) % 52 == cell) other.tokens[i] = -1
                    }
                    if (mine.tokens.all { it == 56 }) t.ranks += mine.uid
                    if (dice == 6 && mine.uid !in t.ranks) { t.rolled = false; t.deadline = now + 30 } else ludoNext(t, now)
                }
                "close" -> {
                    if (t == null || (!host && t.by != me.id)) return refuse("Only the host can close the table")
                    tables.remove(id)
                }
                else -> return fail(400, "Unknown Ludo action")
            }
            val table = tables[id]
            if (call.str("action") != "state") table?.let { it.version++ }
            return ok { table?.let { put("game", ludoGame(call.store, it, me.id, now)) } }
        }
    }

    /** The dolls the roll lets move: out of the base on a six, else along the track without passing home (56). */
    private fun ludoLegal(t: LudoTable): List<Int> {
        val seat = t.seats.getOrNull(t.turn) ?: return emptyList()
        val dice = t.dice ?: return emptyList()
        return (0..3).filter { i -> seat.tokens[i].let { if (it < 0) dice == 6 else it + dice <= 56 } }
    }

    /** The turn passes to the next player still playing; with one left (or none), the game is over. */
    private fun ludoNext(t: LudoTable, now: Long) {
        val playing = t.seats.filter { !it.left && it.uid !in t.ranks }
        if (playing.size <= 1) {
            t.status = "over"; playing.forEach { t.ranks += it.uid }; t.rolled = false
            return
        }
        do { t.turn = (t.turn + 1) % t.seats.size } while (t.seats[t.turn] !in playing)
        t.rolled = false; t.sixes = 0; t.deadline = now + 30
    }

    private fun ludoGame(store: Store, t: LudoTable, me: Int, now: Long) = buildJsonObject {
        put("status", t.status); put("by", t.by); put("turn", t.turn); put("rolled", t.rolled); put("sixes", t.sixes)
        t.dice?.let { put("dice", it) }
        putJsonArray("players") {
            t.seats.forEach { p ->
                add(buildJsonObject {
                    put("uid", p.uid); put("name", userCard(store, p.uid)["name"]!!); put("color", p.color); put("left", p.left)
                    putJsonArray("tokens") { p.tokens.forEach { add(it) } }; put("finished", p.tokens.count { it == 56 })
                })
            }
        }
        putJsonArray("legal") { if (t.status == "playing" && t.rolled) ludoLegal(t).forEach { add(it) } }
        putJsonArray("ranks") { t.ranks.forEach { add(it) } }
        if (t.status == "over") t.ranks.firstOrNull()?.let { put("winner", it) }
        put("deadline", t.deadline); put("version", t.version); put("me", t.seats.indexOfFirst { it.uid == me }); put("now", now)
    }

    private fun end(store: Store, room: JsonObject) {
        val rooms = store.table("rooms")
        synchronized(rooms) {
            rooms.remove(room)
            rooms += buildJsonObject { room.forEach { (k, v) -> put(k, v) }; put("status", "ended") }
        }
    }

    private fun livePk(store: Store, roomId: Int): JsonObject? =
        store.table("room_pk").firstOrNull { it.str("status") == "live" && (it.num("room_a") == roomId || it.num("room_b") == roomId) }

    private fun lastPk(store: Store, roomId: Int): JsonObject? =
        store.table("room_pk").lastOrNull { it.str("status") == "ended" && (it.num("room_a") == roomId || it.num("room_b") == roomId) }

    /** A side's points: the QP of the gifts its host got in their room since the PK began. */
    private fun pkScore(store: Store, pk: JsonObject, roomId: Int): Int {
        val host = room(store, roomId)?.num("host_id") ?: return 0
        return store.table("room_chat").filter {
            it.num("room_id") == roomId && it.str("type") == "gift" && it.num("receiver_id") == host && it.num("id") > pk.num("from_msg")
        }.sumOf { it.num("gift_qp") * maxOf(1, it.num("qty")) }
    }

    private fun pkSide(store: Store, pk: JsonObject, roomId: Int) = buildJsonObject {
        val host = room(store, roomId)?.num("host_id") ?: 0
        put("room", roomId); put("uid", host); put("name", userCard(store, host)["name"]!!)
        put("score", pkScore(store, pk, roomId))
    }

    /** The poll's "pk" for [roomId]: its side is "me", the other room's "peer". */
    private fun pkOf(store: Store, pk: JsonObject, roomId: Int) = buildJsonObject {
        val peer = if (pk.num("room_a") == roomId) pk.num("room_b") else pk.num("room_a")
        put("mode", "room"); put("match", pk.num("id")); put("ends_at", pk.num("ends_at"))
        put("me", pkSide(store, pk, roomId)); put("peer", pkSide(store, pk, peer)); put("punishment", pk.str("punishment"))
    }

    /** The poll's "pk_result" for [roomId]: the last ended PK from its side. */
    private fun pkResultOf(store: Store, pk: JsonObject, roomId: Int) = buildJsonObject {
        val a = pk.num("room_a") == roomId
        val mine = if (a) pk.num("score_a") else pk.num("score_b")
        val theirs = if (a) pk.num("score_b") else pk.num("score_a")
        fun host(r: Int) = userCard(store, room(store, r)?.num("host_id") ?: 0)["name"]!!
        put("match", pk.num("id")); put("result", if (mine > theirs) "win" else if (mine < theirs) "lose" else "draw")
        put("me_name", host(roomId)); put("me_score", mine)
        put("peer_name", host(if (a) pk.num("room_b") else pk.num("room_a"))); put("peer_score", theirs)
    }

    private fun row(roomId: Int, userId: Int) = buildJsonObject { put("room_id", roomId); put("user_id", userId) }

    /**
     * The live room [userId] hosts and is still in (joined, never left: the app was closed while
     * live), for me.php?a=profile's live_room; 0 when none. A private call's room is not a live.
     */
    fun liveRoomOf(store: Store, userId: Int): Int {
        val here = store.table("room_here")
        return store.table("rooms").firstOrNull { r ->
            r.num("host_id") == userId && r.str("status") == "active" && r.str("kind") != "call" &&
                synchronized(here) { here.any { it.num("room_id") == r.num("id") && it.num("user_id") == userId } }
        }?.num("id") ?: 0
    }

    private fun room(store: Store, id: Int?): JsonObject? = store.table("rooms").firstOrNull { it.num("id") == id }

    private fun seatOf(store: Store, roomId: Int, n: Int): JsonObject? =
        store.table("room_seats").firstOrNull { it.num("room_id") == roomId && it.num("seat_num") == n }

    private fun user(store: Store, id: Int): JsonObject? = store.table("room_users").firstOrNull { it.num("id") == id }

    private fun userCard(store: Store, id: Int) = buildJsonObject {
        val u = user(store, id)
        put("id", id); put("username", u?.str("username").orEmpty()); put("name", u?.str("name").orEmpty())
    }

    private fun JsonObject.num(key: String): Int = this[key]?.jsonPrimitive?.intOrNull ?: 0
    private fun JsonObject.str(key: String): String = this[key]?.jsonPrimitive?.content.orEmpty()
}
