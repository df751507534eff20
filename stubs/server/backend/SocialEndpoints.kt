// Part of the local replacement for the app's backend: feed, posts, stories, comments, follows,
// DMs, search, notifications, leaderboard, qeepers, visitors and insights. Test code only.
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Social data kept in the store's tables, all prefixed "so_": users seen (so_users), posts,
 * reactions, saves, hidden posts, mutes, follows, comments, stories and their views, DM threads,
 * messages and read marks, notifications and profile visits. Every answer is made from what was
 * stored; every action needs a signed-in user.
 */
object SocialEndpoints : EndpointGroup {
    private const val PAGE = 10

    override fun register(routes: Routes) {
        on(routes, "home.php", "feed") { c, me -> feed(c, me) }
        on(routes, "home.php", "user_posts") { c, me -> userPosts(c, me) }
        on(routes, "home.php", "react") { c, me -> react(c, me) }
        on(routes, "home.php", "save") { c, me -> toggle(c, "so_saves", c.int("post_id") ?: 0, me.id); ok() }
        on(routes, "home.php", "hide") { c, me -> c.store.table("so_hidden") += pair(c.int("post_id") ?: 0, me.id); ok() }
        on(routes, "home.php", "mute") { c, me -> mute(c, me) }
        // A post's notifications for its author: on = 0 keeps likes and comments on it quiet (so_post_quiet), 1 lets them through.
        on(routes, "home.php", "post_notif") { c, me ->
            val id = c.int("post_id") ?: 0
            val p = post(c.store, id) ?: return@on fail(404, "Post not found")
            if (p.num("uid") != me.id) return@on fail(403, "Not yours")
            val quiet = c.store.table("so_post_quiet")
            synchronized(quiet) { quiet.removeIf { it.num("a") == id && it.num("b") == me.id }; if (c.int("on") == 0) quiet += pair(id, me.id) }
            ok()
        }
        on(routes, "home.php", "saved") { c, me -> saved(c, me) }
        on(routes, "home.php", "comment") { c, me -> comment(c, me) }
        on(routes, "home.php", "comment_like") { c, me ->
            val id = c.int("comment_id") ?: 0
            if (c.store.table("so_comments").none { it.num("id") == id }) fail(404, "Comment not found")
            else { val on = toggle(c, "so_comment_likes", id, me.id); ok { put("liked", on); put("likes", count(c.store, "so_comment_likes", id)) } }
        }
        on(routes, "home.php", "comment_delete") { c, me ->
            val id = c.int("comment_id") ?: 0
            val cm = c.store.table("so_comments").firstOrNull { it.num("id") == id } ?: return@on fail(404, "Comment not found")
            // The comment's writer or the post's author may delete it.
            if (cm.num("uid") != me.id && post(c.store, cm.num("post_id"))?.num("uid") != me.id) fail(403, "Not yours")
            else { c.store.table("so_comments").remove(cm); ok() }
        }
        on(routes, "social.php", "post") { c, me -> postDetail(c, me) }
        on(routes, "social.php", "post_comments") { c, me -> ok { putJsonArray("comments") { comments(c.store, c.int("id") ?: 0).filter { it.num("id") > (c.int("after") ?: 0) }.forEach { add(commentJson(c.store, it, me)) } }; put("more", false) } }
        on(routes, "social.php", "post_new") { c, me -> postNew(c, me) }
        on(routes, "social.php", "story_new") { c, me -> storyNew(c, me) }
        on(routes, "social.php", "stories") { c, me -> ok { putJsonArray("groups") { storyGroups(c.store, me).forEach { add(it) } }; put("my_id", me.id) } }
        on(routes, "social.php", "story_seen") { c, me -> val id = c.int("id") ?: 0; if (!has(c.store, "so_story_seen", id, me.id)) c.store.table("so_story_seen").add(buildJsonObject { put("a", id); put("b", me.id); put("at", now()) }); ok() }
        on(routes, "social.php", "thread") { c, me -> thread(c, me) }
        on(routes, "social.php", "dm_send") { c, me -> dmSend(c, me) }
        on(routes, "social.php", "dm_poll") { c, me -> dmPoll(c, me) }
        on(routes, "social.php", "dm_reactions") { c, _ ->
            val ids = messages(c.store, c.int("thread_id") ?: 0).map { it.num("id") }.toSet()
            ok { putJsonArray("reactions") { c.store.table("so_dm_reacts").filter { it.num("msg_id") in ids }.forEach { add(it) } } }
        }
        on(routes, "social.php", "dm_react") { c, me -> dmReact(c, me) }
        on(routes, "social.php", "dm_unsend") { c, me ->
            val m = c.store.table("so_dms").firstOrNull { it.num("id") == c.int("msg_id") } ?: return@on fail(404, "Message not found")
            if (m.num("sender_id") != me.id) return@on fail(403, "Not yours")
            c.store.table("so_dms").remove(m)
            c.store.table("so_dm_removed") += buildJsonObject { put("id", m.num("id")); put("thread_id", m.num("thread_id")) }
            ok()
        }
        on(routes, "social.php", "dm_accept") { c, me -> c.store.table("so_accepted") += pair(c.int("uid") ?: 0, me.id); ok() }
        on(routes, "social.php", "inbox") { c, me -> inbox(c, me) }
        // Pin / mute / archive / delete a thread for me (ThreadRow's menu, the inbox's swipe)
        on(routes, "social.php", "dm_thread_act") { c, me -> threadAct(c, me) }
        on(routes, "social.php", "search") { c, me -> search(c, me) }
        on(routes, "social.php", "qeepers") { c, me -> qeepers(c, me) }
        on(routes, "social.php", "discover") { c, me -> discover(c, me) }
        on(routes, "me.php", "follow") { c, me -> follow(c, me) }
        on(routes, "me.php", "notifications") { c, me -> notifications(c, me) }
        on(routes, "me.php", "notif_clear") { c, me -> c.store.table("so_notifs").removeIf { it.num("to") == me.id }; ok { put("user", AuthEndpoints.me(me)) } }
        on(routes, "me.php", "badges") { c, me -> ok { put("notifications", c.store.table("so_notifs").count { it.num("to") == me.id }); put("messages", unreadTotal(c.store, me.id)) } }
        on(routes, "account.php", "follow_list") { c, me -> followList(c, me) }
        on(routes, "biz.php", "leaderboard") { c, _ -> leaderboard(c) }
        on(routes, "biz.php", "insights") { c, me -> insights(c, me) }
        on(routes, "more.php", "visitors") { c, me -> visitors(c, me) }
    }

