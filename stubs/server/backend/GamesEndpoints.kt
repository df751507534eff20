// Part of the local replacement for the app's backend: Friend Zoo, wager battles and night shows
// (more.php?a=zoo / zoo_action / battle / battle_action / shows / book), test code only.
package backend

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.util.WeakHashMap

/**
 * Every user may activate one card of themselves; a card is bought at its price in QP (the
 * wallet's balance, [WalletEndpoints.account]): the seller (the owner, or the person on the card
 * while nobody owns it) gets 85%, the person on the card a 5% royalty, and the value grows by 15%.
 * A battle stakes a wager from both sides; the card of higher value wins both stakes. Night shows
 * are scheduled by the back office ([addShow]); users book and unbook them.
 */
object GamesEndpoints : EndpointGroup {
    private const val GROWTH = 15
    private const val SELLER = 85
    private const val ROYALTY = 5
    private const val MIN_WAGER = 100

    class Card(val id: Int, val subject: User) {
        var owner: User? = null
        var value = 100
        var trades = 0
        var royalties = 0
        val price get() = value
    }

    class Trade(val buyer: String, val seller: String, val card: String, val paid: Int, val value: Int)

    class Battle(val id: Int, val challenger: Card, val defender: Card, val wager: Int) {
        var status = "open"
        var winner: Card? = null
    }

    class NightShow(val id: Int, val title: String, val startsAt: Long) {
        val bookedBy = HashSet<Int>()
    }

    private class Data {
        val shows = ArrayList<NightShow>()
        val cards = ArrayList<Card>()
        val trades = ArrayList<Trade>()
        val battles = ArrayList<Battle>()
    }

    private val data = WeakHashMap<Store, Data>()

    private fun data(store: Store): Data = synchronized(data) { data.getOrPut(store) { Data() } }

    /** Schedules a night show [title] starting at [startsAt] (epoch seconds), as the back office would. */
    fun addShow(store: Store, title: String, startsAt: Long) = data(store).let { d -> synchronized(d) { d.shows += NightShow(store.nextId(), title, startsAt) } }

    override fun register(routes: Routes) {
        on(routes, "zoo") { c, me, d -> zoo(c, me, d) }
        on(routes, "zoo_action") { c, me, d -> zooAction(c, me, d) }
        on(routes, "battle") { c, me, d -> battle(c, me, d) }
        on(routes, "battle_action") { c, me, d -> battleAction(c, me, d) }
        on(routes, "shows") { _, me, d -> ok { putJsonArray("shows") { d.shows.forEach { s -> addJsonObject { show(s, me) } } } } }
        on(routes, "book") { c, me, d ->
            val s = d.shows.firstOrNull { it.id == c.int("id") } ?: return@on fail(404, "No such show")
            if (c.int("on") == 1) s.bookedBy += me.id else s.bookedBy -= me.id
            ok { put("booked", s.bookedBy.size); put("mine", me.id in s.bookedBy) }
        }
    }

    private fun on(routes: Routes, action: String, handle: (Call, User, Data) -> Reply) =
        routes.on("more.php", action) { c ->
            val me = c.user ?: return@on fail(401, "Sign in first")
            val d = data(c.store)
            synchronized(d) { handle(c, me, d) }
        }

    private fun qp(c: Call, user: User) = WalletEndpoints.account(c.store, user.id)

    private fun JsonObjectBuilder.person(key: String, u: User) = putJsonObject(key) { put("id", u.id); put("name", u.name); put("username", u.username) }

    private fun JsonObjectBuilder.card(card: Card, me: User) {
        put("id", card.id); person("subject", card.subject); card.owner?.let { person("owner", it) }
        put("value", card.value); put("price", card.price); put("trades", card.trades)
        put("mine", card.subject.id == me.id); put("owned_by_me", card.owner?.id == me.id)
    }

    private fun zoo(c: Call, me: User, d: Data): Reply = ok {
        val sorted = when (c.str("sort")) {
            "price" -> d.cards.sortedBy { it.price }
            "new" -> d.cards.sortedByDescending { it.id }
            else -> d.cards.sortedByDescending { it.value }
        }
        d.cards.firstOrNull { it.subject.id == me.id }?.let { mine -> putJsonObject("my_card") { card(mine, me) } }
        putJsonArray("market") { sorted.forEach { addJsonObject { card(it, me) } } }
        putJsonArray("my_zoo") { d.cards.filter { it.owner?.id == me.id }.forEach { addJsonObject { card(it, me) } } }
        putJsonArray("trades") {
            d.trades.asReversed().forEach { t -> addJsonObject { put("buyer", t.buyer); put("seller", t.seller); put("card", t.card); put("paid", t.paid); put("value", t.value) } }
        }
        put("royalties", d.cards.firstOrNull { it.subject.id == me.id }?.royalties ?: 0)
        put("qp", qp(c, me).qp)
    }

