// Part of the local replacement for the app's backend: the account's own settings (account.php
// wardrobe / delete / dob_set / email_change / host_video / sessions / follow_requests; auth.php
// onboard / phone_verify / fcm / fcm_config; social.php password_mode / username_lock / story_views), gifts in rooms and
// DMs (room.php?a=gifts / gift, social.php?a=dm_gift_note), post boosts (home.php?a=post_act), room
// settings and PINs (more.php?a=room_update, rooms.php?a=pin), test code only.
package backend

import java.time.LocalDate
import java.time.Period
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Money moves through the wallet (WalletEndpoints): wardrobe items, gifts and boosts are paid in
 * QP from the sender's wallet, and a gift's receiver earns its worth in Citrine. Follow requests
 * wait in the store's "follow_requests" table ({a asks to follow b}) until the private account
 * accepts them into SocialEndpoints' "so_follows". Rooms are RoomEndpoints' "rooms" rows; their
 * settings and PIN are fields of that row, and a gift shows in the room's poll as a chat row.
 */
object AccountEndpoints : EndpointGroup {
    private const val DAY = 86_400L
    private const val USERNAME_LOCK_DAYS = 90
    private const val HOST_VIDEO_DAYS = 7
    private const val BOOST_QP_PER_HOUR = 50

    /** A frame or an entrance show the wardrobe sells ([kind] "frames" or "shows"). */
    class Item(val id: Int, val kind: String, val name: String, val priceQp: Int, val minVip: Int = 0, val validDays: Int = 30)

    /** A gift the rooms' gift sheet offers. */
    class GiftKind(val id: Int, val name: String, val emoji: String, val qp: Int, val tier: Int)

    private val items = listOf(
        Item(1, "frames", "Golden ring", 500), Item(2, "frames", "Neon pulse", 1_200), Item(3, "frames", "Royal crest", 3_000, minVip = 1),
        Item(11, "shows", "Red carpet", 800), Item(12, "shows", "Fireworks", 2_000), Item(13, "shows", "Dragon ride", 6_000, minVip = 1),
    )

    private val gifts = listOf(
        GiftKind(1, "Rose", "🌹", 10, 1), GiftKind(2, "Heart", "💖", 50, 1), GiftKind(3, "Crown", "👑", 500, 2), GiftKind(4, "Rocket", "🚀", 2_000, 3),
    )

    private class Owned(val itemId: Int, val until: Long) { var worn = false }

    private class Data {
        val owned = HashMap<Int, MutableList<Owned>>()
        val bags = HashMap<Pair<Int, Int>, Int>()
        val unlocked = HashSet<Pair<Int, Int>>()
        val usernameLocks = HashMap<Int, Long>()
        val hostVideo = HashMap<Int, JsonObject>()
        val onboard = HashMap<Int, Pair<String, String>>()
    }

    private val data = WeakHashMap<Store, Data>()
    private fun data(store: Store): Data = synchronized(data) { data.getOrPut(store) { Data() } }
    private fun now() = System.currentTimeMillis() / 1000

    /** Puts [count] of gift [giftId] into [userId]'s bag (as a reward or a lucky box would). */
    fun addToBag(store: Store, userId: Int, giftId: Int, count: Int) = data(store).let { d ->
        synchronized(d) { d.bags.merge(userId to giftId, count, Int::plus) }
    }

    /** The country and gender [userId] gave at onboarding, if any (AuthEndpoints.me reads them). */
    fun onboarded(store: Store, userId: Int): Pair<String, String>? = data(store).let { d -> synchronized(d) { d.onboard[userId] } }

    /** [from] asks private account [to] to follow it (me.php?a=follow). */
    fun askToFollow(store: Store, from: Int, to: Int) {
        val t = store.table("follow_requests")
        synchronized(t) { if (t.none { it.n("a") == from && it.n("b") == to }) t += buildJsonObject { put("a", from); put("b", to); put("at", now()) } }
    }

    /** Whether [userId] made their account private (account.php?a=privacy_all, ProfileEndpoints). */
    fun isPrivate(store: Store, userId: Int): Boolean = store.table("st_privacy").any { it.n("id") == userId && it.n("is_private") == 1 }