    /** Registers a handler that needs a signed-in user and remembers that user's card. */
    private fun on(routes: Routes, file: String, action: String, handler: (Call, User) -> Reply) =
        routes.on(file, action) { call ->
            val me = call.user ?: return@on fail(401, "Sign in first")
            seen(call.store, me)
            handler(call, me)
        }

    private fun seen(store: Store, u: User) {
        val users = store.table("so_users")
        synchronized(users) {
            if (users.none { it.num("id") == u.id }) users += buildJsonObject {
                put("id", u.id); put("username", u.username); put("name", u.name); put("joined", now())
            }
        }
    }

    // ── helpers ──────────────────────────────────────────────────────────
    private fun now(): Long = System.currentTimeMillis() / 1000
    private fun pair(a: Int, b: Int) = buildJsonObject { put("a", a); put("b", b) }
    private fun count(store: Store, table: String, a: Int) = store.table(table).count { it.num("a") == a }
    private fun has(store: Store, table: String, a: Int, b: Int) = store.table(table).any { it.num("a") == a && it.num("b") == b }

    /** Adds the (a, b) row, or removes it when present; true when it is now present. */
    private fun toggle(c: Call, table: String, a: Int, b: Int): Boolean {
        val t = c.store.table(table)
        synchronized(t) {
            if (t.removeIf { it.num("a") == a && it.num("b") == b }) return false
            t += pair(a, b)
            return true
        }
    }

    private fun user(store: Store, id: Int): JsonObject? = store.table("so_users").firstOrNull { it.num("id") == id }

    private fun card(store: Store, id: Int) = buildJsonObject {
        val u = user(store, id)
        put("id", id); put("username", u?.str("username").orEmpty()); put("name", u?.str("name").orEmpty())
    }

    /** Follows are (a = follower, b = followed). */
    private fun follows(store: Store, who: Int, whom: Int) = has(store, "so_follows", who, whom)

    internal fun notify(store: Store, to: Int, from: Int, type: String, refId: Int, commentId: Int = 0) {
        if (to == from) return
        // Reactions and comments on a post its author quieted (home.php?a=post_notif) make no notification.
        if ((type == "react" || type == "post") && has(store, "so_post_quiet", refId, to)) return
        store.table("so_notifs") += buildJsonObject {
            put("id", store.nextId()); put("to", to); put("from", from); put("ref_type", type)
            put("ref_id", refId); put("comment_id", commentId); put("at", now())
        }
    }

    private fun post(store: Store, id: Int?): JsonObject? = store.table("so_posts").firstOrNull { it.num("id") == id }

    private fun postJson(store: Store, p: JsonObject, me: User) = buildJsonObject {
        val id = p.num("id")
        val author = p.num("uid")
        put("id", id); put("user", card(store, author))
        p["photo"]?.let { put("photo", it) }
        put("caption", p.str("caption")); put("location", p.str("location"))
        val reactions = store.table("so_reactions").filter { it.num("post_id") == id }
        put("reactions", reactions.size)
        put("comments", comments(store, id).size)
        reactions.firstOrNull { it.num("uid") == me.id }?.let { put("my_reaction", it.str("type")) }
        put("saved", has(store, "so_saves", id, me.id))
        put("notif_on", !has(store, "so_post_quiet", id, author))
        put("following", author == me.id || follows(store, me.id, author))
        put("comments_who", p.str("comments_who").ifEmpty { "everyone" })
        put("created_at", p.long("at"))
    }

