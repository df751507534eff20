// Part of the local replacement for the app's backend: the profile, settings and privacy
// endpoints (me.php, account.php, social.php), test code only.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

/**
 * Profiles (me.php?a=profile; social.php?a=profile_update, username, settings), blocks and
 * restrictions, privacy (account.php?a=privacy_all), phone and e-mail verification, the stage
 * profile. Follows and posts are SocialEndpoints' ("so_follows" {a follows b}, "so_posts"). Rows live
 * in the server's [Store] tables: "st_profile" (name/bio/city/username per user
 * id), "st_block", "st_restrict" ({a, b}), "st_privacy", "st_settings",
 * "st_stage" (one row per user), "st_stage_blocks" ({a, b}: a's live hidden from b), "st_phone" and "st_otp" (pending codes).
 */
object ProfileEndpoints : EndpointGroup {
    /** The code every verification answers to (SMS and e-mail are not sent anywhere). */
    const val CODE = "123456"

    override fun register(routes: Routes) {
        routes.on("me.php", "profile") { call ->
            val me = call.user ?: return@on fail(401, "Not signed in")
            val id = call.int("id") ?: me.id
            val user = call.store.userById(id) ?: return@on fail(404, "No such user")
            val store = call.store
            val following = store.has("so_follows", me.id, id)
            val posts = store.table("so_posts").filter { it.int("uid") == id }.sortedByDescending { it.int("id") }
            // Opening another user's profile is a visit (SocialEndpoints' visitors / insights read "so_visits").
            if (id != me.id) store.table("so_visits") += buildJsonObject { put("a", me.id); put("b", id); put("at", System.currentTimeMillis() / 1000) }
            ok {
                put("user", profileUser(store, user))
                put("counts", buildJsonObject {
                    put("followers", store.table("so_follows").count { it.int("b") == id })
                    put("following", store.table("so_follows").count { it.int("a") == id })
                    put("posts", posts.size)
                })
                put("is_me", id == me.id)
                put("following", following)
                put("follows_me", store.has("so_follows", id, me.id))
                put("rel", if (following) "Following" else "Follow")
                put("blocked", store.has("st_block", me.id, id))
                put("restricted", store.has("st_restrict", me.id, id))
                put("is_private", (store.row("st_privacy", id)?.int("is_private") ?: 0) == 1)
                put("posts", buildJsonArray { posts.forEach { p -> add(buildJsonObject { put("id", p.int("id")); p.str("photo")?.let { put("thumb", it) } }) } })
                // The user's live, if they host one (the profile's "Watch live", the "You're still live" prompt).
                val live = RoomEndpoints.liveRoomOf(store, id)
                put("is_live", live > 0)
                put("live_room", live)
            }
        }
        routes.on("social.php", "profile_update") { call ->
            val me = call.user ?: return@on fail(401, "Not signed in")
            val name = call.str("name").orEmpty().trim()
            if (name.isEmpty()) return@on fail(400, "Name can't be empty")
            val row = call.store.putRow("st_profile", me.id, mapOf("name" to name, "bio" to call.str("bio").orEmpty(), "city" to call.str("city").orEmpty()))
            ok { put("name", row.str("name")); put("bio", row.str("bio")); put("city", row.str("city")) }
        }
        routes.on("social.php", "avatar") { call ->
            val me = call.user ?: return@on fail(401, "Not signed in")
            val row = call.store.putRow("st_profile", me.id, mapOf("avatar" to null))
            ok { put("name", row.str("name")) }
        }
        routes.on("social.php", "username") { call ->
            val me = call.user ?: return@on fail(401, "Not signed in")
            val name = call.str("username").orEmpty().trim().lowercase()
            when {
                !Regex("[a-z0-9_.]{3,30}").matches(name) -> fail(400, "3 to 30 letters, digits, _ or .")
                call.store.findUser(name)?.let { it.id != me.id } == true ||
                    call.store.table("st_profile").any { it.str("username") == name && it.int("id") != me.id } -> fail(409, "That username is taken")
                else -> {
                    call.store.putRow("st_profile", me.id, mapOf("username" to name))
                    ok { put("username", name); put("lock_until", System.currentTimeMillis() / 1000 + 90 * 86400) }
                }
            }
        }
        routes.on("social.php", "settings") { call ->
            val me = call.user ?: return@on fail(401, "Not signed in")
            // region Two-factor set-up (Totp)
            Totp.answer(call, me)?.let { return@on it }
            // endregion
            if (call.str("what") == "sounds") {
                call.store.putRow("st_settings", me.id, listOf("gift_sound", "game_sound").filter { call.int(it) != null }.associateWith { call.int(it) })
            }
            // "Show my age" (b0.k2_2 kind 4); social.php?a=apply_state answers it back.
            if (call.str("what") == "show_age") call.store.putRow("st_settings", me.id, mapOf("show_age" to (call.int("on") ?: 0)))
            val row = call.store.row("st_settings", me.id)
            ok {
                put("username", usernameOf(call.store, me))
                put("email", me.email)
                put("phone", call.store.row("st_phone", me.id)?.str("phone").orEmpty())
                put("gift_sound", row?.int("gift_sound") ?: 1)
                put("game_sound", row?.int("game_sound") ?: 1)
            }
        }
        routes.on("account.php", "blocks") { call -> people(call, "st_block") }
        routes.on("account.php", "restricts") { call -> people(call, "st_restrict") }
        routes.on("account.php", "block") { call ->
            val me = call.user ?: return@on fail(401, "Not signed in")
            val id = call.int("id") ?: return@on fail(400, "id is required")
            call.store.link("st_block", me.id, id, call.int("on") == 1)
            if (call.int("on") == 1) call.store.link("so_follows", me.id, id, false)
            people(call, "st_block")
        }
        routes.on("account.php", "restrict") { call ->
            val me = call.user ?: return@on fail(401, "Not signed in")
            val id = call.int("id") ?: return@on fail(400, "id is required")
            call.store.link("st_restrict", me.id, id, call.int("on") == 1)
            ok()
        }
        routes.on("account.php", "privacy_all") { call ->
            val me = call.user ?: return@on fail(401, "Not signed in")
            if (call.str("action") == "set") {
                val keys = listOf("is_private", "show_activity", "peace_mode", "msg_from", "call_from", "hidden_words")
                call.store.putRow("st_privacy", me.id, keys.filter { call.str(it) != null }.associateWith { k -> call.int(k) ?: call.str(k) })
            }
            val row = call.store.row("st_privacy", me.id)
            ok {
                put("is_private", row?.int("is_private") ?: 0)
                put("show_activity", row?.int("show_activity") ?: 1)
                put("peace_mode", row?.int("peace_mode") ?: 1)
                put("msg_from", row?.str("msg_from") ?: "everyone")
                put("call_from", row?.str("call_from") ?: "following")
                put("hidden_words", row?.str("hidden_words").orEmpty())
                put("restricted", call.store.table("st_restrict").count { it.int("a") == me.id })
            }
        }
        routes.on("account.php", "phone") { call ->
            val me = call.user ?: return@on fail(401, "Not signed in")
            when (call.str("act")) {
                "start" -> {
                    val phone = call.str("phone").orEmpty().trim()
                    if (!Regex("\\+[0-9]{8,15}").matches(phone)) return@on fail(400, "Enter the number with its country code, e.g. +13035550123")
                    call.store.putRow("st_phone", me.id, mapOf("pending" to phone))
                }
                "confirm" -> {
                    val row = call.store.row("st_phone", me.id)
                    val pending = row?.str("pending") ?: return@on fail(400, "No verification is pending")
                    if (call.str("code") != CODE) return@on fail(400, "That code is not right")
                    call.store.putRow("st_phone", me.id, mapOf("phone" to pending, "pending" to null, "verified" to 1))
                }
            }
            val row = call.store.row("st_phone", me.id)
            val phone = row?.str("phone").orEmpty()
            ok {
                put("phone", phone)
                put("masked", if (phone.length > 4) "•".repeat(phone.length - 4) + phone.takeLast(4) else phone)
                put("verified", row?.int("verified") == 1)
                row?.str("pending")?.let { p -> put("pending", buildJsonObject { put("phone", p); put("expires_in", 600); put("tries_left", 5) }) }
                put("sent", call.str("act") == "start")
                if (call.str("act") == "start") put("note", "Code sent to ${row?.str("pending")}")
            }
        }
        routes.on("account.php", "otp") { call ->
            val me = call.user ?: return@on fail(401, "Not signed in")
            when (call.str("action")) {
                "send", "resend" -> { call.store.putRow("st_otp", me.id, mapOf("pending" to 1)); ok { put("sent", true); put("email", me.email) } }
                "verify" -> if (call.store.row("st_otp", me.id)?.int("pending") == 1 && call.str("code") == CODE) {
                    call.store.putRow("st_otp", me.id, mapOf("pending" to 0, "verified" to 1))
                    ok { put("verified", true); put("email", me.email) }
                } else fail(400, "Code did not match")
                else -> ok { put("verified", call.store.row("st_otp", me.id)?.int("verified") == 1); put("email", me.email) }
            }
        }
        routes.on("account.php", "stage") { call ->
            val me = call.user ?: return@on fail(401, "Not signed in")
            val store = call.store
            when (call.str("action")) {
                "identity" -> store.putRow("st_stage", me.id, mapOf("stage_name" to call.str("stage_name").orEmpty(), "stage_bio" to call.str("stage_bio").orEmpty(), "on" to 1))
                "privacy", "toggle" -> store.putRow("st_stage", me.id, (call.body?.keys.orEmpty() - "action").associateWith { call.int(it) })
                "location" -> store.putRow("st_stage", me.id, mapOf("level" to call.str("level"), "text" to call.str("text")))
                // "Hide my live from @user": a {a: me, b: them} row of "st_stage_blocks", listed as the state's blocks.
                "hide_from" -> {
                    val name = call.str("username").orEmpty()
                    val user = store.findUser(name) ?: return@on ok { put("ok", false); put("error", "No user @$name") }
                    store.link("st_stage_blocks", me.id, user.id, true)
                }
            }
            val row = store.row("st_stage", me.id)
            ok {
                put("blocks", buildJsonArray {
                    store.table("st_stage_blocks").filter { it.int("a") == me.id }.mapNotNull { store.userById(it.int("b") ?: 0) }
                        .forEach { u -> add(buildJsonObject { put("id", u.id); put("username", usernameOf(store, u)) }) }
                })
                put("on", row?.int("on") ?: 0)
                put("stage_name", row?.str("stage_name").orEmpty())
                put("stage_bio", row?.str("stage_bio").orEmpty())
                put("settings", buildJsonObject {
                    row?.forEach { (k, v) -> if (k.startsWith("hide_") || k == "fans_only") (v as? JsonPrimitive)?.intOrNull?.let { put(k, it) } }
                })
            }
        }
    }