    private fun on(routes: Routes, file: String, action: String, handler: (Call, User, Data) -> Reply) =
        routes.on(file, action) { call ->
            val me = call.user ?: return@on fail(401, "Not signed in")
            val d = data(call.store)
            synchronized(d) { handler(call, me, d) }
        }

    override fun register(routes: Routes) {
        for (page in listOf("wardrobe", "frames", "entrance", "shows")) on(routes, "account.php", page) { c, me, d -> wardrobe(c, me, d, page) }
        on(routes, "account.php", "delete") { c, me, _ ->
            if (!c.store.checkPassword(me, c.str("password").orEmpty())) return@on fail(400, "Wrong password")
            c.store.deleteUser(me.id)
            ok { put("message", "Your account has been deleted") }
        }
        on(routes, "account.php", "dob_set") { c, me, _ ->
            val dob = runCatching { LocalDate.parse(c.str("dob").orEmpty().trim()) }.getOrNull()
                ?: return@on ok { put("ok", false); put("error", "Enter the date as YYYY-MM-DD") }
            if (Period.between(dob, LocalDate.now()).years < 18) return@on ok { put("ok", false); put("error", "You must be 18 or older") }
            val user = c.store.updateUser(me.copy(dob = dob.toString()))
            ok { put("user", AuthEndpoints.me(user, c.store)) }
        }
        on(routes, "account.php", "email_change") { c, me, _ ->
            val email = c.str("email").orEmpty().trim()
            when {
                !c.store.checkPassword(me, c.str("password").orEmpty()) -> ok { put("ok", false); put("error", "Wrong password") }
                c.store.findUser(email)?.let { it.id != me.id } == true -> ok { put("ok", false); put("error", "That e-mail is in use") }
                !AuthEndpoints.takeProof(c.store, c.str("email_proof").orEmpty(), email, "change") ->
                    ok { put("ok", false); put("error", "Confirm the code we e-mailed to $email first") }
                else -> ok { put("user", AuthEndpoints.me(c.store.updateUser(me.copy(email = email)), c.store)) }
            }
        }
        on(routes, "account.php", "host_video") { c, me, d -> hostVideo(c, me, d) }
        on(routes, "account.php", "sessions") { c, me, _ ->
            ok {
                putJsonArray("sessions") {
                    c.store.sessionsOf(me.id).forEach { s ->
                        addJsonObject {
                            put("id", s.id); put("device", s.device); put("created_at", s.createdAt); put("last_used", s.lastUsed)
                            put("current", s.token == c.token)
                        }
                    }
                }
            }
        }
        on(routes, "account.php", "session_revoke") { c, me, _ ->
            val s = c.store.sessionsOf(me.id).firstOrNull { it.id == c.int("id") } ?: return@on ok { put("ok", false); put("error", "No such session") }
            c.store.revokeToken(s.token)
            ok()
        }
        on(routes, "account.php", "sessions_revoke_others") { c, me, _ ->
            c.store.sessionsOf(me.id).filter { it.token != c.token }.forEach { c.store.revokeToken(it.token) }
            ok()
        }
        on(routes, "account.php", "follow_requests") { c, me, _ -> followRequests(c, me) }
        on(routes, "auth.php", "onboard") { c, me, d ->
            val dob = runCatching { LocalDate.parse(c.str("dob").orEmpty().trim()) }.getOrNull()
            val country = c.str("country").orEmpty().trim().uppercase()
            when {
                country.length != 2 -> ok { put("ok", false); put("error", "Pick your country") }
                dob == null -> ok { put("ok", false); put("error", "Enter your date of birth") }
                Period.between(dob, LocalDate.now()).years < 18 -> ok { put("ok", false); put("error", "You must be 18 or older") }
                else -> {
                    d.onboard[me.id] = country to (c.str("gender") ?: "x")
                    ok { put("user", AuthEndpoints.me(c.store.updateUser(me.copy(dob = dob.toString())), c.store)) }
                }
            }
        }
        // The phone sign-in's Firebase ID token can't be checked here: there is no Firebase project
        // behind the local backend (the app's Firebase stand-in never signs a phone in either).
        routes.on("auth.php", "phone_verify") { _ -> fail(400, "This phone sign-in could not be verified") }
        // Push: no Firebase project stands behind the local backend, so it hands out no FCM config;
        // a device's token is kept per user ("fcm_tokens") as the real server would to send pushes.
        routes.on("auth.php", "fcm_config") { _ -> ok { put("configured", false) } }
        on(routes, "auth.php", "fcm") { c, me, _ ->
            val token = c.str("fcm_token")?.trim().orEmpty()
            if (token.isEmpty()) return@on ok { put("ok", false); put("error", "No push token") }
            val t = c.store.table("fcm_tokens")
            synchronized(t) {
                t.removeAll { it.s("token") == token }
                t += buildJsonObject { put("user_id", me.id); put("token", token) }
            }
            ok()
        }
        on(routes, "social.php", "password_mode") { _, me, _ -> ok { put("skip_current", false); put("has_password", me.passwordHash.isNotEmpty()) } }
        on(routes, "social.php", "username_lock") { _, me, d ->
            val until = d.usernameLocks.getOrPut(me.id) { now() + USERNAME_LOCK_DAYS * DAY }
            ok { put("username", me.username); put("lock_until", until) }
        }
        on(routes, "social.php", "story_views") { c, me, _ ->
            val story = c.store.table("so_stories").firstOrNull { it.n("id") == c.int("id") } ?: return@on fail(404, "Story not found")
            if (story.n("uid") != me.id) return@on ok { put("ok", false); put("error", "Only the author sees who viewed a story") }
            val seen = c.store.table("so_story_seen").filter { it.n("a") == story.n("id") && it.n("b") != me.id }
            ok {
                put("count", seen.size)
                putJsonArray("viewers") {
                    seen.forEach { v ->
                        val u = c.store.userById(v.n("b")) ?: return@forEach
                        addJsonObject { put("id", u.id); put("username", u.username); put("name", u.name); v.l("at")?.let { put("at", it) } }
                    }
                }
            }
        }
        on(routes, "room.php", "gifts") { c, me, d ->
            ok {
                putJsonArray("gifts") {
                    gifts.forEach { g ->
                        addJsonObject {
                            put("id", g.id); put("name", g.name); put("emoji", g.emoji); put("qp", g.qp); put("tier", g.tier)
                            put("bag", d.bags[me.id to g.id] ?: 0)
                        }
                    }
                }
                put("qp", WalletEndpoints.account(c.store, me.id).qp)
            }
        }
        on(routes, "room.php", "gift") { c, me, d -> roomGift(c, me, d) }
        on(routes, "social.php", "dm_gift_note") { c, me, _ -> dmGiftNote(c, me) }
        on(routes, "home.php", "post_act") { c, me, _ -> postAct(c, me) }
        on(routes, "more.php", "room_update") { c, me, _ -> roomUpdate(c, me) }
        on(routes, "rooms.php", "pin") { c, me, d ->
            val room = room(c.store, c.int("id")) ?: return@on fail(404, "Room not found")
            if (room.s("pin").isEmpty() || room.s("pin") == c.str("pin")?.trim()) {
                d.unlocked += me.id to room.n("id")
                ok()
            } else ok { put("ok", false); put("error", "Wrong PIN") }
        }
    }