    /** Posts newest first, without the ones [me] hid or whose author [me] muted. */
    private fun visiblePosts(store: Store, me: User): List<JsonObject> {
        val hidden = store.table("so_hidden").filter { it.num("b") == me.id }.map { it.num("a") }.toSet()
        val muted = store.table("so_mutes").filter { it.num("a") == me.id }.map { it.num("b") }.toSet()
        return store.table("so_posts").filter { it.num("id") !in hidden && it.num("uid") !in muted }.sortedByDescending { it.num("id") }
    }

    /** One page of [posts] below the id "before"; next_before is set while more remain. */
    private fun page(c: Call, me: User, posts: List<JsonObject>, build: JsonObjectBuilder.() -> Unit = {}): Reply {
        val before = c.int("before")
        val rest = posts.filter { before == null || it.num("id") < before }
        val page = rest.take(PAGE)
        return ok {
            putJsonArray("posts") { page.forEach { add(postJson(c.store, it, me)) } }
            if (rest.size > PAGE) put("next_before", page.last().num("id"))
            put("my_id", me.id)
            build()
        }
    }

    // ── feed and posts ───────────────────────────────────────────────────
    private fun feed(c: Call, me: User): Reply {
        val tag = c.str("tag").orEmpty().removePrefix("#")
        val place = c.str("place").orEmpty()
        val since = c.int("since")
        val posts = visiblePosts(c.store, me).filter { p ->
            (tag.isEmpty() || Regex("#(\\w+)").findAll(p.str("caption")).any { it.groupValues[1].equals(tag, true) }) &&
                (place.isEmpty() || p.str("location").equals(place, true)) && (since == null || p.num("id") > since)
        }
        return page(c, me, posts) {
            if (tag.isEmpty() && place.isEmpty()) putJsonArray("stories") {
                storyGroups(c.store, me).forEach { g ->
                    addJsonObject {
                        put("user", g["user"]!!); put("seen", g["seen"]!!)
                        val items = g["items"] as kotlinx.serialization.json.JsonArray
                        put("count", items.size)
                        putJsonArray("items") { items.forEach { s -> s as JsonObject; addJsonObject { put("id", s.num("id")); put("media", s.str("media")); put("caption", s.str("caption")); put("seen", s["seen"]!!) } } }
                    }
                }
            }
        }
    }

    private fun userPosts(c: Call, me: User): Reply =
        page(c, me, c.store.table("so_posts").filter { it.num("uid") == c.int("uid") }.sortedByDescending { it.num("id") })

    private fun react(c: Call, me: User): Reply {
        val p = post(c.store, c.int("post_id")) ?: return fail(404, "Post not found")
        val id = p.num("id")
        val type = c.str("type").orEmpty().ifEmpty { "love" }
        val t = c.store.table("so_reactions")
        val mine = synchronized(t) {
            val old = t.firstOrNull { it.num("post_id") == id && it.num("uid") == me.id }
            if (old != null) t.remove(old)
            if (old?.str("type") == type) null else type.also { t += buildJsonObject { put("post_id", id); put("uid", me.id); put("type", type) } }
        }
        if (mine != null) notify(c.store, p.num("uid"), me.id, "react", id)
        return ok { put("my_reaction", mine); put("reactions", t.count { it.num("post_id") == id }) }
    }

    private fun mute(c: Call, me: User): Reply {
        val uid = c.int("uid") ?: 0
        val t = c.store.table("so_mutes")
        synchronized(t) { t.removeIf { it.num("a") == me.id && it.num("b") == uid }; if (c.int("on") == 1) t += pair(me.id, uid) }
        return ok()
    }

    private fun saved(c: Call, me: User): Reply = ok {
        val ids = c.store.table("so_saves").filter { it.num("b") == me.id }.map { it.num("a") }.reversed()
        putJsonArray("posts") {
            ids.mapNotNull { post(c.store, it) }.forEach { p ->
                addJsonObject {
                    put("id", p.num("id")); p["photo"]?.let { put("thumb", it) }
                    put("reactions", c.store.table("so_reactions").count { it.num("post_id") == p.num("id") })
                    put("comments", comments(c.store, p.num("id")).size)
                }
            }
        }
    }

    private fun comments(store: Store, postId: Int) = store.table("so_comments").filter { it.num("post_id") == postId }

    private fun commentJson(store: Store, cm: JsonObject, me: User) = buildJsonObject {
        put("id", cm.num("id")); put("text", cm.str("text")); put("created_at", cm.long("at"))
        put("likes", count(store, "so_comment_likes", cm.num("id"))); put("liked", has(store, "so_comment_likes", cm.num("id"), me.id))
        put("user", card(store, cm.num("uid")))
        if (cm.num("parent_id") > 0) put("parent_id", cm.num("parent_id"))
    }

