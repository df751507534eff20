// Part of the local replacement for the app's backend: a creator's premium prices and subscribers
// (premium.php?a=state / set / subscribers / auto_renew), a paid chat's unlock (dm_unlock) and a live's
// ticket (set_room), test code only.
package backend

import kotlinx.serialization.json.add
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.util.WeakHashMap

/**
 * Prices are offered from fixed steps; only a user whose creator application was approved
 * ([PartnerEndpoints]) may set them. Subscribers are the subscriptions kept here per creator.
 */
object PremiumEndpoints : EndpointGroup {
    private val plans = listOf(99, 299, 999)
    private val dmPrices = listOf(10, 50, 100)
    private val ticketPrices = listOf(20, 100, 500)

    class Prices { var sub = 0; var dm = 0 }
    class Subscription(val creator: Int, val fan: User, val price: Int) { var autoRenew = true; var until = 0L }

    private class Data {
        val prices = HashMap<Int, Prices>()
        val subscriptions = ArrayList<Subscription>()
        val unlocks = HashSet<Pair<Int, Int>>()
    }

    private val data = WeakHashMap<Store, Data>()

    private fun data(store: Store): Data = synchronized(data) { data.getOrPut(store) { Data() } }

    /** What [fan] pays to write to [creator]: the creator's DM price until the fan subscribed or unlocked the chat. */
    fun paywall(store: Store, fan: Int, creator: Int): Int = data(store).let { d ->
        synchronized(d) { if (d.subscriptions.any { it.fan.id == fan && it.creator == creator } || (fan to creator) in d.unlocks) 0 else d.prices[creator]?.dm ?: 0 }
    }

    override fun register(routes: Routes) {
        on(routes, "state") { c, me, d ->
            val creator = c.store.userById(c.int("creator") ?: me.id) ?: return@on fail(404, "No such user")
            val p = d.prices[creator.id] ?: Prices()
            ok {
                putJsonObject("creator") { put("id", creator.id); put("username", creator.username); put("name", creator.name); put("is_creator", PartnerEndpoints.hasRole(c.store, creator.id, "creator")) }
                put("sub_price", p.sub); put("dm_price", p.dm)
                put("subscribers", d.subscriptions.count { it.creator == creator.id })
                put("can_offer", creator.id == me.id && PartnerEndpoints.hasRole(c.store, me.id, "creator"))
                putJsonArray("plans") { plans.forEach { add(it) } }
                putJsonArray("dm_prices") { dmPrices.forEach { add(it) } }
                putJsonArray("ticket_prices") { ticketPrices.forEach { add(it) } }
                put("qp", WalletEndpoints.account(c.store, me.id).qp)
                // region The signed-in fan's subscription to this creator
                d.subscriptions.firstOrNull { it.fan.id == me.id && it.creator == creator.id }?.let { s ->
                    put("subscribed_until", s.until); put("auto_renew", s.autoRenew)
                }
                // endregion
            }
        }
        // region Subscribe to a creator for a month from the fan's QP (SubscribeAction)
        on(routes, "subscribe") { c, me, d ->
            val creator = c.int("creator_id") ?: 0
            val price = d.prices[creator]?.sub ?: 0
            val account = WalletEndpoints.account(c.store, me.id)
            when {
                creator == me.id || price <= 0 -> ok { put("ok", false); put("error", "This creator has no subscription") }
                d.subscriptions.any { it.fan.id == me.id && it.creator == creator } -> ok { put("ok", false); put("error", "You are already subscribed") }
                account.qp < price -> ok { put("ok", false); put("error", "Not enough QP"); put("need_qp", 1) }
                else -> {
                    account.qp -= price
                    d.subscriptions.add(Subscription(creator, me, price).apply { until = System.currentTimeMillis() / 1000 + 30 * 86400 })
                    ok { put("message", "Subscribed") }
                }
            }
        }
        // endregion
        on(routes, "set") { c, me, d ->
            val sub = c.int("sub_price") ?: 0
            val dm = c.int("dm_price") ?: 0
            when {
                !PartnerEndpoints.hasRole(c.store, me.id, "creator") -> ok { put("ok", false); put("error", "Premium opens once your account qualifies as a creator") }
                (sub != 0 && sub !in plans) || (dm != 0 && dm !in dmPrices) -> ok { put("ok", false); put("error", "Pick one of the offered prices") }
                else -> { d.prices.getOrPut(me.id) { Prices() }.apply { this.sub = sub; this.dm = dm }; ok { put("message", "Prices saved") } }
            }
        }
        // A creator's paid chat: the fan pays the DM price once (ThreadActionCoroutine2 kind 1), then writes freely.
        on(routes, "dm_unlock") { c, me, d ->
            val creator = c.int("peer_id") ?: 0
            val price = if (creator == me.id || (me.id to creator) in d.unlocks) 0 else d.prices[creator]?.dm ?: 0
            val account = WalletEndpoints.account(c.store, me.id)
            when {
                price <= 0 -> ok { put("ok", false); put("error", "This chat is open") }
                account.qp < price -> ok { put("ok", false); put("error", "Not enough QP"); put("need_qp", 1) }
                else -> {
                    WalletEndpoints.book(c.store, account, "qp", -price.toLong(), "dm_unlock", "Chat with @${c.store.userById(creator)?.username}")
                    d.unlocks += me.id to creator
                    ok { put("unlocked", true); put("new_qp", account.qp) }
                }
            }
        }
        // The ticket of the host's live (ThreadActionCoroutine2 kind 2): one of the offered prices, or 0 for a free live.
        on(routes, "set_room") { c, me, _ ->
            val rooms = c.store.table("rooms")
            val room = rooms.firstOrNull { it.n("id") == c.int("room_id") } ?: return@on fail(404, "Room not found")
            val qp = c.int("qp") ?: 0
            when {
                room.n("host_id") != me.id -> ok { put("ok", false); put("error", "Only the host sets the ticket") }
                !PartnerEndpoints.hasRole(c.store, me.id, "creator") -> ok { put("ok", false); put("error", "Premium opens once your account qualifies as a creator") }
                qp != 0 && qp !in ticketPrices -> ok { put("ok", false); put("error", "Pick one of the offered prices") }
                else -> {
                    synchronized(rooms) { rooms.remove(room); rooms += kotlinx.serialization.json.buildJsonObject { room.forEach { (k, v) -> put(k, v) }; put("premium_qp", qp) } }
                    ok { put("ticket", qp > 0) }
                }
            }
        }
        on(routes, "subscribers") { _, me, d ->
            ok { putJsonArray("list") { d.subscriptions.filter { it.creator == me.id }.forEach { s -> addJsonObject { put("id", s.fan.id); put("username", s.fan.username); put("name", s.fan.name); put("price", s.price); put("auto_renew", s.autoRenew) } } } }
        }
        on(routes, "auto_renew") { c, me, d ->
            val s = d.subscriptions.firstOrNull { it.fan.id == me.id && it.creator == c.int("creator_id") } ?: return@on fail(404, "Not subscribed")
            s.autoRenew = c.int("on") == 1
            ok()
        }
    }

    private fun kotlinx.serialization.json.JsonObject.n(key: String): Int = (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.intOrNull ?: 0

    private fun on(routes: Routes, action: String, handle: (Call, User, Data) -> Reply) =
        routes.on("premium.php", action) { c ->
            val me = c.user ?: return@on fail(401, "Sign in first")
            val d = data(c.store)
            synchronized(d) { handle(c, me, d) }
        }
}
