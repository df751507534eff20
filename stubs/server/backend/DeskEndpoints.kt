// Part of the local replacement for the app's backend: the help and legal pages
// (biz.php?a=support / legal), VIP (more.php?a=vip), room favourites (rooms.php?a=fav) and the
// reseller and distributor desks (biz.php?a=reseller / sub_distributor / sub_network), user look-up and
// data export (account.php?a=whois / export), web tickets (more.php?a=web_ticket) and translate.php (refused), test code only.
package backend

import java.time.LocalDate
import java.time.ZoneOffset
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * The partner programmes' levels come from approved applications (PartnerEndpoints): a reseller
 * is level 1, a sub-distributor level 2, a country distributor level 3; a distributor supplies the
 * sub-distributors of its country, a sub-distributor the resellers of its country. Stock is the
 * wallet's QP stock (WalletEndpoints); cards made at the desk can be redeemed in the wallet.
 * VIP is bought with QP; a VIP sends a few world messages a day, which every room's poll carries.
 */
object DeskEndpoints : EndpointGroup {
    private const val DAY = 86_400L
    private const val VIP_MONTH_QP = 3_000L
    private const val WORLD_PER_DAY = 3
    private const val DAILY_QP = 20
    private const val MIN_ORDER = 1_000L
    private const val BUY_PER_1K = 850
    private const val SUPPORT_EMAIL = "support@talvovia.example"

    private class Vip(var until: Long = 0, var worldDay: Long = -1, var worldUsed: Int = 0)
    private class Sale(val seller: Int, val buyer: Int, val qp: Long, val at: Long)
    private class Order(val id: Int, val buyer: Int, val supplier: Int?, val qp: Long, val note: String, val at: Long) {
        var status = "pending"
        var declineNote = ""
    }

    private class Data {
        val vip = HashMap<Int, Vip>()
        val favs = HashSet<Pair<Int, Int>>()
        val sales = ArrayList<Sale>()
        val orders = ArrayList<Order>()
        val world = ArrayList<JsonObject>()
    }

    private val data = WeakHashMap<Store, Data>()
    private fun data(store: Store): Data = synchronized(data) { data.getOrPut(store) { Data() } }
    private fun now() = System.currentTimeMillis() / 1000

    override fun register(routes: Routes) {
        on(routes, "biz.php", "support") { _, _, _ -> support() }
        on(routes, "biz.php", "legal") { c, _, _ -> legal(c.str("doc").orEmpty()) }
        on(routes, "more.php", "vip") { c, me, d -> vip(c, me, d) }
        on(routes, "rooms.php", "fav") { c, me, d ->
            val room = c.int("room_id") ?: 0
            if (c.store.table("rooms").none { it.n("id") == room }) return@on fail(404, "Room not found")
            if (c.int("on") == 1) d.favs += me.id to room else d.favs -= me.id to room
            ok()
        }
        on(routes, "biz.php", "reseller") { c, me, d -> reseller(c, me, d) }
        on(routes, "biz.php", "distributor") { c, me, d -> distributor(c, me, d) }
        on(routes, "biz.php", "sub_distributor") { c, me, _ -> subDistributor(c, me) }
        on(routes, "biz.php", "sub_network") { c, me, _ -> subNetwork(c, me) }
        on(routes, "account.php", "whois") { c, _, _ ->
            val name = c.str("username")?.trim()?.removePrefix("@").orEmpty()
            c.store.findUser(name)?.let { u -> ok { put("id", u.id) } } ?: ok { put("ok", false); put("error", "No user @$name") }
        }
        on(routes, "account.php", "export") { c, me, _ -> ok { put("data", export(c.store, me)) } }
        // translate.php (no action): no translation engine stands behind this server, so every text is refused
        // plainly; the chat's and DM's translation line then stays hidden, as after any failed translation.
        on(routes, "translate.php", "") { c, _, _ ->
            if (c.str("text").isNullOrBlank()) fail(400, "Nothing to translate")
            else ok { put("ok", false); put("error", "Translation is not available on this server") }
        }
        on(routes, "more.php", "web_ticket") { c, me, _ ->
            val to = c.str("to")?.trim().orEmpty()
            if (!to.startsWith("/")) return@on ok { put("ok", false); put("error", "This page is not available") }
            // A one-time ticket signs the web view in as [me]; the site path keeps its own query.
            val ticket = java.util.UUID.randomUUID().toString()
            c.store.table("web_tickets") += buildJsonObject { put("ticket", ticket); put("user_id", me.id); put("to", to) }
            ok { put("url", to + (if ('?' in to) "&" else "?") + "ticket=" + ticket) }
        }
    }