    private fun comment(c: Call, me: User): Reply {
        val p = post(c.store, c.int("post_id")) ?: return fail(404, "Post not found")
        val text = c.str("text").orEmpty().trim()
        if (text.isEmpty()) return fail(400, "Write something first")
        if (p.str("comments_who") == "off") return fail(403, "Comments are off")
        val id = c.store.nextId()
        c.store.table("so_comments") += buildJsonObject {
            put("id", id); put("post_id", p.num("id")); put("uid", me.id); put("text", text)
            put("parent_id", c.int("parent_id") ?: 0); put("at", now())
        }
        notify(c.store, p.num("uid"), me.id, "post", p.num("id"), id)
        return ok { put("id", id); put("state", "active") }
    }

    private fun postDetail(c: Call, me: User): Reply {
        val p = post(c.store, c.int("id")) ?: return fail(404, "Post not found")
        return ok {
            put("post", postJson(c.store, p, me))
            putJsonArray("comments") { comments(c.store, p.num("id")).forEach { add(commentJson(c.store, it, me)) } }
            put("comments_more", false)
        }
    }

    private fun postNew(c: Call, me: User): Reply {
        val caption = c.str("caption").orEmpty().trim()
        val photo = c.str("photo")
        if (caption.isEmpty() && photo == null) return fail(400, "Add a photo or a caption")
        val id = c.store.nextId()
        c.store.table("so_posts") += buildJsonObject {
            put("id", id); put("uid", me.id); put("caption", caption); put("location", c.str("location").orEmpty())
            put("comments_who", c.str("comments_who").orEmpty()); put("at", now())
            photo?.let { put("photo", "uploads/posts/$id-$it") }
        }
        return ok { put("id", id) }
    }

    // ── stories ──────────────────────────────────────────────────────────
    private fun storyNew(c: Call, me: User): Reply {
        val photo = c.str("photo") ?: return fail(400, "Pick a photo")
        val id = c.store.nextId()
        c.store.table("so_stories") += buildJsonObject {
            put("id", id); put("uid", me.id); put("media", "uploads/stories/$id-$photo"); put("caption", c.str("caption").orEmpty()); put("at", now())
        }
        return ok { put("id", id) }
    }

    /** Stories of the last day, grouped by author: mine first, then the people I follow. */
    private fun storyGroups(store: Store, me: User): List<JsonObject> {
        val recent = store.table("so_stories").filter { now() - it.long("at") < 86_400 }
        val authors = recent.map { it.num("uid") }.distinct().filter { it == me.id || follows(store, me.id, it) }.sortedBy { if (it == me.id) 0 else 1 }
        return authors.map { uid ->
            val items = recent.filter { it.num("uid") == uid }.sortedBy { it.num("id") }
            val seen = items.map { has(store, "so_story_seen", it.num("id"), me.id) }
            buildJsonObject {
                put("user", card(store, uid)); put("seen", seen.all { it })
                putJsonArray("items") {
                    items.forEachIndexed { i, s -> addJsonObject { put("id", s.num("id")); put("media", s.str("media")); put("caption", s.str("caption")); put("at", s.long("at")); put("seen", seen[i]) } }
                }
            }
        }
    }

    // ── direct messages ──────────────────────────────────────────────────
    private fun threadWith(store: Store, me: Int, peer: Int): JsonObject {
        val t = store.table("so_threads")
        synchronized(t) {
            t.firstOrNull { (it.num("a") == me && it.num("b") == peer) || (it.num("a") == peer && it.num("b") == me) }?.let { return it }
            return buildJsonObject { put("id", store.nextId()); put("a", me); put("b", peer) }.also { t += it }
        }
    }

    private fun peerOf(th: JsonObject, me: Int) = if (th.num("a") == me) th.num("b") else th.num("a")
    private fun messages(store: Store, threadId: Int) = store.table("so_dms").filter { it.num("thread_id") == threadId }.sortedBy { it.num("id") }
    private fun readMark(store: Store, threadId: Int, uid: Int) = store.table("so_dm_read").firstOrNull { it.num("a") == threadId && it.num("b") == uid }?.num("last") ?: 0

    private fun markRead(store: Store, threadId: Int, uid: Int) {
        val last = messages(store, threadId).lastOrNull()?.num("id") ?: return
        val t = store.table("so_dm_read")
        synchronized(t) { t.removeIf { it.num("a") == threadId && it.num("b") == uid }; t += buildJsonObject { put("a", threadId); put("b", uid); put("last", last) } }
    }

    private fun unreadTotal(store: Store, me: Int) = store.table("so_threads").filter { it.num("a") == me || it.num("b") == me }.sumOf { th ->
        messages(store, th.num("id")).count { it.num("sender_id") != me && it.num("id") > readMark(store, th.num("id"), me) }
    }

