package api

import com.talvovia.app2.data.B2bInfo
import com.talvovia.app2.data.Badges
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.BattleResponse
import com.talvovia.app2.data.FollowListResponse
import com.talvovia.app2.data.FollowRequestsResponse
import com.talvovia.app2.data.GeoResponse
import com.talvovia.app2.data.QeepersResponse
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.ReactResponse
import com.talvovia.app2.data.Records
import com.talvovia.app2.data.RedeemResult
import com.talvovia.app2.data.SupportResponse
import com.talvovia.app2.data.ThreadResponse
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

// This file is one part of the ApiClient object. It holds the endpoint functions that
// fetch account, social and wallet data through the shared JSON request helper.
// Used here, declared in other parts:
//   fun toJsonObject(vararg pairs: Pair<String, Any?>): JsonObject
//   suspend fun <T> request(path: String, body: JsonObject?, serializer: KSerializer<T>): Result<T>
object ApiClient {
    /**
     * Unknown response fields are skipped, and lenient syntax is accepted. A null or unknown enum
     * value for a property that has a default falls back to that default.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    suspend fun getFollowList(userId: Int, kind: String, query: String): Result<FollowListResponse> {
        // The free-text query is form-encoded so characters like & or = stay inside the q
        // parameter. Spaces become "+".
        val encodedQuery = URLEncoder.encode(query, "UTF-8")
        return request(
            path = "account.php?a=follow_list&id=$userId&kind=$kind&q=$encodedQuery",
            body = null,
            serializer = FollowListResponse.serializer(),
        )
    }

    suspend fun getQeepers(kind: String, cc: String): Result<QeepersResponse> {
        val limit = QxConfig.limit("qeepers_page", 30)
        var path = "social.php?a=qeepers&kind=$kind&limit=$limit"
        // Empty and whitespace-only codes both count as blank, and in either case the cc parameter
        // is left out entirely.
        if (!cc.isBlank()) path += "&cc=$cc"
        return request(path, null, QeepersResponse.serializer())
    }

    suspend fun sendParams(
        listofName: Map<String, String?>,
        listofValue: LinkedHashMap<String, Any?>,
    ): Result<Map<String, Any?>> =
        withContext(Dispatchers.IO) {
            // Any exception thrown while building the map comes back as a failed Result instead of
            // propagating to the caller.
            runCatching {
                // Explicit values take precedence over the named entries.
                val keys = (listofName.keys + listofValue.keys).distinct()
                // containsKey is checked rather than a non-null value, so an explicit null in
                // listofValue still overrides a name entry. For example, names {"a" to "x"} with
                // values {"a" to null} give {"a" = null}.
                keys.associateWith { key ->
                    if (listofValue.containsKey(key)) listofValue[key] else listofName[key]
                }
            }
        }

    suspend fun getB2bInfo(): Result<B2bInfo> =
        request("wallet_econ.php?a=b2b", null, B2bInfo.serializer())

    /** Sends an action for a follow request to account.php?a=follow_requests. */
    suspend fun getFollowRequests(userId: Int, action: String): Result<FollowRequestsResponse> {
        val body = toJsonObject("action" to action, "id" to userId)
        return request(
            path = "account.php?a=follow_requests",
            body = body,
            serializer = FollowRequestsResponse.serializer(),
        )
    }

    /** Sends a reaction of the given type to a post via home.php?a=react. */
    suspend fun react(postId: Int, type: String): Result<ReactResponse> {
        val body = toJsonObject("post_id" to postId, "type" to type)
        return request(
            path = "home.php?a=react",
            body = body,
            serializer = ReactResponse.serializer(),
        )
    }

    suspend fun getSupport(): Result<SupportResponse> =
        request("biz.php?a=support", null, SupportResponse.serializer())

    /** Loads badges from me.php?a=badges. */
    suspend fun getBadges(): Result<Badges> =
        request("me.php?a=badges", null, Badges.serializer())

    /** Geographic lookup by country, state and query. */
    suspend fun getGeo(country: String?, state: String?, q: String?, top: Int): Result<GeoResponse> {
        val body = toJsonObject("country" to country, "state" to state, "q" to q, "top" to top)
        return request("account.php?a=geo", body, GeoResponse.serializer())
    }

    /** Wallet records for a currency. */
    suspend fun getRecords(before: Int, cur: String?): Result<Records> =
        request(
            "wallet_econ.php?a=records&cur=$cur&before=$before",
            null,
            Records.serializer(),
        )

    /** Message thread with one user. */
    suspend fun getThread(uid: Int): Result<ThreadResponse> =
        request("social.php?a=thread&uid=$uid", null, ThreadResponse.serializer())

    /** Loads the battle. */
    suspend fun getBattle(): Result<BattleResponse> =
        request("more.php?a=battle", null, BattleResponse.serializer())

    /** Redeems a card code. */
    suspend fun redeemCard(code: String): Result<RedeemResult> {
        val body = toJsonObject("action" to "redeem_card", "code" to code)
        return request("pay.php?a=wallet", body, RedeemResult.serializer())
    }

    suspend fun disableTotp(code: String): Result<Basic> {
        // The "what" value names the settings change to apply. The code is sent alongside it in
        // the same body.
        val body = toJsonObject("what" to "totp_disable", "code" to code)
        return request("social.php?a=settings", body, Basic.serializer())
    }
}