    /** Whether [userId] may enter room [room] (no PIN, the host, or the right PIN given before). */
    fun mayEnter(store: Store, room: JsonObject, userId: Int): Boolean =
        room.s("pin").isEmpty() || room.n("host_id") == userId || data(store).let { d -> synchronized(d) { (userId to room.n("id")) in d.unlocked } }

    // ── wardrobe ────────────────────────────────────────────────────
    private fun wardrobe(c: Call, me: User, d: Data, page: String): Reply {
        val wallet = WalletEndpoints.account(c.store, me.id)
        val vip = DeskEndpoints.vipLevel(c.store, me.id)
        val mine = d.owned.getOrPut(me.id) { ArrayList() }
        mine.removeAll { it.until <= now() }
        fun state(build: JsonObjectBuilder.() -> Unit = {}) = ok {
            put("vip", vip); put("qp", wallet.qp); put("new_qp", wallet.qp)
            for (kind in listOf("frames", "shows")) putJsonArray(kind) {
                items.filter { it.kind == kind }.forEach { item ->
                    val own = mine.firstOrNull { it.itemId == item.id }
                    addJsonObject {
                        put("id", item.id); put("code", "${kind.trimEnd('s')}_${item.id}"); put("name", item.name)
                        put("min_vip", item.minVip); put("price_qp", item.priceQp); put("valid_days", item.validDays)
                        put("show_type", if (kind == "shows") "entrance" else ""); put("owned", own != null)
                        if (own != null) { put("via", "bought"); put("expires_at", LocalDate.ofEpochDay(own.until / DAY).toString()); put("wear", if (own.worn) 1 else 0) }
                    }
                }
            }
            build()
        }
        val kind = if (page == "frames") "frames" else "shows"
        val item = items.firstOrNull { it.kind == kind && it.id == (c.int("frame_id") ?: c.int("show_id")) }
        return when (c.str("action")) {
            null, "", "wardrobe" -> state()
            "buy" -> when {
                item == null -> ok { put("ok", false); put("error", "No such item") }
                item.minVip > vip -> ok { put("ok", false); put("error", "For VIP ${item.minVip} and above") }
                mine.any { it.itemId == item.id } -> ok { put("ok", false); put("error", "You own it already") }
                wallet.qp < item.priceQp -> ok { put("ok", false); put("error", "Not enough QP") }
                else -> {
                    WalletEndpoints.book(c.store, wallet, "qp", -item.priceQp.toLong(), "wardrobe", item.name)
                    mine += Owned(item.id, now() + item.validDays * DAY)
                    state()
                }
            }
            "wear" -> {
                val on = c.int("on") == 1
                val own = mine.firstOrNull { it.itemId == item?.id }
                // Frame 0 with on=0 takes off whatever frame is worn.
                if (on && own == null) return ok { put("ok", false); put("error", "Unlock it first") }
                mine.filter { m -> items.first { it.id == m.itemId }.kind == kind }.forEach { it.worn = false }
                if (on) own!!.worn = true
                state()
            }
            else -> fail(400, "Unknown action")
        }
    }

