// Part of the local replacement for the app's backend (the *.php?a=... endpoints), test code only.
package backend

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

/** One request as a handler sees it: `<file>.php?a=<action>`, its query, its JSON body. */
class Call(
    val file: String,
    val action: String,
    val query: Map<String, String>,
    val body: JsonObject?,
    val token: String?,
    val store: Store,
) {
    /** The signed-in user behind the bearer token, or null. */
    val user: User? get() = token?.let { store.userForToken(it) }

    /** A body field, else a query parameter of that name, as text. */
    fun str(key: String): String? =
        (body?.get(key) as? JsonPrimitive)?.contentOrNull ?: query[key]

    fun int(key: String): Int? =
        (body?.get(key) as? JsonPrimitive)?.intOrNull ?: query[key]?.toIntOrNull()
}

/** What a handler answers: an HTTP status and a JSON object. */
class Reply(val status: Int, val json: JsonElement)

fun ok(build: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit = {}): Reply =
    Reply(200, buildJsonObject { put("ok", true); build() })

fun fail(status: Int, error: String): Reply =
    Reply(status, buildJsonObject { put("ok", false); put("error", error) })

fun interface Handler {
    fun handle(call: Call): Reply
}

/**
 * The handlers of one area (auth, feed, wallet ...), each in its own file. An area registers its
 * `<file>.php` actions here; list the group in [Endpoints.groups] to switch it on.
 */
interface EndpointGroup {
    fun register(routes: Routes)
}

/** Handlers by `<file>.php` and action ("" when the request has no `a` parameter). */
class Routes {
    private val handlers = HashMap<String, Handler>()

    fun on(file: String, action: String, handler: Handler) {
        check(handlers.put("$file?a=$action", handler) == null) { "$file?a=$action registered twice" }
    }

    fun find(file: String, action: String): Handler? = handlers["$file?a=$action"]
}