    /** What "Download my data" gets: the account, the wallet balances and the user's own posts. */
    private fun export(store: Store, me: User): JsonObject = buildJsonObject {
        put("account", AuthEndpoints.me(me, store))
        val wallet = WalletEndpoints.account(store, me.id)
        putJsonObject("wallet") { put("qp", wallet.qp); put("citrine", wallet.citrine) }
        putJsonArray("posts") { store.table("so_posts").filter { it.n("uid") == me.id }.forEach { add(it) } }
    }

    private fun on(routes: Routes, file: String, action: String, handle: (Call, User, Data) -> Reply) =
        routes.on(file, action) { c ->
            val me = c.user ?: return@on fail(401, "Sign in first")
            val d = data(c.store)
            synchronized(d) { handle(c, me, d) }
        }

    private fun JsonObject.s(key: String): String = (this[key] as? JsonPrimitive)?.content ?: ""
    private fun JsonObject.n(key: String): Int = (this[key] as? JsonPrimitive)?.content?.toDoubleOrNull()?.toInt() ?: 0

    /** Whether [userId] marked room [roomId] as a favourite (rooms.php?a=list reads it). */
    fun isFavourite(store: Store, userId: Int, roomId: Int): Boolean = data(store).let { d -> synchronized(d) { (userId to roomId) in d.favs } }

    /** The VIP level of [uid]: 1 while a bought VIP month runs, else 0 (the wardrobe's VIP items read it). */
    fun vipLevel(store: Store, uid: Int): Int = data(store).let { d -> synchronized(d) { if ((d.vip[uid]?.until ?: 0) > now()) 1 else 0 } }

    /** The world messages after [after], for every room's poll. */
    fun worldAfter(store: Store, after: Int): List<JsonObject> = data(store).let { d -> synchronized(d) { d.world.filter { it.n("id") > after } } }

    // ── help and legal pages ───────────────────────────────────────
    private val topics = listOf(
        Triple("Payments and QP", "A recharge that did not arrive, refunds", "payments"),
        Triple("My account", "Sign-in, password, deleting the account", "account"),
        Triple("Report a person", "Abuse, spam or a fake profile", "report"),
        Triple("Partners", "Hosts, agencies and resellers", "partners"),
    )

    private fun support() = ok {
        put("email", SUPPORT_EMAIL)
        put("intro", "Pick a topic and tell us what happened; we answer within a day.")
        putJsonArray("cards") { topics.forEach { (t, p, s) -> addJsonObject { put("t", t); put("p", p); put("subject", s) } } }
    }

    private class LegalDoc(val title: String, val updated: String, val html: String)
    private val docs = linkedMapOf(
        "terms" to LegalDoc("Terms of Service", "2026-01-01",
            "<p>You must be 18 or older to use the app.</p><p>QP bought in the app is not refundable once spent.</p>"),
        "privacy" to LegalDoc("Privacy Policy", "2026-01-01",
            "<p>We keep your profile, your posts and your messages to run the service.</p><p>You can export or delete your account in Settings.</p>"),
        "community" to LegalDoc("Community Guidelines", "2026-01-01",
            "<p>Be kind. No hate, no nudity, no scams.</p><p>Reported content is reviewed by our team.</p>"),
    )