    private fun thread(c: Call, me: User): Reply {
        val peer = c.int("uid") ?: 0
        if (peer <= 0 || peer == me.id) return fail(404, "User not found")
        val th = threadWith(c.store, me.id, peer)
        val id = th.num("id")
        markRead(c.store, id, me.id)
        return ok {
            put("thread_id", id); put("peer", card(c.store, peer))
            // A creator's paid chat (PremiumEndpoints) stays locked for me until unlocked; qp is what I hold.
            put("paywall", PremiumEndpoints.paywall(c.store, me.id, peer)); put("qp", WalletEndpoints.account(c.store, me.id).qp)
            putJsonArray("messages") {
                messages(c.store, id).forEach { m ->
                    addJsonObject {
                        put("id", m.num("id")); put("sender_id", m.num("sender_id")); put("body", m.str("body")); put("type", m.str("msg_type").ifEmpty { "text" }); put("at", m.long("at")); putReply(c.store, m)
                        // A photo's address as the thread's poll makes it from media_url (ChatPollCoroutine).
                        m.str("media").ifEmpty { null }?.let { put("media", "https://chat.example/uploads/dm/$it") }
                    }
                }
            }
        }
    }

    /** A reply's quote (DmMsg's reply_* fields): the quoted message's sender, the sender's name, type and text; only the id once it is gone. */
    private fun JsonObjectBuilder.putReply(store: Store, m: JsonObject) {
        val to = m.num("reply_to_id").takeIf { it > 0 } ?: return
        put("reply_to_id", to)
        val q = store.table("so_dms").firstOrNull { it.num("id") == to } ?: return
        put("reply_sender_id", q.num("sender_id")); put("reply_name", card(store, q.num("sender_id"))["name"]?.jsonPrimitive?.content.orEmpty())
        put("reply_type", q.str("msg_type").ifEmpty { "text" }); put("reply_snippet", q.str("body"))
    }

    private fun dmSend(c: Call, me: User): Reply {
        val to = c.int("receiver_id") ?: 0
        val body = c.str("body").orEmpty().trim()
        // A photo comes as a multipart form: its file under "image" (ApiClient.sendImageDm).
        val image = c.str("image").takeIf { c.str("msg_type") == "image" }
        if (body.isEmpty() && image == null) return fail(400, "Write something first")
        if (to <= 0 || to == me.id) return fail(404, "User not found")
        if (PremiumEndpoints.paywall(c.store, me.id, to) > 0) return ok { put("ok", false); put("error", "Unlock this chat first") }
        val th = threadWith(c.store, me.id, to)
        val id = c.store.nextId()
        c.store.table("so_dms") += buildJsonObject {
            put("id", id); put("thread_id", th.num("id")); put("sender_id", me.id); put("body", body)
            put("msg_type", c.str("msg_type") ?: "text"); put("at", now()); c.int("reply_to_id")?.let { put("reply_to_id", it) }
            image?.let { put("media", "$id-$it") }
        }
        markRead(c.store, th.num("id"), me.id)
        notify(c.store, to, me.id, "dm", me.id)
        return ok { put("msg_id", id); c.int("reply_to_id")?.let { put("reply_to_id", it) } }
    }

    /** One reaction per person and message: the same emoji again takes it back, another replaces it. */
    private fun dmReact(c: Call, me: User): Reply {
        val id = c.int("msg_id") ?: 0
        if (c.store.table("so_dms").none { it.num("id") == id }) return fail(404, "Message not found")
        val emoji = c.str("emoji").orEmpty().ifEmpty { "\u2764\ufe0f" }
        val t = c.store.table("so_dm_reacts")
        val on = synchronized(t) {
            val old = t.firstOrNull { it.num("msg_id") == id && it.num("uid") == me.id }
            if (old != null) t.remove(old)
            (old?.str("emoji") != emoji).also { if (it) t += buildJsonObject { put("msg_id", id); put("uid", me.id); put("emoji", emoji) } }
        }
        return ok { put("msg_id", id); put("emoji", emoji); put("on", on) }
    }