    // ── host video verification ─────────────────────────────────────
    private fun hostVideo(c: Call, me: User, d: Data): Reply {
        val host = PartnerEndpoints.hasRole(c.store, me.id, "host")
        val row = d.hostVideo[me.id] ?: buildJsonObject {
            put("status", "none"); put("code", (1000 + (me.id * 7919) % 9000).toString()); put("deadline", now() + HOST_VIDEO_DAYS * DAY)
        }.also { d.hostVideo[me.id] = it }
        fun state(r: JsonObject) = ok {
            put("required", host); put("verified", r.s("status") == "approved"); put("status", r.s("status"))
            put("deadline", r.l("deadline") ?: 0); put("blocked", host && r.s("status") != "approved" && (r.l("deadline") ?: 0) < now())
            put("why", "Hosts record a short video saying this code, so viewers know the live is really them")
            put("code", r.s("code")); r.l("submitted_at")?.let { put("submitted_at", it) }
            putJsonArray("guidelines") {
                addJsonObject { put("t", "Show your face"); put("p", "Good light, no filters, nobody else in the frame") }
                addJsonObject { put("t", "Say the code"); put("p", "Read the ${r.s("code").length}-digit code aloud") }
            }
        }
        return when (c.str("action")) {
            null, "", "state" -> state(row)
            "submit" -> {
                if (row.s("status") == "pending" || row.s("status") == "approved") return ok { put("ok", false); put("error", "Your video is already in") }
                val sent = buildJsonObject { row.forEach { (k, v) -> put(k, v) }; put("status", "pending"); put("submitted_at", now()) }
                d.hostVideo[me.id] = sent
                state(sent)
            }
            else -> fail(400, "Unknown action")
        }
    }