    private fun legal(doc: String): Reply {
        val d = docs[doc] ?: return ok { put("ok", false); put("error", "No such document") }
        return ok {
            put("doc", doc); put("title", d.title); put("html", d.html); put("updated", d.updated)
            put("company", "TalvoVia"); put("email", SUPPORT_EMAIL)
            putJsonArray("docs") { docs.forEach { (k, v) -> addJsonObject { put("k", k); put("n", v.title) } } }
        }
    }

    // ── VIP ────────────────────────────────────────────────────────
    private val plans = listOf(Triple(1, 0, VIP_MONTH_QP), Triple(3, 10, VIP_MONTH_QP * 3 * 90 / 100), Triple(12, 20, VIP_MONTH_QP * 12 * 80 / 100))

    private fun vip(c: Call, me: User, d: Data): Reply {
        val v = d.vip.getOrPut(me.id) { Vip() }
        val today = now() / DAY
        if (v.worldDay != today) { v.worldDay = today; v.worldUsed = 0 }
        val wallet = WalletEndpoints.account(c.store, me.id)
        fun status(extra: JsonObject? = null) = ok {
            val active = v.until > now()
            put("active", active); put("level", if (active) 1 else 0)
            if (active) { put("expires_at", LocalDate.ofEpochDay(v.until / DAY).toString()); put("days_left", ((v.until - now() + DAY - 1) / DAY).toInt()) }
            put("balance", wallet.qp); put("price_qp", VIP_MONTH_QP)
            putJsonArray("plans") { plans.forEach { (m, off, qp) -> addJsonObject { put("months", m); put("qp", qp); put("off", off) } } }
            putJsonObject("daily") { put("qp", if (active) DAILY_QP else 0); put("claimed_today", false); put("claimed_qp", 0) }
            putJsonObject("world") { put("per_day", if (active) WORLD_PER_DAY else 0); put("used_today", v.worldUsed); put("left", if (active) WORLD_PER_DAY - v.worldUsed else 0) }
            putJsonArray("features") {
                addJsonObject { put("key", "world"); put("name", "World messages"); put("desc", "$WORLD_PER_DAY banners a day in every live room") }
                addJsonObject { put("key", "daily"); put("name", "Daily QP"); put("desc", "$DAILY_QP QP every day you sign in") }
            }
            extra?.forEach { (k, e) -> put(k, e) }
        }
        return when (c.str("action")) {
            "status" -> status()
            "buy" -> {
                val plan = plans.firstOrNull { it.first == c.int("months") } ?: return ok { put("ok", false); put("error", "Pick one of the plans") }
                if (wallet.qp < plan.third) return ok { put("ok", false); put("error", "Not enough QP") }
                WalletEndpoints.book(c.store, wallet, "qp", -plan.third, "vip", "VIP ${plan.first} month(s)")
                v.until = maxOf(v.until, now()) + plan.first * 30 * DAY
                status()
            }
            "world_send" -> {
                val body = c.str("body")?.trim().orEmpty().take(80)
                when {
                    v.until <= now() -> ok { put("ok", false); put("error", "World messages are a VIP privilege") }
                    body.isEmpty() -> ok { put("ok", false); put("error", "Write a message") }
                    v.worldUsed >= WORLD_PER_DAY -> ok { put("ok", false); put("error", "No world messages left today") }
                    else -> {
                        v.worldUsed++
                        d.world += buildJsonObject { put("id", c.store.nextId()); put("body", body); put("name", me.name.ifBlank { me.username }) }
                        status()
                    }
                }
            }
            else -> fail(400, "Unknown action")
        }
    }

    // ── reseller and distributor desks ─────────────────────────────
    private val programmes = listOf("reseller" to 1, "sub_distributor" to 2, "distributor" to 3)

    /** The approved application that gives [uid] their highest partner level, or null. */
    private fun appointment(store: Store, uid: Int): JsonObject? =
        programmes.reversed().firstNotNullOfOrNull { (type, _) ->
            store.table("applications").lastOrNull { it.n("user_id") == uid && it.s("type") == type && it.s("status") == "approved" }
        }