    private fun dmPoll(c: Call, me: User): Reply {
        val th = c.store.table("so_threads").firstOrNull { it.num("id") == c.int("thread_id") && (it.num("a") == me.id || it.num("b") == me.id) }
            ?: return fail(404, "No such chat")
        val since = c.int("since") ?: 0
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getDefault() }
        val fresh = messages(c.store, th.num("id")).filter { it.num("id") > since }
        markRead(c.store, th.num("id"), me.id)
        return ok {
            putJsonArray("messages") {
                fresh.forEach { m ->
                    addJsonObject {
                        put("id", m.num("id")); put("sender_id", m.num("sender_id")); put("body", m.str("body"))
                        put("msg_type", m.str("msg_type").ifEmpty { "text" }); put("created_at", format.format(Date(m.long("at") * 1000)))
                        m.str("media").ifEmpty { null }?.let { put("media_url", it) }
                        putReply(c.store, m)
                    }
                }
            }
            putJsonArray("removed_ids") { c.store.table("so_dm_removed").filter { it.num("thread_id") == th.num("id") && it.num("id") <= since }.forEach { add(it.num("id")) } }
            val peer = peerOf(th, me.id)
            put("peer_online", c.store.table("so_users").any { it.num("id") == peer })
            put("peer_read", readMark(c.store, th.num("id"), peer)); put("peer_deliv", readMark(c.store, th.num("id"), peer))
        }
    }

    private fun inbox(c: Call, me: User): Reply {
        val mine = c.store.table("so_threads").filter { (it.num("a") == me.id || it.num("b") == me.id) && messages(c.store, it.num("id")).isNotEmpty() }
        // A request: the peer wrote first, I never answered, don't follow them and didn't accept.
        fun request(th: JsonObject): Boolean {
            val peer = peerOf(th, me.id)
            return messages(c.store, th.num("id")).none { it.num("sender_id") == me.id } && !follows(c.store, me.id, peer) && !has(c.store, "so_accepted", peer, me.id)
        }
        val box = c.str("box").orEmpty().ifEmpty { "all" }
        // A deleted thread comes back with the next message; an archived one shows under "archived" only.
        val live = mine.filter { messages(c.store, it.num("id")).last().num("id") > flag(c.store, me.id, it.num("id"), "deleted_upto") }
        fun archived(th: JsonObject) = flag(c.store, me.id, th.num("id"), "archived") == 1
        val shown = live.filter { if (box == "requests") request(it) else if (box == "archived") !request(it) && archived(it) else !request(it) && !archived(it) }
        return ok {
            putJsonArray("threads") {
                shown.sortedByDescending { messages(c.store, it.num("id")).last().num("id") }.sortedByDescending { flag(c.store, me.id, it.num("id"), "pinned") }.forEach { th ->
                    val id = th.num("id")
                    val last = messages(c.store, id).last()
                    addJsonObject {
                        put("thread_id", id); put("peer", card(c.store, peerOf(th, me.id))); put("last", last.str("body")); put("at", last.long("at"))
                        put("unread", messages(c.store, id).count { it.num("sender_id") != me.id && it.num("id") > readMark(c.store, id, me.id) })
                        put("pinned", flag(c.store, me.id, id, "pinned") == 1); put("archived", flag(c.store, me.id, id, "archived") == 1)
                        val muted = flag(c.store, me.id, id, "mute_until").toLong()
                        if (muted > System.currentTimeMillis() / 1000) { put("muted", true); put("mute_until", muted) }
                    }
                }
            }
            put("requests_n", mine.count { request(it) }); put("box", box)
        }
    }

    // region Per-user thread flags (table "u3_thread_flags": user, thread and one number per flag)
    private fun flag(store: Store, uid: Int, threadId: Int, key: String): Int =
        store.table("u3_thread_flags").firstOrNull { it.num("user") == uid && it.num("thread") == threadId }?.num(key) ?: 0

    private fun setFlag(store: Store, uid: Int, threadId: Int, key: String, value: Int) {
        val table = store.table("u3_thread_flags")
        synchronized(table) {
            val old = table.firstOrNull { it.num("user") == uid && it.num("thread") == threadId }
            val row = buildJsonObject {
                put("user", uid); put("thread", threadId)
                listOf("pinned", "mute_until", "archived", "deleted_upto").forEach { k -> put(k, if (k == key) value else old?.num(k) ?: 0) }
            }
            if (old != null) table.remove(old)
            table += row
        }
    }

    private fun threadAct(c: Call, me: User): Reply {
        val id = c.int("thread_id") ?: 0
        val th = c.store.table("so_threads").firstOrNull { it.num("id") == id && (it.num("a") == me.id || it.num("b") == me.id) }
            ?: return fail(404, "No such chat")
        val now = (System.currentTimeMillis() / 1000).toInt()
        when (c.str("act")) {
            "pin" -> setFlag(c.store, me.id, id, "pinned", 1)
            "unpin" -> setFlag(c.store, me.id, id, "pinned", 0)
            "mute" -> setFlag(c.store, me.id, id, "mute_until", now + 3600 * ((c.int("hours") ?: 0).takeIf { it > 0 } ?: 8))
            "unmute" -> setFlag(c.store, me.id, id, "mute_until", 0)
            "archive" -> setFlag(c.store, me.id, id, "archived", 1)
            "unarchive" -> setFlag(c.store, me.id, id, "archived", 0)
            "clear", "delete" -> setFlag(c.store, me.id, id, "deleted_upto", messages(c.store, th.num("id")).lastOrNull()?.num("id") ?: 0)
            else -> return fail(400, "Unknown action")
        }
        return ok()
    }
    // endregion

    // ── people ───────────────────────────────────────────────────────────
    private fun follow(c: Call, me: User): Reply {
        val target = c.int("id") ?: 0
        if (target <= 0 || target == me.id) return fail(404, "User not found")
        // A private account approves its followers: the follow waits as a request (account.php?a=follow_requests).
        if (c.int("on") != 0 && !follows(c.store, me.id, target) && AccountEndpoints.isPrivate(c.store, target)) {
            AccountEndpoints.askToFollow(c.store, me.id, target)
            return ok { put("following", false); put("requested", true) }
        }
        val on = when (c.int("on")) {
            null -> toggle(c, "so_follows", me.id, target)
            1 -> { if (!follows(c.store, me.id, target)) c.store.table("so_follows") += pair(me.id, target); true }
            else -> { c.store.table("so_follows").removeIf { it.num("a") == me.id && it.num("b") == target }; false }
        }
        if (on) notify(c.store, target, me.id, "follow", me.id)
        return ok { put("following", on) }
    }

    private fun personJson(store: Store, id: Int, me: User, build: JsonObjectBuilder.() -> Unit = {}) = buildJsonObject {
        val u = user(store, id)
        put("id", id); put("username", u?.str("username").orEmpty()); put("name", u?.str("name").orEmpty())
        put("followers", store.table("so_follows").count { it.num("b") == id })
        val following = follows(store, me.id, id)
        val followsMe = follows(store, id, me.id)
        put("following", following); put("follows_me", followsMe); put("friend", following && followsMe)
        put("rel", if (following) "Following" else if (followsMe) "Follow back" else "Follow")
        build()
    }

    private fun followList(c: Call, me: User): Reply {
        val id = c.int("id") ?: me.id
        val kind = c.str("kind").orEmpty().ifEmpty { "followers" }
        val q = c.str("q").orEmpty().trim()
        val ids = if (kind == "following") c.store.table("so_follows").filter { it.num("a") == id }.map { it.num("b") }
        else c.store.table("so_follows").filter { it.num("b") == id }.map { it.num("a") }
        return ok {
            put("kind", kind)
            putJsonArray("users") {
                ids.filter { uid -> q.isEmpty() || user(c.store, uid)?.let { it.str("username").contains(q, true) || it.str("name").contains(q, true) } == true }
                    .forEach { add(personJson(c.store, it, me) { put("me", it == me.id) }) }
            }
        }
    }

    private fun search(c: Call, me: User): Reply {
        val q = c.str("q").orEmpty().trim()
        if (q.isEmpty()) return ok { putJsonArray("users") {}; putJsonArray("rooms") {}; putJsonArray("posts") {} }
        return ok {
            putJsonArray("users") {
                c.store.table("so_users").filter { it.num("id") != me.id && (it.str("username").contains(q, true) || it.str("name").contains(q, true)) }
                    .forEach { add(personJson(c.store, it.num("id"), me)) }
            }
            putJsonArray("rooms") {
                c.store.table("rooms").filter { it.str("status") == "active" && it.str("name").contains(q, true) }.forEach { r ->
                    addJsonObject { put("id", r.num("id")); put("name", r.str("name")); put("kind", r.str("kind")); put("live", true); put("host", user(c.store, r.num("host_id"))?.str("name").orEmpty()) }
                }
            }
            putJsonArray("posts") {
                visiblePosts(c.store, me).filter { it.str("caption").contains(q, true) }.forEach { p ->
                    addJsonObject { put("id", p.num("id")); put("caption", p.str("caption")); p["photo"]?.let { put("thumb", it) } }
                }
            }
        }
    }

    /** People I don't follow yet, others' posts most loved first, and the most used hashtags. */
    private fun discover(c: Call, me: User): Reply {
        val posts = visiblePosts(c.store, me).filter { it.num("uid") != me.id }
            .sortedByDescending { p -> c.store.table("so_reactions").count { it.num("post_id") == p.num("id") } }.take(12)
        val tags = visiblePosts(c.store, me).flatMap { p -> Regex("#(\\w+)").findAll(p.str("caption")).map { it.groupValues[1].lowercase() }.toList() }
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(8).map { it.key }
        return ok {
            putJsonArray("people") {
                c.store.table("so_users").filter { it.num("id") != me.id && !follows(c.store, me.id, it.num("id")) }.take(10)
                    .forEach { add(personJson(c.store, it.num("id"), me)) }
            }
            putJsonArray("posts") {
                posts.forEach { p -> addJsonObject { put("id", p.num("id")); put("caption", p.str("caption")); p["photo"]?.let { put("thumb", it) } } }
            }
            putJsonArray("categories") { tags.forEach { add(it) } }
        }
    }

    /** "new": newest people first; "online": people who used the app in the last ten minutes. */
    private fun qeepers(c: Call, me: User): Reply {
        val kind = c.str("kind").orEmpty().ifEmpty { "new" }
        val limit = c.int("limit") ?: 30
        val active = c.store.table("so_users")
        val people = active.filter { it.num("id") != me.id }.sortedByDescending { it.num("id") }
            .filter { kind != "online" || lastSeen(c.store, it.num("id")) > now() - 600 }
        return ok {
            put("kind", kind)
            putJsonArray("qeepers") { people.take(limit).forEach { add(personJson(c.store, it.num("id"), me) { put("joined", it.long("joined")) }) } }
        }
    }

    private fun lastSeen(store: Store, id: Int): Long =
        maxOf(store.table("so_posts").filter { it.num("uid") == id }.maxOfOrNull { it.long("at") } ?: 0L,
            store.table("so_dms").filter { it.num("sender_id") == id }.maxOfOrNull { it.long("at") } ?: 0L,
            store.table("so_users").firstOrNull { it.num("id") == id }?.long("joined") ?: 0L)

    private fun notifications(c: Call, me: User): Reply = ok {
        putJsonArray("notifications") {
            c.store.table("so_notifs").filter { it.num("to") == me.id }.sortedByDescending { it.num("id") }.forEach { n ->
                addJsonObject {
                    put("id", n.num("id")); put("ref_type", n.str("ref_type")); put("ref_id", n.num("ref_id")); put("comment_id", n.num("comment_id"))
                    putJsonObject("from") {
                        val u = user(c.store, n.num("from"))
                        put("id", n.num("from")); put("username", u?.str("username").orEmpty()); put("name", u?.str("name").orEmpty()); put("last", n.long("at"))
                    }
                }
            }
        }
    }

    /** Tabs "followers" and "posts": people ranked by followers or by posts. */
    private fun leaderboard(c: Call): Reply {
        val tab = c.str("tab").orEmpty().let { if (it == "posts") "posts" else "followers" }
        val scores = c.store.table("so_users").map { u ->
            val id = u.num("id")
            u to if (tab == "posts") c.store.table("so_posts").count { it.num("uid") == id } else c.store.table("so_follows").count { it.num("b") == id }
        }.filter { it.second > 0 }.sortedByDescending { it.second }
        return ok {
            put("tab", tab)
            putJsonArray("tabs") {
                addJsonObject { put("k", "followers"); put("n", "Followers"); put("unit", "followers") }
                addJsonObject { put("k", "posts"); put("n", "Posts"); put("unit", "posts") }
            }
            putJsonArray("rows") {
                scores.forEachIndexed { i, (u, score) ->
                    addJsonObject { put("id", u.num("id")); put("username", u.str("username")); put("name", u.str("name")); put("rank", i + 1); put("score", score) }
                }
            }
        }
    }

    private fun insights(c: Call, me: User): Reply {
        val days = c.int("days") ?: 7
        val from = now() - days * 86_400L
        val myPosts = c.store.table("so_posts").filter { it.num("uid") == me.id }.map { it.num("id") }.toSet()
        val reactions = c.store.table("so_reactions").filter { it.num("post_id") in myPosts }
        val comments = c.store.table("so_comments").filter { it.num("post_id") in myPosts && it.num("uid") != me.id && it.long("at") >= from }
        val saves = c.store.table("so_saves").count { it.num("a") in myPosts }
        val storyIds = c.store.table("so_stories").filter { it.num("uid") == me.id }.map { it.num("id") }.toSet()
        val engaged = (reactions.map { it.num("uid") } + comments.map { it.num("uid") }).filter { it != me.id }.toSet()
        return ok {
            put("days", days)
            putJsonObject("overview") {
                put("engaged", engaged.size); put("reached", engaged.size)
                put("profile_views", c.store.table("so_visits").count { it.num("b") == me.id && it.long("at") >= from })
                put("story_views", c.store.table("so_story_seen").count { it.num("a") in storyIds && it.num("b") != me.id })
                put("reactions", reactions.size); put("comments", comments.size); put("saves", saves)
                put("interactions", reactions.size + comments.size + saves)
                put("followers", c.store.table("so_follows").count { it.num("b") == me.id })
                put("posts", myPosts.size); put("stories", storyIds.size)
            }
        }
    }

    /** Profile visits are rows (a = visitor, b = visited, at) that the profile endpoint keeps in "so_visits". */
    private fun visitors(c: Call, me: User): Reply {
        val visits = c.store.table("so_visits").filter { it.num("b") == me.id && it.num("a") != me.id }
        val byVisitor = visits.groupBy { it.num("a") }
        return ok {
            put("total", visits.size)
            putJsonArray("visitors") {
                byVisitor.entries.sortedByDescending { e -> e.value.maxOf { it.long("at") } }.forEach { (uid, rows) ->
                    add(personJson(c.store, uid, me) { put("visits", rows.size); put("at", rows.maxOf { it.long("at") }) })
                }
            }
        }
    }

    private fun JsonObject.num(key: String): Int = this[key]?.jsonPrimitive?.intOrNull ?: 0
    private fun JsonObject.long(key: String): Long = this[key]?.jsonPrimitive?.longOrNull ?: 0L
    private fun JsonObject.str(key: String): String = this[key]?.jsonPrimitive?.content.orEmpty()
}