    // ── follow requests ─────────────────────────────────────────────
    private fun followRequests(c: Call, me: User): Reply {
        val t = c.store.table("follow_requests")
        val from = c.int("id") ?: 0
        when (c.str("action")) {
            null, "", "list" -> Unit
            "accept", "decline" -> {
                val req = synchronized(t) { t.firstOrNull { it.n("a") == from && it.n("b") == me.id } }
                    ?: return ok { put("ok", false); put("error", "That request was withdrawn") }
                t.remove(req)
                val follows = c.store.table("so_follows")
                if (c.str("action") == "accept") synchronized(follows) {
                    if (follows.none { it.n("a") == from && it.n("b") == me.id }) follows += buildJsonObject { put("a", from); put("b", me.id) }
                }
            }
            else -> return fail(400, "Unknown action")
        }
        return ok {
            putJsonArray("requests") {
                t.filter { it.n("b") == me.id }.sortedByDescending { it.l("at") }.mapNotNull { c.store.userById(it.n("a")) }.forEach { u ->
                    addJsonObject { put("id", u.id); put("username", u.username); put("name", u.name) }
                }
            }
        }
    }

    // ── gifts ───────────────────────────────────────────────────────
    /** room.php?a=gift: "send_gift" pays [qty] x the gift's QP, "send_bag" takes one from the bag; the room's chat shows it. */
    private fun roomGift(c: Call, me: User, d: Data): Reply {
        val gift = gifts.firstOrNull { it.id == c.int("gift_id") } ?: return ok { put("ok", false); put("error", "No such gift") }
        val room = room(c.store, c.int("room_id"))
        val to = c.store.userById(c.int("receiver_id") ?: 0) ?: return ok { put("ok", false); put("error", "Pick who gets it") }
        if (to.id == me.id) return ok { put("ok", false); put("error", "You can't send a gift to yourself") }
        if (room != null && room.s("status") != "active") return ok { put("ok", false); put("error", "This live has ended") }
        val wallet = WalletEndpoints.account(c.store, me.id)
        val qty: Int
        when (c.str("action")) {
            "send_gift" -> {
                qty = (c.int("qty") ?: 1).coerceAtLeast(1)
                val cost = gift.qp.toLong() * qty
                if (wallet.qp < cost) return ok { put("ok", false); put("error", "Not enough QP") }
                WalletEndpoints.book(c.store, wallet, "qp", -cost, "gift", "${qty}x ${gift.name} to @${to.username}")
            }
            "send_bag" -> {
                qty = 1
                val left = d.bags[me.id to gift.id] ?: 0
                if (left < 1) return ok { put("ok", false); put("error", "None left in your bag") }
                d.bags[me.id to gift.id] = left - 1
            }
            else -> return fail(400, "Unknown action")
        }
        val worth = gift.qp.toLong() * qty
        WalletEndpoints.book(c.store, WalletEndpoints.account(c.store, to.id), "citrine", worth, "gift", "${qty}x ${gift.name} from @${me.username}")
        if (room != null) {
            val seat = c.store.table("room_seats").firstOrNull { it.n("room_id") == room.n("id") && it.n("user_id") == to.id }?.n("seat_num")
            c.store.table("room_chat") += buildJsonObject {
                put("id", c.store.nextId()); put("room_id", room.n("id")); put("type", "gift")
                put("body", "sent ${if (qty > 1) "${qty}x " else ""}${gift.name} to ${to.name.ifBlank { to.username }}" + (seat?.let { " (seat $it)" } ?: ""))
                put("gift_id", gift.id); put("receiver_id", to.id); put("user_id", me.id); put("username", me.username); put("display_name", me.name)
                put("gift_name", gift.name); put("gift_emoji", gift.emoji); put("gift_qp", gift.qp); put("gift_tier", gift.tier); put("qty", qty)
            }
        }
        return ok {
            put("gift_name", gift.name); put("qty", qty); put("qp_spent", if (c.str("action") == "send_bag") 0 else worth)
            put("new_qp_bal", wallet.qp); put("tier", gift.tier); put("is_fullscreen", gift.tier >= 3)
        }
    }

    /** social.php?a=dm_gift_note: after a gift from a DM, the note "sent ..." joins that chat. */
    private fun dmGiftNote(c: Call, me: User): Reply {
        val th = c.store.table("so_threads").firstOrNull { it.n("id") == c.int("thread_id") && (it.n("a") == me.id || it.n("b") == me.id) }
            ?: return fail(404, "No such chat")
        val to = if (th.n("a") == me.id) th.n("b") else th.n("a")
        if (c.int("receiver_id") != to) return ok { put("ok", false); put("error", "The gift went to someone else") }
        val gift = gifts.firstOrNull { it.id == c.int("gift_id") } ?: return ok { put("ok", false); put("error", "No such gift") }
        val qty = (c.int("qty") ?: 1).coerceAtLeast(1)
        val body = "${gift.emoji} sent ${if (qty > 1) "${qty}x " else ""}${gift.name}"
        val id = c.store.nextId()
        c.store.table("so_dms") += buildJsonObject {
            put("id", id); put("thread_id", th.n("id")); put("sender_id", me.id); put("body", body); put("msg_type", "gift"); put("at", now())
        }
        return ok { put("msg_id", id); put("body", body); put("icon", gift.emoji) }
    }