    /** The partner level of [uid]: 0 none, 1 reseller, 2 sub-distributor, 3 country distributor. */
    fun level(store: Store, uid: Int): Int = appointment(store, uid)?.let { a -> programmes.first { it.first == a.s("type") }.second } ?: 0

    /** Who supplies stock to [uid]: the partner one level up in the same country, or null (the company). */
    private fun supplier(store: Store, uid: Int): JsonObject? {
        val mine = appointment(store, uid) ?: return null
        val up = level(store, uid) + 1
        return store.table("applications").firstOrNull { a ->
            a.s("status") == "approved" && a.s("place") == mine.s("place") && a.n("user_id") != uid && level(store, a.n("user_id")) == up
        }
    }

    private fun reseller(c: Call, me: User, d: Data): Reply {
        if (level(c.store, me.id) == 0) return ok { put("ok", false); put("error", "Your reseller account is not active") }
        val wallet = WalletEndpoints.account(c.store, me.id)
        var codes = emptyList<String>()
        // The desk's answer always carries its state; a refused action adds its reason as "err".
        val result: String = run {
            when (c.str("act")) {
                "state" -> ""
                "sell" -> {
                    val who = c.str("who")?.trim()?.removePrefix("@").orEmpty()
                    val buyer = who.toIntOrNull()?.let { c.store.userById(it) } ?: c.store.findUser(who) ?: return@run "!No user $who"
                    val qp = c.str("amount")?.toDoubleOrNull()?.toLong() ?: 0
                    when {
                        buyer.id == me.id -> return@run "!You can't sell to yourself"
                        qp <= 0 -> return@run "!Enter the QP to sell"
                        wallet.stock < qp -> return@run "!Not enough stock"
                    }
                    wallet.stock -= qp
                    WalletEndpoints.book(c.store, WalletEndpoints.account(c.store, buyer.id), "qp", qp, "reseller", "From @${me.username}")
                    d.sales += Sale(me.id, buyer.id, qp, now())
                    "Sold $qp QP to @${buyer.username}"
                }
                "make_cards" -> {
                    val each = c.str("card_qp")?.toDoubleOrNull()?.toLong() ?: 0
                    val n = c.int("card_n") ?: 0
                    when {
                        each <= 0 || n !in 1..50 -> return@run "!Enter the QP per card and 1 to 50 cards"
                        wallet.stock < each * n -> return@run "!Not enough stock"
                    }
                    wallet.stock -= each * n
                    codes = List(n) { "RC" + java.util.UUID.randomUUID().toString().replace("-", "").take(10).uppercase() }
                    codes.forEach { WalletEndpoints.addCard(c.store, it, each) }
                    "$n cards made"
                }
                "order" -> {
                    val qp = c.str("qp")?.toDoubleOrNull()?.toLong() ?: 0
                    when {
                        qp < MIN_ORDER -> return@run "!The minimum order is $MIN_ORDER QP"
                        d.orders.any { it.buyer == me.id && it.status == "pending" } -> return@run "!Your last order is still pending"
                    }
                    d.orders += Order(c.store.nextId(), me.id, supplier(c.store, me.id)?.n("user_id"), qp, c.str("note").orEmpty(), now())
                    "Order of $qp QP sent"
                }
                // The reseller withdraws their own pending stock order (oid).
                "cancel_order" -> {
                    val oid = c.int("oid") ?: 0
                    val order = d.orders.firstOrNull { it.id == oid && it.status == "pending" && it.buyer == me.id } ?: return@run "!No pending order #$oid"
                    order.status = "cancelled"
                    "Order #$oid cancelled"
                }
                else -> return fail(400, "Unknown action")
            }
        }
        val date = LocalDate.now(ZoneOffset.UTC)
        val monthStart = date.withDayOfMonth(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC)
        val soldM = d.sales.filter { it.seller == me.id && it.at >= monthStart }.sumOf { it.qp }
        val goal = 10 * MIN_ORDER
        return ok {
            if (result.startsWith("!")) { put("ok", false); put("err", result.drop(1)) } else put("msg", result)
            putJsonArray("new_codes") { codes.forEach { add(it) } }
            put("month", "${date.month.name.lowercase().replaceFirstChar { it.uppercase() }} ${date.year}")
            put("days_left", date.lengthOfMonth() - date.dayOfMonth)
            put("stock", wallet.stock); put("sold_m", soldM); put("goal", goal); put("goal_pct", (soldM * 100 / goal).toInt().coerceAtMost(100))
            put("margin_m", "%.2f".format(soldM * (1000 - BUY_PER_1K) / 1000.0))
            put("price_buy_1k", "$BUY_PER_1K"); put("min_order", MIN_ORDER)
            put("ref_link", "https://talvovia.example/r/${me.username}")
            supplier(c.store, me.id)?.let { s -> putJsonObject("dist") { put("id", s.n("user_id")); put("username", s.s("username")); put("name", s.s("name")) } }
            val mine = d.orders.filter { it.buyer == me.id }
            putJsonArray("orders") { mine.forEach { o -> addJsonObject { order(o) } } }
            mine.lastOrNull { it.status == "pending" }?.let { o -> putJsonObject("pending_order") { order(o) } }
        }
    }

