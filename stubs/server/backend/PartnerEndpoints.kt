// Part of the local replacement for the app's backend: partner applications, the host centre and
// the admin centre (social.php?a=apply_state / apply / host / agency, admin.php), test code only.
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
 * Applications ("applications" table: one row per user and programme) go to the admin centre; an
 * approved one gives the user that role, and an approved host application makes the user a host.
 * The account named "admin" is the local backend's only staff member.
 */
object PartnerEndpoints : EndpointGroup {
    private val programmes = listOf("host", "creator", "agency", "reseller", "sub_distributor", "distributor")

    override fun register(routes: Routes) {
        on(routes, "social.php", "apply_state") { c, me -> applyState(c, me) }
        on(routes, "social.php", "apply") { c, me -> apply(c, me) }
        on(routes, "social.php", "host") { c, me -> ok { put("is_host", hasRole(c.store, me.id, "host")); put("host_kind", role(c.store, me.id, "host")?.s("host_kind")) } }
        on(routes, "social.php", "agency") { c, me -> hostAgency(c, me) }
        listOf("reports", "verifications", "applications", "report_decide", "verification_decide", "application_decide").forEach { a ->
            on(routes, "admin.php", a) { c, me -> if (me.username != "admin") fail(403, "Staff only") else admin(c, a) }
        }
    }

    private fun on(routes: Routes, file: String, action: String, handle: (Call, User) -> Reply) =
        routes.on(file, action) { c -> c.user?.let { handle(c, it) } ?: fail(401, "Sign in first") }