    // ── posts and rooms ─────────────────────────────────────────────
    /** home.php?a=post_act "boost" (post_id, qp): the author pays QP to pin the post for qp / 50 hours. */
    private fun postAct(c: Call, me: User): Reply {
        val posts = c.store.table("so_posts")
        val post = posts.firstOrNull { it.n("id") == c.int("post_id") } ?: return fail(404, "Post not found")
        if (c.str("action") != "boost") return fail(400, "Unknown action")
        if (post.n("uid") != me.id) return ok { put("ok", false); put("error", "Only the author can boost a post") }
        val qp = c.int("qp") ?: 0
        val hours = qp / BOOST_QP_PER_HOUR
        val wallet = WalletEndpoints.account(c.store, me.id)
        when {
            hours < 1 -> return ok { put("ok", false); put("error", "A boost costs at least $BOOST_QP_PER_HOUR QP") }
            wallet.qp < qp -> return ok { put("ok", false); put("error", "Not enough QP") }
        }
        WalletEndpoints.book(c.store, wallet, "qp", -qp.toLong(), "boost", "Boost of post ${post.n("id")}")
        val until = maxOf(post.l("boosted_until") ?: 0, now()) + hours * 3600L
        synchronized(posts) {
            posts.remove(post)
            posts += buildJsonObject { post.forEach { (k, v) -> put(k, v) }; put("boosted_until", until) }
        }
        return ok {
            put("expires_at", java.time.Instant.ofEpochSecond(until).toString()); put("hours", hours); put("qp_spent", qp); put("qp", wallet.qp)
        }
    }

    /** more.php?a=room_update: the host changes the room's fields (name, type, seats, PIN ...) and prefs. */
    private fun roomUpdate(c: Call, me: User): Reply {
        val room = room(c.store, c.int("id")) ?: return fail(404, "Room not found")
        if (room.n("host_id") != me.id) return ok { put("ok", false); put("error", "Only the host can change the room") }
        val changes = (c.body ?: JsonObject(emptyMap())).filterKeys { it != "id" }
        (changes["mic_seats"] as? JsonPrimitive)?.intOrNull?.let { if (it !in 1..20) return ok { put("ok", false); put("error", "1 to 20 seats") } }
        if ((changes["name"] as? JsonPrimitive)?.contentOrNull?.isBlank() == true) return ok { put("ok", false); put("error", "Give the room a name") }
        val rooms = c.store.table("rooms")
        synchronized(rooms) {
            rooms.remove(room)
            rooms += buildJsonObject { room.forEach { (k, v) -> put(k, v) }; changes.forEach { (k, v) -> put(k, v) } }
        }
        return ok()
    }

    /** The prefs of a room row as the poll carries them (RoomPrefs). */
    fun prefsOf(room: JsonObject): JsonObject = buildJsonObject {
        for (k in listOf("topic", "topic_on", "chat_mode", "yt", "goal", "welcome", "gift_sound", "gift_shake", "guest_speak", "games_off")) room[k]?.let { put(k, it) }
        if (room["goal"] == null) room["gift_goal_qp"]?.let { put("goal", it) }
    }

    private fun room(store: Store, id: Int?): JsonObject? = store.table("rooms").firstOrNull { it.n("id") == id }

    private fun JsonObject.n(key: String): Int = (this[key] as? JsonPrimitive)?.let { it.intOrNull ?: it.contentOrNull?.toDoubleOrNull()?.toInt() } ?: 0
    private fun JsonObject.l(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull
    private fun JsonObject.s(key: String): String = (this[key] as? JsonPrimitive)?.contentOrNull.orEmpty()
}