    /** The ProfileUser object of [user], with the edits kept in "st_profile". */
    private fun profileUser(store: Store, user: User): JsonObject {
        val row = store.row("st_profile", user.id)
        return buildJsonObject {
            put("id", user.id)
            put("username", usernameOf(store, user))
            put("name", row?.str("name") ?: user.name)
            put("bio", row?.str("bio").orEmpty())
            put("city", row?.str("city").orEmpty())
            put("verified", store.row("st_otp", user.id)?.int("verified") == 1)
        }
    }

    /** The profile fields user [id] saved on the edit screen (name, bio, city, username), if any. */
    fun saved(store: Store, id: Int): JsonObject? = store.row("st_profile", id)

    /** Whether user [id] confirmed the e-mail code (account.php?a=otp verify). */
    fun emailVerified(store: Store, id: Int): Boolean = store.row("st_otp", id)?.int("verified") == 1

    /** Whether [host] hid their live from [userId] (account.php?a=stage hide_from): rooms.php leaves it out and refuses it. */
    fun hidesLive(store: Store, host: Int, userId: Int): Boolean = store.has("st_stage_blocks", host, userId)

    private fun usernameOf(store: Store, user: User): String = store.row("st_profile", user.id)?.str("username") ?: user.username

    /** The people [call]'s user put in [table] (blocked or restricted), as BlocksResponse reads them. */
    private fun people(call: Call, table: String): Reply {
        val me = call.user ?: return fail(401, "Not signed in")
        val users: JsonArray = buildJsonArray {
            call.store.table(table).filter { it.int("a") == me.id }.mapNotNull { call.store.userById(it.int("b") ?: 0) }.forEach { u ->
                add(buildJsonObject { put("id", u.id); put("username", usernameOf(call.store, u)); put("name", call.store.row("st_profile", u.id)?.str("name") ?: u.name) })
            }
        }
        return ok { put("users", users); put("blocked", table == "st_block") }
    }