    private fun JsonObject.s(key: String): String = (this[key] as? JsonPrimitive)?.content ?: ""
    private fun JsonObject.n(key: String): Int = (this[key] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0

    private fun role(store: Store, uid: Int, type: String): JsonObject? =
        store.table("applications").lastOrNull { it.n("user_id") == uid && it.s("type") == type && it.s("status") == "approved" }

    fun hasRole(store: Store, uid: Int, type: String) = role(store, uid, type) != null

    /**
     * The host's side of BusinessEndpoints' "agency_hosts" rows (agency_id = the agency owner's id): accept or decline
     * an invite, leave the agency to go direct (confirmed by the typed word DIRECT), or ask for a dispute about it
     * ("agency_disputes"); every answer is the host's agency state after the action.
     */
    private fun hostAgency(c: Call, me: User): Reply {
        val hosts = c.store.table("agency_hosts")
        fun mine(status: String) = hosts.filter { it.n("id") == me.id && it.s("status") == status }
        val current = mine("active").firstOrNull()
        var error: String? = null
        when (c.str("action")) {
            "accept" -> {
                val row = mine("invited").firstOrNull { it.n("agency_id") == c.int("agency_id") }
                when {
                    row == null -> error = "No such invite"
                    current != null -> error = "Leave your agency first"
                    else -> synchronized(hosts) { hosts[hosts.indexOf(row)] = JsonObject(row + ("status" to JsonPrimitive("active"))) }
                }
            }
            "decline" -> synchronized(hosts) { hosts.removeAll { it.n("id") == me.id && it.s("status") == "invited" && it.n("agency_id") == c.int("agency_id") } }
            "leave_direct" -> when {
                current == null -> error = "You are not in an agency"
                c.str("confirm") != "DIRECT" -> error = "Type DIRECT to confirm"
                else -> synchronized(hosts) { hosts.remove(current) }
            }
            "dispute" -> {
                val text = c.str("text")?.trim().orEmpty()
                when {
                    current == null -> error = "You are not in an agency"
                    text.length < 15 -> error = "Tell us a little more"
                    else -> c.store.table("agency_disputes") += buildJsonObject {
                        put("id", c.store.nextId()); put("user_id", me.id); put("agency_id", current.n("agency_id")); put("text", text); put("status", "open")
                    }
                }
            }
        }
        val isHost = hasRole(c.store, me.id, "host")
        fun agencyOf(owner: Int) = c.store.table("agencies").firstOrNull { it.n("owner_id") == owner }
        return ok {
            error?.let { put("error", it) }
            put("can_join", isHost && mine("active").isEmpty()); put("block", if (isHost) "" else "Only hosts join agencies")
            mine("active").firstOrNull()?.let { row ->
                val owner = row.n("agency_id")
                putJsonObject("agency") {
                    put("agency_id", owner); put("name", agencyOf(owner)?.s("name") ?: ""); put("username", c.store.userById(owner)?.username ?: "")
                    put("status", "active"); put("rate", (row["rate"] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0)
                    put("dispute_id", c.store.table("agency_disputes").lastOrNull { it.n("user_id") == me.id && it.n("agency_id") == owner }?.n("id") ?: 0)
                    put("can_dispute", true)
                }
            }
            putJsonArray("invites") {
                mine("invited").forEach { row ->
                    val owner = row.n("agency_id")
                    addJsonObject { put("agency_id", owner); put("name", agencyOf(owner)?.s("name") ?: ""); put("username", c.store.userById(owner)?.username ?: "") }
                }
            }
        }
    }

    private fun applyState(c: Call, me: User): Reply = ok {
        putJsonArray("applications") {
            c.store.table("applications").filter { it.n("user_id") == me.id }.forEach { a ->
                addJsonObject { put("type", a.s("type")); put("status", a.s("status")); put("at", a.n("at")); put("note", a.s("note")) }
            }
        }
        putJsonObject("roles") { programmes.forEach { put(it, hasRole(c.store, me.id, it)) } }
        putJsonArray("countries") {
            listOf(Triple("IN", "India", "+91"), Triple("US", "United States", "+1"), Triple("GB", "United Kingdom", "+44")).forEach { (code, name, dial) ->
                addJsonObject { put("code", code); put("name", name); put("dial", dial) }
            }
        }
        put("detected", "IN")
        // Distributorships open outside India (currency per dollar), with their budgets in rupees.
        val open: List<Triple<String, String, Triple<String, String, Double>>> = listOf(
            Triple("US", "United States", Triple("USD", "$", 1.0)), Triple("GB", "United Kingdom", Triple("GBP", "\u00a3", 0.8)),
        )
        listOf("cd_open", "sd_open").forEach { key ->
            putJsonArray(key) {
                open.forEach { (code, name, cur) -> addJsonObject { put("code", code); put("name", name); put("cur", cur.first); put("symbol", cur.second); put("rate", cur.third); put("decimals", 2) } }
            }
        }
        putJsonArray("cd_budgets_inr") { listOf(500000L, 1000000L, 2500000L).forEach { add(it) } }
        putJsonArray("sd_budgets_inr") { listOf(100000L, 250000L).forEach { add(it) } }
        put("fx_usd_inr", 90)
        put("show_age", c.store.table("st_settings").firstOrNull { it.n("id") == me.id }?.n("show_age") ?: 0)
    }

    private fun apply(c: Call, me: User): Reply {
        val type = c.str("type") ?: ""
        if (type !in programmes) return fail(400, "Unknown programme")
        if (c.str("name").isNullOrBlank() || c.str("phone").isNullOrBlank()) return ok { put("ok", false); put("error", "Name and phone are required") }
        val table = c.store.table("applications")
        if (table.any { it.n("user_id") == me.id && it.s("type") == type && it.s("status") in setOf("pending", "approved") }) {
            return ok { put("ok", false); put("error", "You already applied") }
        }
        val id = c.store.nextId()
        table += buildJsonObject {
            put("id", id); put("user_id", me.id); put("username", me.username); put("name", c.str("name")); put("type", type)
            put("status", "pending"); put("place", c.str("country") ?: ""); put("submitted_at", System.currentTimeMillis() / 1000)
            put("host_kind", c.str("host_kind") ?: "")
            putJsonObject("details") {
                listOf("phone", "about", "host_relationship", "selected_agency_id", "id_doc", "id_back", "verify_video", "cd_budget_inr", "sd_budget_inr", "capital", "skills", "skill_category", "categories", "primary_category").forEach { k -> c.str(k)?.let { put(k, it) } }
            }
        }
        return ok { put("id", id); put("message", "Application #$id sent. We review within 48 hours") }
    }

    private fun admin(c: Call, action: String): Reply {
        val apps = c.store.table("applications")
        val status = c.str("status") ?: "pending"
        return when (action) {
            "applications" -> ok {
                putJsonArray("applications") { apps.filter { it.s("status") == status }.forEach { add(it) } }
                putJsonObject("counts") { apps.groupBy { it.s("status") }.forEach { (k, v) -> put(k, v.size) } }
                put("status", status)
            }
            "application_decide" -> {
                val row = apps.firstOrNull { it.n("id") == c.int("id") } ?: return fail(404, "No such application")
                val act = c.str("act") ?: ""
                if (act !in setOf("approve", "reject")) return fail(400, "approve or reject")
                val fresh = JsonObject(row + mapOf(
                    "status" to JsonPrimitive(if (act == "approve") "approved" else "rejected"),
                    "note" to JsonPrimitive(c.str("note") ?: ""),
                    "reviewed_at" to JsonPrimitive(System.currentTimeMillis() / 1000),
                ))
                synchronized(apps) { apps[apps.indexOf(row)] = fresh }
                ok()
            }
            // The reports the room's listeners filed (RoomEndpoints "report"), one entry per reported
            // item and status, with how often, by whom and why; the reasons are the room's report reasons.
            "reports" -> ok {
                putJsonArray("reports") {
                    val rows = c.store.table("reports").filter { it.s("status") == status }
                    rows.groupBy { it.s("ref_type") to it.n("ref_id") }.forEach { (ref, list) ->
                        addJsonObject {
                            put("ref_type", ref.first); put("ref_id", ref.second); put("reports", list.size)
                            put("people", list.map { it.s("reporter") }.distinct().size)
                            putJsonArray("reasons") { list.map { it.s("reason") }.distinct().forEach { add(it) } }
                            putJsonArray("reporters") { list.map { it.s("reporter") }.distinct().forEach { add(it) } }
                            put("last_at", list.maxOf { it.n("at") })
                            c.store.userById(ref.second)?.takeIf { ref.first == "user" }?.let { u ->
                                putJsonObject("user") { put("id", u.id); put("username", u.username); put("name", u.name) }
                            }
                        }
                    }
                }
                putJsonArray("reasons") {
                    listOf("spam" to "Spam or scam", "abuse" to "Harassment or hate", "other" to "Something else").forEach { (k, l) ->
                        addJsonObject { put("key", k); put("label", l) }
                    }
                }
            }
            // remove / warn / ban uphold the reports on that item, dismiss rejects them.
            "report_decide" -> {
                val act = c.str("act") ?: ""
                if (act !in setOf("remove", "warn", "ban", "dismiss")) return fail(400, "remove, warn, ban or dismiss")
                val reports = c.store.table("reports")
                val open = reports.filter { it.s("ref_type") == c.str("ref_type") && it.n("ref_id") == c.int("ref_id") && it.s("status") == "pending" }
                if (open.isEmpty()) return ok { put("ok", false); put("error", "Nothing to decide") }
                synchronized(reports) {
                    open.forEach { row -> reports[reports.indexOf(row)] = JsonObject(row + mapOf("status" to JsonPrimitive(if (act == "dismiss") "rejected" else "approved"), "act" to JsonPrimitive(act))) }
                }
                ok { put("ok", true); put("message", "${open.size} report(s) closed: $act") }
            }
            // No ID-video verifications are filed with this backend yet, so that list stays empty.
            "verifications" -> ok { putJsonArray("verifications") {}; put("status", status) }
            else -> fail(404, "Nothing to decide")
        }
    }
}
