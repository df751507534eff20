// Part of the local replacement for the app's backend: business pages, ads and agencies
// (biz.php?a=business / ads / agency), test code only.
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Business pages ("biz_pages", "biz_follows", "biz_reviews"), ad campaigns ("ads") and agencies
 * ("agencies", "agency_hosts") in the store's tables; every answer is made from what was stored.
 * All actions need a signed-in user.
 */
object BusinessEndpoints : EndpointGroup {
    override fun register(routes: Routes) {
        routes.on("biz.php", "business") { call -> call.user?.let { business(call, it) } ?: fail(401, "Sign in first") }
        routes.on("biz.php", "ads") { call -> call.user?.let { ads(call, it) } ?: fail(401, "Sign in first") }
        routes.on("biz.php", "agency") { call -> call.user?.let { agency(call, it) } ?: fail(401, "Sign in first") }
    }

    private fun JsonObject.s(key: String): String = (this[key] as? JsonPrimitive)?.content ?: ""
    private fun JsonObject.n(key: String): Int = (this[key] as? JsonPrimitive)?.content?.toDoubleOrNull()?.toInt() ?: 0

    /** Replaces the row [old] of [table] by a copy with [changes] applied. */
    private fun update(table: MutableList<JsonObject>, old: JsonObject, changes: Map<String, Any?>) {
        val fresh = JsonObject(old + changes.mapValues { (_, v) -> if (v is Number) JsonPrimitive(v) else JsonPrimitive(v?.toString()) })
        synchronized(table) { table[table.indexOf(old)] = fresh }
    }

    // ── business pages ──────────────────────────────────────────────
    /** Whether user [uid] owns a business page (auth.php?a=me is_business). */
    fun hasPage(store: Store, uid: Int): Boolean = store.table("biz_pages").any { it.n("user_id") == uid }

    private val pageFields = listOf("description", "city", "address", "phone", "website", "cta_label", "cta_url")

    private fun page(call: Call, row: JsonObject, me: User, full: Boolean): JsonObject = buildJsonObject {
        val id = row.n("id")
        put("id", id); put("user_id", row.n("user_id")); put("name", row.s("name")); put("category", row.s("category"))
        put("status", row.s("status"))
        pageFields.forEach { put(it, row.s(it)) }
        put("followers", call.store.table("biz_follows").count { it.n("business_id") == id })
        put("is_following", call.store.table("biz_follows").any { it.n("business_id") == id && it.n("user_id") == me.id })
        val reviews = call.store.table("biz_reviews").filter { it.n("business_id") == id }
        if (reviews.isNotEmpty()) put("avg_rating", reviews.sumOf { it.n("rating") }.toDouble() / reviews.size)
        if (full) putJsonArray("reviews") { reviews.forEach { add(it) } }
    }

    private fun business(call: Call, me: User): Reply {
        val pages = call.store.table("biz_pages")
        fun find(id: Int?) = pages.firstOrNull { it.n("id") == id }
        return when (call.str("action")) {
            "mine" -> ok {
                pages.firstOrNull { it.n("user_id") == me.id }?.let { put("business", page(call, it, me, true)) }
                putJsonArray("categories") {
                    listOf("food" to "Food", "shop" to "Shop", "services" to "Services", "other" to "Other").forEach { (k, n) ->
                        addJsonObject { put("k", k); put("n", n) }
                    }
                }
            }
            "nearby" -> ok { putJsonArray("businesses") { pages.filter { it.s("status") == "approved" }.forEach { add(page(call, it, me, false)) } } }
            "create" -> {
                val name = call.str("name")?.trim().orEmpty()
                if (name.isEmpty()) return ok { put("error", "Name your page") }
                if (pages.any { it.n("user_id") == me.id }) return ok { put("error", "You already have a page") }
                val id = call.store.nextId()
                pages += buildJsonObject {
                    put("id", id); put("user_id", me.id); put("name", name); put("category", call.str("category") ?: "other")
                    put("status", "pending"); pageFields.forEach { put(it, call.str(it).orEmpty()) }
                }
                ok { put("business_id", id) }
            }
            "update" -> {
                val row = find(call.int("id")) ?: return fail(404, "No such page")
                if (row.n("user_id") != me.id) return fail(403, "Not your page")
                update(pages, row, pageFields.associateWith { call.str(it).orEmpty() })
                ok { put("business_id", row.n("id")) }
            }
            "get" -> {
                val row = find(call.int("business_id")) ?: return ok { put("error", "Page not found") }
                ok { put("business", page(call, row, me, true)) }
            }
            "follow" -> {
                val id = find(call.int("business_id"))?.n("id") ?: return fail(404, "No such page")
                val follows = call.store.table("biz_follows")
                val on = synchronized(follows) {
                    val had = follows.removeAll { it.n("business_id") == id && it.n("user_id") == me.id }
                    if (!had) follows += buildJsonObject { put("business_id", id); put("user_id", me.id) }
                    !had
                }
                ok { put("following", on) }
            }
            "review" -> {
                val row = find(call.int("business_id")) ?: return fail(404, "No such page")
                if (row.n("user_id") == me.id) return ok { put("error", "You can't review your own page") }
                val rating = (call.int("rating") ?: 0).coerceIn(1, 5)
                call.store.table("biz_reviews") += buildJsonObject {
                    put("business_id", row.n("id")); put("rating", rating); put("body", call.str("body").orEmpty()); put("username", me.username)
                }
                ok { put("business_id", row.n("id")) }
            }
            else -> fail(400, "Unknown action")
        }
    }

