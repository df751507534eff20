/*
 * Performs one mobile API call and returns its outcome as a Result. send runs the blocking
 * exchange and turns any other failure into an ApiException, so a failed Result only holds that
 * type. exchange sends a POST with a JSON body or a GET, reads the body once, decodes it, and
 * turns a non-2xx status into an ApiException with flags read from the body. Successful body-less
 * responses on listed paths are stored in CachePolicy.cache.
 */
package app.api

import android.util.Log
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.Session
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request

internal class ApiRequest<T>(
    val path: String,
    val body: JsonObject?,
    val serializer: KSerializer<T>
) {
    /**
     * execute() blocks, so the thread this runs on is chosen by the caller. The recoverCatching
     * lambda always throws, which keeps the Result failed.
     */
    suspend fun send(): Result<T> =
        runCatching { exchange() }
            .recoverCatching { throw if (it is ApiException) it else ApiException(ApiClient.errorMessage(it)) }

    private fun exchange(): T {
        val builder = Request.Builder().url("https://api.service.example/api/mobile/v1/$path")
        body?.let { builder.post(it.toString().toRequestBody(ApiClient.jsonMediaType)) } ?: builder.get()
        ApiClient.client.newCall(builder.build()).execute().use { resp ->
            val raw = resp.body?.string().orEmpty()
            // A 401 while signed in clears the session, except on the login path, where a 401
            // leaves the session as it is.
            if (resp.code == 401 && Session.isSignedIn && !path.startsWith("auth.php?a=login")) Session.signOut()
            // Decoding is checked before status. A 2xx body that fails to decode throws here. A
            // non-2xx body goes on to the status check whether or not it decodes as T.
            val parsed = runCatching { ApiClient.json.decodeFromString(serializer, raw) }
            if (parsed.isFailure && resp.isSuccessful) {
                val basic = runCatching { ApiClient.json.decodeFromString(Basic.serializer(), raw) }.getOrNull()
                Log.e("QxApi", "PARSE FAIL $path · ${parsed.exceptionOrNull()?.message?.take(300) ?: parsed.exceptionOrNull()?.javaClass?.simpleName} · body starts: ${raw.take(220)}")
                // The message is the error field of Basic when the body decodes as Basic, else for
                // example "Server error (200)".
                throw ApiException(basic?.error ?: "Server error (${resp.code})", resp.code)
            }
            if (!resp.isSuccessful) {
                val basic = runCatching { ApiClient.json.decodeFromString(Basic.serializer(), raw) }.getOrNull()
                // Only 503, 410 and 403 bodies are read for flags. For any other status flags is
                // null, so every isFlagSet below returns false and kind is null.
                val flags = if (resp.code == 503 || resp.code == 410 || resp.code == 403) {
                    runCatching { ApiClient.json.parseToJsonElement(raw).jsonObject }.getOrNull()
                } else null
                val suspended = isFlagSet(flags, "banned")
                val banMsg = if (suspended) {
                    // suspended can only be true when flags is non-null. With ban_reason "spam"
                    // the message reads "Account unavailable · suspended for: spam" plus the
                    // appeal contact. The contact comes from the appeal field or a built-in
                    // address, and ApiException.displayMessage rewrites the message on a 403.
                    val reason = (flags!!["ban_reason"] as? JsonPrimitive)?.contentOrNull.orEmpty()
                    val appeal = (flags["appeal"] as? JsonPrimitive)?.contentOrNull ?: "support@orbitly.example"
                    "Account unavailable" +
                        (if (reason.isNotBlank()) " · suspended for: $reason" else "") +
                        " · to appeal, write to $appeal"
                } else null
                // Message order: ban text, then Basic.error, then "Request failed (code)".
                throw ApiException(
                    message = banMsg ?: basic?.error ?: "Request failed (${resp.code})",
                    code = resp.code,
                    paused = isFlagSet(flags, "paused"),
                    maintenance = isFlagSet(flags, "maintenance"),
                    mine = isFlagSet(flags, "mine"),
                    kind = (flags?.get("kind") as? JsonPrimitive)?.contentOrNull
                )
            }
            val value = parsed.getOrThrow()
            // The value != null check covers a nullable T, since Entry holds a non-null Any.
            if (CachePolicy.isCacheablePath(body, path) && value != null) {
                CachePolicy.cache[path] = Entry(System.currentTimeMillis(), value)
                // Drop the whole cache once it grows past 120 entries.
                if (CachePolicy.cache.size > 120) CachePolicy.cache.clear()
            }
            return value
        }
    }

    private companion object {
        /**
         * Accepts true or 1. booleanOrNull and intOrNull read the primitive's content, so the
         * quoted "true" and "1" count too. A missing key, a non-primitive value or 0 gives false.
         */
        fun isFlagSet(obj: JsonObject?, key: String): Boolean {
            val node = obj?.get(key) as? JsonPrimitive ?: return false
            return node.booleanOrNull ?: (node.intOrNull == 1)
        }
    }
}