    private fun zooAction(c: Call, me: User, d: Data): Reply = when (c.str("action")) {
        "activate" -> {
            if (d.cards.any { it.subject.id == me.id }) ok { put("ok", false); put("error", "Your card is already active") }
            else Card(c.store.nextId(), me).let { d.cards += it; ok { put("card_id", it.id) } }
        }
        "buy" -> {
            val card = d.cards.firstOrNull { it.id == c.int("card_id") } ?: return fail(404, "No such card")
            val wallet = qp(c, me)
            val price = card.price
            when {
                card.subject.id == me.id || card.owner?.id == me.id -> ok { put("ok", false); put("error", "That card is yours") }
                wallet.qp < price -> ok { put("ok", false); put("error", "Not enough QP") }
                else -> {
                    val seller = card.owner ?: card.subject
                    wallet.qp -= price
                    qp(c, seller).qp += price * SELLER / 100
                    val royalty = price * ROYALTY / 100
                    qp(c, card.subject).qp += royalty
                    card.royalties += royalty
                    d.trades += Trade(me.username, seller.username, card.subject.name, price, card.value)
                    card.owner = me; card.trades++; card.value += card.value * GROWTH / 100
                    ok { put("price_paid", price); put("new_value", card.value); put("card_id", card.id) }
                }
            }
        }
        else -> fail(400, "Unknown action")
    }

    private fun JsonObjectBuilder.show(s: NightShow, me: User) {
        put("id", s.id); put("title", s.title); put("starts_at", s.startsAt); put("booked", s.bookedBy.size); put("mine", me.id in s.bookedBy)
    }

    private fun JsonObjectBuilder.side(key: String, card: Card) =
        putJsonObject(key) { put("id", card.subject.id); put("name", card.subject.name); put("value", card.value) }

    private fun JsonObjectBuilder.battleRow(b: Battle, me: User) {
        put("id", b.id); put("status", b.status); put("wager", b.wager)
        put("mine", b.challenger.subject.id == me.id); put("i_defend", b.defender.subject.id == me.id && b.status == "open")
        side("challenger", b.challenger); side("defender", b.defender)
        b.winner?.let { put("winner_id", it.subject.id); put("winner", it.subject.name) }
    }

    private fun battle(c: Call, me: User, d: Data): Reply = ok {
        d.cards.firstOrNull { it.subject.id == me.id }?.let { mine -> putJsonObject("my_card") { put("id", mine.id); put("value", mine.value) } }
        val mineOrMyDefence = d.battles.filter { it.challenger.subject.id == me.id || it.defender.subject.id == me.id }
        putJsonArray("open") { mineOrMyDefence.filter { it.status == "open" }.forEach { addJsonObject { battleRow(it, me) } } }
        putJsonArray("recent") { mineOrMyDefence.filter { it.status != "open" }.asReversed().forEach { addJsonObject { battleRow(it, me) } } }
        putJsonArray("cards") {
            d.cards.filter { it.subject.id != me.id }.forEach { card -> addJsonObject { put("id", card.id); person("user", card.subject); put("value", card.value) } }
        }
        put("qp", qp(c, me).qp); put("min_wager", MIN_WAGER)
    }

    private fun battleAction(c: Call, me: User, d: Data): Reply {
        val action = c.str("action")
        if (action == "challenge") {
            val mine = d.cards.firstOrNull { it.subject.id == me.id } ?: return ok { put("ok", false); put("error", "Activate your Friend Zoo card first") }
            val defender = d.cards.firstOrNull { it.id == c.int("defender_card") } ?: return fail(404, "No such card")
            val wager = c.int("wager_qp") ?: 0
            val wallet = qp(c, me)
            if (wager < MIN_WAGER) return ok { put("ok", false); put("error", "The wager is at least $MIN_WAGER QP") }
            if (wallet.qp < wager) return ok { put("ok", false); put("error", "Not enough QP") }
            wallet.qp -= wager
            d.battles += Battle(c.store.nextId(), mine, defender, wager)
            return ok()
        }
        val b = d.battles.firstOrNull { it.id == c.int("battle_id") && it.status == "open" } ?: return fail(404, "No open battle")
        if (b.defender.subject.id != me.id) return fail(403, "Not your battle")
        return when (action) {
            "decline" -> { b.status = "declined"; qp(c, b.challenger.subject).qp += b.wager; ok() }
            "accept" -> {
                val wallet = qp(c, me)
                if (wallet.qp < b.wager) return ok { put("ok", false); put("error", "Not enough QP") }
                wallet.qp -= b.wager
                val winner = if (b.defender.value > b.challenger.value) b.defender else b.challenger
                b.status = "done"; b.winner = winner
                qp(c, winner.subject).qp += 2L * b.wager
                ok { put("winner_id", winner.subject.id); put("winner_gets", 2L * b.wager); put("c_score", b.challenger.value.toDouble()); put("d_score", b.defender.value.toDouble()) }
            }
            else -> fail(400, "Unknown action")
        }
    }
}