    // ── ads ─────────────────────────────────────────────────────────
    private fun ads(call: Call, me: User): Reply {
        val ads = call.store.table("ads")
        fun mine(id: Int?) = ads.firstOrNull { it.n("id") == id && it.n("user_id") == me.id }
        return when (val action = call.str("action")) {
            "my" -> ok { putJsonArray("campaigns") { ads.filter { it.n("user_id") == me.id }.forEach { add(it) } } }
            "guidelines" -> ok {
                putJsonArray("guidelines") { addJsonObject { put("k", "honest"); put("t", "Be honest"); put("p", "Say what you offer; no false claims.") } }
            }
            "create" -> {
                val title = call.str("title")?.trim().orEmpty()
                val budget = call.str("total_budget")?.toDoubleOrNull() ?: 0.0
                val reasons = buildList {
                    if (title.isEmpty()) add("Add a headline")
                    if (budget <= 0) add("Set a budget")
                }
                if (reasons.isNotEmpty()) return ok { put("error", reasons.first()) }
                val id = call.store.nextId()
                val declined = adReview(call.str("cta_url"))
                val status = if (declined == null) "active" else "rejected"
                ads += buildJsonObject {
                    put("id", id); put("user_id", me.id); put("title", title); put("body", call.str("body").orEmpty())
                    put("cta_text", call.str("cta_text").orEmpty()); put("cta_url", call.str("cta_url").orEmpty())
                    put("format", call.str("format") ?: "feed"); put("status", status); put("total_budget_inr", budget)
                    put("impressions", 0); put("clicks", 0)
                    if (declined != null) put("review_json", declined.toString())
                }
                if (declined != null) ok { put("campaign_id", id); put("status", status); put("decision", "rejected"); put("score", 40); put("message", "Your ad was declined") }
                else ok { put("campaign_id", id); put("status", "active"); put("decision", "approved"); put("score", 100); put("message", "Your ad is live") }
            }
            // "Edit & resubmit" of a declined or held campaign: the new texts and targeting, then the same check.
            "update" -> {
                val row = mine(call.int("campaign_id")) ?: return fail(404, "No such campaign")
                if (row.s("status") !in listOf("rejected", "pending")) return ok { put("error", "Only a declined or held ad can be edited") }
                val title = call.str("title")?.trim().orEmpty()
                if (title.isEmpty()) return ok { put("error", "Add a headline") }
                val declined = adReview(call.str("cta_url"))
                val changes = listOf("body", "cta_text", "cta_url", "target_type", "target_value", "target_country", "lat", "lng", "radius_km")
                    .associateWith { call.str(it) } + mapOf("title" to title, "status" to if (declined == null) "active" else "rejected",
                    "review_json" to declined?.toString())
                update(ads, row, changes)
                ok {
                    put("campaign_id", row.n("id")); put("status", if (declined == null) "active" else "rejected")
                    put("decision", if (declined == null) "approved" else "rejected")
                    put("message", if (declined == null) "Your ad is live" else "Your ad was declined")
                }
            }
            "pause", "resume", "end" -> {
                val row = mine(call.int("campaign_id")) ?: return fail(404, "No such campaign")
                update(ads, row, mapOf("status" to when (action) { "pause" -> "paused"; "resume" -> "active"; else -> "ended" }))
                ok { put("campaign_id", row.n("id")) }
            }
            "duplicate" -> {
                val row = mine(call.int("campaign_id")) ?: return fail(404, "No such campaign")
                val id = call.store.nextId()
                ads += JsonObject(row + mapOf("id" to JsonPrimitive(id), "status" to JsonPrimitive("paused"), "impressions" to JsonPrimitive(0), "clicks" to JsonPrimitive(0)))
                ok { put("campaign_id", id) }
            }
            // An ad to show: a running campaign of the asked format, as the creative a feed or list draws.
            "serve" -> {
                val format = call.str("format") ?: "feed"
                val row = ads.firstOrNull { it.s("status") == "active" && it.s("format") == format } ?: return ok { }
                ok {
                    putJsonObject("ad") {
                        put("id", row.n("id")); put("title", row.s("title")); put("body", row.s("body"))
                        put("cta_text", row.s("cta_text")); put("cta_url", row.s("cta_url")); put("format", format); put("label", "Sponsored")
                    }
                }
            }
            // An ad shown or tapped: counted on its campaign.
            "impression", "click" -> {
                val row = ads.firstOrNull { it.n("id") == call.int("campaign_id") } ?: return fail(404, "No such campaign")
                val counter = if (action == "click") "clicks" else "impressions"
                update(ads, row, mapOf(counter to row.n(counter) + 1))
                ok { }
            }
            "stats" -> {
                val row = mine(call.int("campaign_id")) ?: return fail(404, "No such campaign")
                val views = row.n("impressions")
                ok { put("campaign", row); put("ctr", if (views == 0) 0.0 else row.n("clicks") * 100.0 / views) }
            }
            else -> fail(400, "Unknown action")
        }
    }