    /**
     * The distributor desk (biz.php?a=distributor; levels 2 and 3): "state"; "appoint" (who: a username
     * or id) makes that user a partner one level below in the desk's territory (an approved
     * application); "decline_order" (oid, reason) turns down a pending stock order placed with this
     * desk; "cancel_order" (oid) withdraws the desk's own pending order. A refused act still answers
     * the state, with ok=false and "err".
     */
    private fun distributor(c: Call, me: User, d: Data): Reply {
        val level = level(c.store, me.id)
        if (level < 2) return ok { put("ok", false); put("error", "Your distributor account is not active") }
        val mine = appointment(c.store, me.id)!!
        val result: String = run {
            when (c.str("act")) {
                "state" -> ""
                "appoint" -> {
                    val who = c.str("who")?.trim()?.removePrefix("@").orEmpty()
                    val user = who.toIntOrNull()?.let { c.store.userById(it) } ?: c.store.findUser(who) ?: return@run "!No user $who"
                    when {
                        user.id == me.id -> return@run "!You can't appoint yourself"
                        level(c.store, user.id) > 0 -> return@run "!@${user.username} is a partner already"
                    }
                    c.store.table("applications") += buildJsonObject {
                        put("id", c.store.nextId()); put("user_id", user.id); put("username", user.username); put("name", user.name)
                        put("type", programmes.first { it.second == level - 1 }.first); put("place", mine.s("place"))
                        put("status", "approved"); put("note", "Appointed by @${me.username}"); put("reviewed_at", now())
                    }
                    "@${user.username} appointed"
                }
                "decline_order", "cancel_order" -> {
                    val oid = c.int("oid") ?: 0
                    val order = d.orders.firstOrNull { it.id == oid && it.status == "pending" } ?: return@run "!No pending order #$oid"
                    if (c.str("act") == "decline_order") {
                        if (order.supplier != me.id) return@run "!Order #$oid was not placed with you"
                        order.status = "declined"; order.declineNote = c.str("reason").orEmpty()
                        "Order #$oid declined"
                    } else {
                        if (order.buyer != me.id) return@run "!Order #$oid is not yours"
                        order.status = "cancelled"
                        "Order #$oid cancelled"
                    }
                }
                else -> return fail(400, "Unknown action")
            }
        }
        val wallet = WalletEndpoints.account(c.store, me.id)
        val date = LocalDate.now(ZoneOffset.UTC)
        val network = c.store.table("applications").filter { a ->
            a.s("status") == "approved" && a.s("place") == mine.s("place") && level(c.store, a.n("user_id")) == level - 1
        }
        return ok {
            if (result.startsWith("!")) { put("ok", false); put("err", result.drop(1)) } else put("msg", result)
            put("month", "${date.month.name.lowercase().replaceFirstChar { it.uppercase() }} ${date.year}")
            put("days_left", date.lengthOfMonth() - date.dayOfMonth)
            put("stock", wallet.stock); put("level", level); put("territory", mine.s("place"))
            put("price_buy_1k", "$BUY_PER_1K"); put("min_order", MIN_ORDER); put("network_n", network.size)
            putJsonArray("network") {
                network.forEach { a ->
                    addJsonObject {
                        put("id", a.n("user_id")); put("username", a.s("username")); put("name", a.s("name")); put("level", level - 1)
                        put("stock", WalletEndpoints.account(c.store, a.n("user_id")).stock)
                    }
                }
            }
            supplier(c.store, me.id)?.let { s -> putJsonObject("supplier") { put("id", s.n("user_id")); put("username", s.s("username")); put("name", s.s("name")) } }
            val own = d.orders.filter { it.buyer == me.id }
            putJsonArray("orders") { own.forEach { o -> addJsonObject { order(o) } } }
            own.lastOrNull { it.status == "pending" }?.let { o -> putJsonObject("pending_order") { order(o) } }
            val placed = d.orders.filter { it.supplier == me.id }
            fun buyerOf(o: Order) = c.store.userById(o.buyer)?.username.orEmpty()
            putJsonArray("reseller_orders") { placed.filter { it.status == "pending" }.forEach { o -> addJsonObject { order(o); put("username", buyerOf(o)); put("reseller_id", o.buyer) } } }
            putJsonArray("reseller_done") { placed.filter { it.status != "pending" }.forEach { o -> addJsonObject { order(o); put("username", buyerOf(o)); put("reseller_id", o.buyer) } } }
        }
    }