    private fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun Store.has(table: String, from: Int, to: Int): Boolean =
        table(table).any { it.int("a") == from && it.int("b") == to }

    /** Adds or removes the {a: from, b: to} row of [table]. */
    private fun Store.link(table: String, from: Int, to: Int, on: Boolean) {
        val rows = table(table)
        synchronized(rows) {
            rows.removeAll { it.int("a") == from && it.int("b") == to }
            if (on) rows.add(buildJsonObject { put("a", from); put("b", to) })
        }
    }

    /** The one row of [table] kept for user [id]. */
    private fun Store.row(table: String, id: Int): JsonObject? = table(table).firstOrNull { it.int("id") == id }

    /** Merges [values] into the row of user [id] (a null value removes the field) and returns it. */
    private fun Store.putRow(table: String, id: Int, values: Map<String, Any?>): JsonObject {
        val rows = table(table)
        synchronized(rows) {
            val old = rows.firstOrNull { it.int("id") == id }
            val merged = LinkedHashMap(old ?: JsonObject(mapOf("id" to JsonPrimitive(id))))
            for ((k, v) in values) {
                when (v) {
                    null -> merged.remove(k)
                    is Number -> merged[k] = JsonPrimitive(v)
                    is Boolean -> merged[k] = JsonPrimitive(v)
                    else -> merged[k] = JsonPrimitive(v.toString())
                }
            }
            val row = JsonObject(merged)
            if (old != null) rows.remove(old)
            rows.add(row)
            return row
        }
    }
}