    /** The review of an ad's link: a link that is not https is declined (the AdReview JSON), any other passes (null). */
    private fun adReview(link: String?): JsonObject? {
        if (link.isNullOrBlank() || link.startsWith("https://")) return null
        return buildJsonObject {
            put("decision", "rejected")
            putJsonArray("reasons") { addJsonObject { put("code", "insecure_link"); put("text", "The link must start with https://"); put("level", "decline") } }
        }
    }

    // ── agencies ────────────────────────────────────────────────────
    private fun agency(call: Call, me: User): Reply {
        val agencies = call.store.table("agencies")
        val own = synchronized(agencies) {
            agencies.firstOrNull { it.n("owner_id") == me.id } ?: buildJsonObject {
                put("owner_id", me.id); put("name", "${me.username}'s agency"); put("code", "AG${me.id}")
            }.also { agencies += it }
        }
        val hosts = call.store.table("agency_hosts")
        fun state(flash: String = "") = ok {
            put("flash", flash); put("name", own.s("name")); put("code", own.s("code"))
            val mine = hosts.filter { it.n("agency_id") == me.id }
            putJsonArray("hosts") { mine.filter { it.s("status") == "active" }.forEach { add(it) } }
            putJsonArray("invites") { mine.filter { it.s("status") == "invited" }.forEach { add(it) } }
            put("stats", buildJsonObject { put("hosts", mine.count { it.s("status") == "active" }) })
        }
        return when (call.str("act")) {
            "state" -> state()
            "add" -> {
                val name = call.str("username")?.trim().orEmpty()
                val user = call.store.findUser(name) ?: return ok { put("error", "No user @$name") }
                if (hosts.any { it.n("agency_id") == me.id && it.n("id") == user.id }) return ok { put("error", "@$name is already listed") }
                hosts += buildJsonObject {
                    put("agency_id", me.id); put("id", user.id); put("username", user.username); put("name", user.name)
                    put("rate", call.str("rate")?.toDoubleOrNull() ?: 0.0); put("status", "invited")
                }
                state("Invited @$name")
            }
            "rate" -> {
                val row = hosts.firstOrNull { it.n("agency_id") == me.id && it.n("id") == call.int("host_id") } ?: return fail(404, "Not your host")
                update(hosts, row, mapOf("rate" to (call.str("rate")?.toDoubleOrNull() ?: 0.0)))
                state("Share saved")
            }
            "cancel_invite", "remove", "noc_grant" -> {
                val id = call.int("host_id")
                synchronized(hosts) { hosts.removeAll { it.n("agency_id") == me.id && it.n("id") == id } }
                state("Done")
            }
            else -> fail(400, "Unknown action")
        }
    }
}