    private fun kotlinx.serialization.json.JsonObjectBuilder.order(o: Order) {
        put("decline_note", o.declineNote)
        put("id", o.id); put("qp", o.qp); put("price", "%.2f".format(o.qp * BUY_PER_1K / 1000.0)); put("status", o.status); put("note", o.note); put("at", o.at)
    }

    private fun subDistributor(c: Call, me: User): Reply {
        if (c.str("act") != "state") return fail(400, "Unknown action")
        val a = appointment(c.store, me.id)?.takeIf { level(c.store, me.id) >= 2 } ?: return ok { put("msg", "You have no distributor appointment") }
        return ok {
            put("kind", if (level(c.store, me.id) == 3) "Country distributor" else "Sub-distributor")
            putJsonObject("appointment") { put("id", a.n("id")); put("status", "active"); put("territory", a.s("place")) }
            supplier(c.store, me.id)?.let { s -> putJsonObject("parent") { put("id", s.n("user_id")); put("username", s.s("username")); put("name", s.s("name")) } }
            putJsonObject("profile") {
                put("legal_name", a.s("name")); put("country", a.s("place")); put("territory", a.s("place"))
                put("kyc_status", "verified"); put("review_note", a.s("note"))
            }
            putJsonArray("history") { addJsonObject { put("action", "appointed"); put("to", "active"); put("at", a.n("reviewed_at")) } }
        }
    }

    private fun subNetwork(c: Call, me: User): Reply {
        if (c.str("act") != "state") return fail(400, "Unknown action")
        val mine = appointment(c.store, me.id)
        val below = level(c.store, me.id) - 1
        return ok {
            put("kind", if (below == 2) "Sub-distributors" else "Resellers")
            putJsonArray("subs") {
                if (mine != null && below >= 1) c.store.table("applications").filter { a ->
                    a.s("status") == "approved" && a.s("place") == mine.s("place") && level(c.store, a.n("user_id")) == below
                }.forEach { a ->
                    addJsonObject {
                        put("appointment_id", a.n("id")); put("user_id", a.n("user_id")); put("username", a.s("username")); put("name", a.s("name"))
                        put("status", "active"); put("territory", a.s("place")); put("country", a.s("place")); put("kyc_status", "verified"); put("legal_name", a.s("name"))
                    }
                }
            }
        }
    }
}
