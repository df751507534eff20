// Part of the local replacement for the app's backend: wallet and economy (wallet_econ.php,
// pay.php, me.php?a=wallet), test code only.
package backend

import java.util.WeakHashMap
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Balances, ledger, reseller orders and payout details per user, kept in this group's own maps
 * (one set per server's [Store], keyed by user id). Every answer is made from what was stored:
 * an exchange moves Citrine to QP and writes both ledger lines; an RR order shows up in the
 * buyer's orders and the reseller's incoming list; delivering moves QP from the reseller's stock.
 */
object WalletEndpoints : EndpointGroup {
    /** One user's wallet as this group keeps it. */
    class Account(val userId: Int) {
        var name = "user$userId"
        var qp = 0L
        var citrine = 0L
        var stock = 0L
        var pin: String? = null
        var payinfo: Map<String, String>? = null
        var payoutName = ""
        var payoutPan = ""
        val ledger = ArrayList<Rec>()
        val redeemed = HashSet<String>()
    }

    class Rec(val id: Int, val cur: String, val type: String, val amount: Long, val balanceAfter: Long, val refType: String, val note: String)

    class Order(val id: Int, val buyer: Int, val reseller: Int, val qp: Int, val base: Int, val bonus: Int, val inr: Int) {
        var status = "pending"
        var payRef: String? = null
    }

    private class Data {
        val accounts = HashMap<Int, Account>()
        val orders = ArrayList<Order>()
        val cards = HashMap<String, Long>()
    }

    private val data = WeakHashMap<Store, Data>()

    /** The packs on sale in the wallet (econ packs) and through resellers (rr packs). */
    private data class Pack(val id: Int, val base: Int, val bonus: Int, val inr: Int, val original: Int, val badge: String?)
    private val packs = listOf(Pack(1, 100, 0, 99, 0, null), Pack(2, 500, 50, 449, 499, "popular"), Pack(3, 1200, 200, 999, 1199, null))
    private const val CITRINE_IN = 1000
    private const val CITRINE_OUT = 300
    private const val CASHOUT_CITRINE = 210
    private const val CASHOUT_INR = 90

    private fun data(store: Store): Data = synchronized(data) { data.getOrPut(store) { Data() } }

    /** The wallet of user [userId] on the server holding [store]. */
    fun account(store: Store, userId: Int): Account = data(store).let { d -> synchronized(d) { d.accounts.getOrPut(userId) { Account(userId) } } }

    /** Registers a gift card [code] worth [qp] (as the back office would). */
    fun addCard(store: Store, code: String, qp: Long) { data(store).cards[code.uppercase()] = qp }

    fun book(store: Store, a: Account, cur: String, amount: Long, refType: String, note: String) {
        if (cur == "qp") a.qp += amount else a.citrine += amount
        a.ledger += Rec(store.nextId(), cur, if (amount >= 0) "credit" else "debit", kotlin.math.abs(amount), if (cur == "qp") a.qp else a.citrine, refType, note)
    }

    override fun register(routes: Routes) {
        val w = "wallet_econ.php"
        on(routes, w, "wallet") { c, a -> ok { walletEcon(a) } }
        on(routes, "me.php", "wallet") { _, a -> ok {
            putJsonObject("balances") { put("qp", a.qp); put("qp_stock", a.stock); put("citrine", a.citrine); put("citrine_cashable", a.citrine) }
            packsJson("packages")
        } }
        on(routes, w, "records") { c, a -> records(c, a) }
        on(routes, w, "exchange") { c, a -> exchange(c, a) }
        on(routes, w, "host") { c, a -> ok {
            put("is_host", false); put("track", c.str("track")?.ifBlank { null } ?: "video"); put("monthly_qp", 0)
            putJsonArray("slabs") {
                listOf(Triple("H1", 10_000L, 40), Triple("H2", 50_000L, 45), Triple("H3", 200_000L, 50)).forEach { (s, t, p) ->
                    add(buildJsonObject { put("slab", s); put("target_qp", t); put("salary_pct", p); put("salary_citrine", t * p / 100); put("required_live_hours", 20); put("live_hour_bonus_pct", 10) })
                }
            }
        } }
        on(routes, w, "agency") { c, a -> agencyEarn(c, a) }
        on(routes, w, "b2b") { _, _ -> ok {
            put("retail_per_qp", 1.0); put("retail_qp_per_90", 90)
            putJsonArray("tiers") {
                listOf(Triple("Silver", 0.9, 10_000L), Triple("Gold", 0.8, 50_000L)).forEach { (n, p, cap) ->
                    add(buildJsonObject { put("name", n); put("per_qp", p); put("min_capital", cap); put("qp_per_90", (90 / p).toInt()) })
                }
            }
        } }
        on(routes, w, "rr") { _, _ -> ok { putJsonArray("packs") { packs.forEach { p -> add(rrPack(p.id, p.base + p.bonus, p.bonus, p.inr, false)) } } } }
        on(routes, w, "rr_resellers") { c, a -> resellers(c, a) }
        on(routes, w, "rr_order") { c, a -> placeOrder(c, a) }
        on(routes, w, "rr_orders") { c, a -> ok { putJsonArray("orders") { orders(c).filter { it.buyer == a.userId }.reversed().forEach { add(orderJson(c, it)) } } } }
        on(routes, w, "rr_order_detail") { c, a -> detail(c, a) }
        on(routes, w, "rr_submit_ref") { c, a -> buyerAct(c, a) { o -> o.payRef = c.str("pay_ref")?.trim()?.ifEmpty { null } ?: return@buyerAct "Enter the payment reference"; o.status = "submitted"; null } }
        on(routes, w, "rr_cancel") { c, a -> buyerAct(c, a) { o -> o.status = "cancelled"; null } }
        on(routes, w, "rr_incoming") { c, a -> ok {
            val mine = orders(c).filter { it.reseller == a.userId && (it.status == "pending" || it.status == "submitted") }
            put("stock", a.stock); put("pending", mine.size); put("payinfo_set", a.payinfo != null)
            putJsonArray("orders") { mine.forEach { add(inOrderJson(c, it)) } }
        } }
        on(routes, w, "rr_deliver") { c, a -> deliver(c, a) }
        on(routes, w, "rr_decline") { c, a -> sellerOrder(c, a)?.let { o -> o.status = "declined"; ok { put("status", o.status) } } ?: fail(404, "Order not found") }
        on(routes, w, "rr_pin_status") { _, a -> ok { put("has_pin", a.pin != null); put("locked", false) } }
        on(routes, w, "rr_pin_set") { c, a -> setPin(c, a) }
        on(routes, w, "rr_payinfo") { _, a -> ok { a.payinfo?.let { p -> putJsonObject("payinfo") { p.forEach { (k, v) -> put(k, v) } } } } }
        on(routes, w, "rr_payinfo_save") { c, a ->
            a.payinfo = listOf("upi_id", "holder_name", "bank_name", "account_no", "ifsc", "note").associateWith { c.str(it).orEmpty() }
            if (a.payinfo!!["upi_id"].isNullOrBlank() && a.payinfo!!["account_no"].isNullOrBlank()) fail(400, "Enter a UPI ID or a bank account")
            else ok { put("saved", true) }
        }
        on(routes, "pay.php", "state") { _, a -> ok {
            putJsonObject("payout") { put("name", a.payoutName); put("method", "upi"); put("has_id", a.payoutPan.isNotEmpty()); put("verified", false) }
            putJsonObject("cashout") { put("citrine", a.citrine); put("cashable", a.citrine); put("min_citrine", CASHOUT_CITRINE * 25); put("usd", a.citrine / CASHOUT_CITRINE.toDouble()) }
            putJsonObject("rule") { put("cc", "IN"); put("country", "India"); putJsonObject("docs") { put("national_id", "Aadhaar"); put("passport", "Passport") }; put("tax_label", "PAN"); put("tax_required", true) }
        } }
        on(routes, "pay.php", "wallet") { c, a -> payWallet(c, a) }
        // No payment provider is switched on here: orders answer in demo mode, unpaid.
        on(routes, "pay.php", "payment") { c, _ ->
            if (c.str("action") == "create_razorpay_order") ok { put("demo_mode", true); put("message", "Online payment is not switched on on this server") }
            else fail(400, "Payment not confirmed")
        }
        on(routes, "play.php", "verify") { _, _ -> fail(400, "Purchase not confirmed") }
    }

    private fun on(routes: Routes, file: String, action: String, handler: (Call, Account) -> Reply) =
        routes.on(file, action) { call ->
            call.user?.let { u -> handler(call, account(call.store, u.id).also { it.name = u.username }) } ?: fail(401, "Sign in first")
        }

    private fun JsonObjectBuilder.packsJson(key: String) = putJsonArray(key) {
        packs.forEach { p -> add(buildJsonObject {
            put("id", p.id); put("base_qp", p.base); put("bonus_qp", p.bonus); put("total_qp", p.base + p.bonus)
            put("price_inr", p.inr); put("original_price_inr", p.original); p.badge?.let { put("badge", it) }
        }) }
    }

    private fun JsonObjectBuilder.walletEcon(a: Account) {
        put("qp", a.qp); put("citrine", a.citrine); put("is_first", a.ledger.none { it.refType == "topup" })
        packsJson("packages")
        put("citrine_to_qp_in", CITRINE_IN); put("citrine_to_qp_out", CITRINE_OUT)
        put("cashout_citrine", CASHOUT_CITRINE); put("cashout_inr", CASHOUT_INR)
    }

    private fun records(c: Call, a: Account): Reply {
        val cur = c.str("cur")?.takeIf { it == "citrine" } ?: "qp"
        val before = c.int("before") ?: 0
        val page = a.ledger.filter { it.cur == cur && (before <= 0 || it.id < before) }.sortedByDescending { it.id }
        return ok {
            put("cur", cur); put("more", page.size > 20)
            putJsonArray("items") { page.take(20).forEach { r -> add(buildJsonObject {
                put("id", r.id); put("type", r.type); put("amount", r.amount); put("balance_after", r.balanceAfter)
                put("ref_type", r.refType); put("note", r.note); put("at", "2026-12-16 00:00:00")
            }) } }
        }
    }

    private fun exchange(c: Call, a: Account): Reply {
        val citrine = c.str("citrine")?.toLongOrNull() ?: 0
        if (citrine <= 0) return fail(400, "Enter an amount")
        if (citrine > a.citrine) return fail(400, "Not enough Citrine")
        val qp = citrine * CITRINE_OUT / CITRINE_IN
        if (qp <= 0) return fail(400, "Minimum ${CITRINE_IN / CITRINE_OUT + 1} Citrine")
        book(c.store, a, "citrine", -citrine, "exchange", "Exchanged to QP")
        book(c.store, a, "qp", qp, "exchange", "Exchanged from Citrine")
        return ok { put("citrine", citrine); put("qp", qp); put("new_qp", a.qp); put("new_citrine", a.citrine) }
    }

    private fun payWallet(c: Call, a: Account): Reply = when (c.str("action")) {
        "redeem_card" -> {
            val code = c.str("code").orEmpty().trim().uppercase()
            val value = data(c.store).cards[code]
            when {
                value == null -> fail(400, "This code is not valid")
                !a.redeemed.add(code) -> fail(400, "This card was already redeemed")
                else -> { book(c.store, a, "qp", value, "card", "Gift card"); ok { put("qp", value); put("new_qp", a.qp) } }
            }
        }
        "payout_details" -> {
            a.payoutName = c.str("name").orEmpty(); a.payoutPan = c.str("pan").orEmpty()
            if (a.payoutName.isBlank()) fail(400, "Enter your name") else ok {}
        }
        "request_cashout" -> when {
            a.payoutPan.isBlank() -> ok { put("ok", false); put("error", "Verify your identity first"); put("need_kyc", 1) }
            a.citrine < CASHOUT_CITRINE * 25L -> fail(400, "Minimum ${CASHOUT_CITRINE * 25} Citrine")
            else -> {
                val sent = a.citrine
                book(c.store, a, "citrine", -sent, "cashout", "Cash out")
                ok { put("citrine_sent", sent); put("usd_approx", sent / CASHOUT_CITRINE.toDouble()) }
            }
        }
        else -> fail(400, "Unknown action")
    }

    /** An agency commission slab: its name, fewest and most hosts, the month's QP target, commission and fail rate (%). */
    private class AgencySlab(val name: String, val min: Int, val max: Int?, val target: Long, val pct: Int, val fail: Int) {
        fun json() = buildJsonObject {
            put("slab", name); put("hosts_min", min); put("hosts_max", max); put("target_qp", target); put("commission_pct", pct); put("fail_pct", fail)
        }
    }
    private val agencySlabs = listOf(AgencySlab("A1", 1, 4, 50_000, 10, 5), AgencySlab("A2", 5, 19, 200_000, 12, 6), AgencySlab("A3", 20, null, 1_000_000, 15, 8))

    /**
     * Agency earnings: an agency is an account with an approved agency application or one a host has joined
     * (BusinessEndpoints' "agency_hosts", status active). Its active hosts' gift Citrine is the combined QP; the slab
     * is the highest whose host count it reaches, met once the combined QP reaches the slab's target.
     */
    private fun agencyEarn(c: Call, a: Account): Reply {
        val hosts = c.store.table("agency_hosts").filter {
            it["agency_id"]?.jsonPrimitive?.intOrNull == a.userId && it["status"]?.jsonPrimitive?.content == "active"
        }.mapNotNull { it["id"]?.jsonPrimitive?.intOrNull }
        if (hosts.isEmpty() && !PartnerEndpoints.hasRole(c.store, a.userId, "agency")) return ok { put("is_agency", false) }
        val combined = hosts.sumOf { id -> account(c.store, id).ledger.filter { it.cur == "citrine" && it.type == "credit" && it.refType == "gift" }.sumOf { it.amount } }
        val current = agencySlabs.lastOrNull { hosts.size >= it.min }
        return ok {
            put("is_agency", true); put("active_hosts", hosts.size); put("combined_qp", combined)
            current?.let { put("current", it.json()) }; put("met", current != null && combined >= current.target)
            putJsonArray("slabs") { agencySlabs.forEach { add(it.json()) } }
        }
    }

    private fun rrPack(id: Int, qp: Int, bonus: Int, inr: Int, custom: Boolean) = buildJsonObject {
        put("id", id); put("qp", qp); put("bonus", bonus); put("suggest_inr", inr); put("custom", custom)
    }

    private fun orders(c: Call): MutableList<Order> = data(c.store).orders

    private fun resellers(c: Call, a: Account): Reply {
        val pack = packs.firstOrNull { it.id == (c.int("pack_id") ?: 0) }
        val qp = pack?.let { it.base + it.bonus } ?: (c.int("qp") ?: 0)
        if (qp <= 0) return fail(400, "Choose a package")
        val d = data(c.store)
        val sellers = synchronized(d) { d.accounts.values.filter { it.payinfo != null && it.userId != a.userId }.toList() }
        return ok {
            putJsonObject("pack") { pack?.let { put("id", it.id); put("bonus", it.bonus) }; put("suggest_inr", pack?.inr ?: qp); put("qp", qp); put("custom", pack == null) }
            putJsonArray("resellers") { sellers.forEach { s ->
                val ready = s.pin != null && s.stock >= qp
                add(buildJsonObject {
                    put("id", s.userId); put("name", name(c, s.userId)); put("username", name(c, s.userId))
                    put("orders_month", d.orders.count { it.reseller == s.userId && it.status == "done" })
                    put("pay_methods", listOfNotNull("UPI".takeIf { !s.payinfo!!["upi_id"].isNullOrBlank() }, "Bank".takeIf { !s.payinfo!!["account_no"].isNullOrBlank() }).joinToString(" · "))
                    put("ready", ready); put("why", if (ready) "" else "Not enough stock right now")
                })
            } }
        }
    }

    private fun name(c: Call, id: Int): String = account(c.store, id).name

    private fun placeOrder(c: Call, a: Account): Reply {
        val seller = account(c.store, c.int("reseller_id") ?: 0)
        if (seller.payinfo == null || seller.userId == a.userId) return fail(404, "Reseller not found")
        val pack = packs.firstOrNull { it.id == (c.int("pack_id") ?: 0) }
        val qp = pack?.let { it.base + it.bonus } ?: (c.int("qp") ?: 0)
        if (qp <= 0) return fail(400, "Choose a package")
        val o = Order(c.store.nextId(), a.userId, seller.userId, qp, pack?.base ?: qp, pack?.bonus ?: 0, pack?.inr ?: qp)
        orders(c) += o
        return ok { put("order_id", o.id); put("reseller_id", o.reseller) }
    }

    private fun orderJson(c: Call, o: Order) = buildJsonObject {
        put("id", o.id); put("qp", o.qp); put("base_qp", o.base); put("bonus", o.bonus); put("suggest_inr", o.inr)
        o.payRef?.let { put("pay_ref", it) }; put("status", o.status); put("created_at", "2026-12-16 00:00")
        put("reseller_id", o.reseller); put("reseller_name", name(c, o.reseller))
        put("buyer_id", o.buyer); put("buyer_name", name(c, o.buyer)); put("buyer_username", name(c, o.buyer))
    }

    private fun inOrderJson(c: Call, o: Order) = orderJson(c, o)

    private fun detail(c: Call, a: Account): Reply {
        val o = orders(c).firstOrNull { it.id == c.int("order_id") && (it.buyer == a.userId || it.reseller == a.userId) } ?: return fail(404, "Order not found")
        val info = account(c.store, o.reseller).payinfo
        return ok {
            put("order", orderJson(c, o)); put("i_am_buyer", o.buyer == a.userId)
            info?.let { putJsonObject("payinfo") { it.forEach { (k, v) -> put(k, v) } } }
        }
    }

    private fun buyerAct(c: Call, a: Account, change: (Order) -> String?): Reply {
        val o = orders(c).firstOrNull { it.id == c.int("order_id") && it.buyer == a.userId } ?: return fail(404, "Order not found")
        if (o.status != "pending" && o.status != "submitted") return fail(400, "This order is ${o.status}")
        change(o)?.let { return fail(400, it) }
        return ok { put("status", o.status); o.payRef?.let { put("pay_ref", it) } }
    }

    private fun sellerOrder(c: Call, a: Account): Order? =
        orders(c).firstOrNull { it.id == c.int("order_id") && it.reseller == a.userId && (it.status == "pending" || it.status == "submitted") }

    private fun deliver(c: Call, a: Account): Reply {
        val o = sellerOrder(c, a) ?: return fail(404, "Order not found")
        if (a.pin == null) return fail(400, "Set a payment PIN first")
        if (c.str("pin") != a.pin) return fail(403, "Wrong PIN")
        if (a.stock < o.qp) return fail(400, "Not enough QP stock")
        a.stock -= o.qp
        book(c.store, account(c.store, o.buyer), "qp", o.qp.toLong(), "rr", "Reseller recharge #${o.id}")
        o.status = "done"
        return ok { put("status", o.status); put("delivered", o.qp); put("stock", a.stock) }
    }

    private fun setPin(c: Call, a: Account): Reply {
        val pin = c.str("pin").orEmpty()
        if (a.pin != null && c.str("old_pin") != a.pin) return fail(403, "Wrong PIN")
        if (pin.length < 4 || pin.any { !it.isDigit() }) return fail(400, "Use 4 or more digits")
        if (pin != c.str("pin2")) return fail(400, "The PINs don't match")
        a.pin = pin
        return ok { put("saved", true) }
    }
}
