package app.api

import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.BookResult
import com.talvovia.app2.data.CallResult
import com.talvovia.app2.data.HostVerifyState
import com.talvovia.app2.data.InboxResponse
import com.talvovia.app2.data.Insights
import com.talvovia.app2.data.LeaderboardResponse
import com.talvovia.app2.data.RoomEntry
import com.talvovia.app2.data.VipStatus
import com.talvovia.app2.data.VisitorsResponse
import com.talvovia.app2.data.WalletEcon
import com.talvovia.app2.data.WalletResponse
import com.talvovia.app2.room.LudoResponse
import com.talvovia.app2.telemetry.VideoOverrideSelfTest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

// Endpoint functions build request bodies and hand them to the shared request path.
object ApiClient {
    @JvmField
    val json = Json { ignoreUnknownKeys = true }

    @JvmField
    val scope: CoroutineScope = MainScope()

    suspend fun <T> request(
        path: String,
        body: JsonObject?,
        serializer: KSerializer<T>,
    ): Result<T> {
        if (ResponseCache.isCacheable(body, path)) {
            // The key is the full path with its query, so each query gets its own entry. It is
            // fresh while younger than 45 s.
            val cached = ResponseCache.entries[path]?.let { entry ->
                entry.value to (System.currentTimeMillis() - entry.time < 45000L)
            }
            if (cached != null) {
                // A stale entry is still served; it is refreshed in the background at most every 3 s per path.
                if (!cached.second) {
                    val now = System.currentTimeMillis()
                    val lastRefresh = ResponseCache.lastRefresh
                    if (now - (lastRefresh[path] ?: 0L) >= 3000L) {
                        // The timestamp is set before launching, so further calls within 3 s skip
                        // the refresh even if the first one has not finished.
                        lastRefresh[path] = now
                        // This is not awaited; the caller gets the stale value right away.
                        scope.launch { requestJson(path, null, serializer) }
                    }
                }
                // Entries hold results of any type, so each path must always be requested with the
                // same serializer; otherwise this cast passes and the value fails later where it
                // is used.
                @Suppress("UNCHECKED_CAST")
                return cached.first as Result<T>
            }
        }
        if (body != null) {
            // A request with a body drops every cached response of the same script.
            val prefix = path.substringBefore('?')
            // Matching is case-sensitive on the script name, so posting to "more.php?a=book" also
            // drops the cached "more.php?a=vip" and "more.php?a=visitors". The keys are copied
            // into a list first so the map is not changed while it is being iterated.
            val stale = ResponseCache.entries.keys.filter { it.startsWith(prefix, false) }
            for (key in stale) {
                ResponseCache.entries.remove(key)
            }
        }
        return requestJson(path, body, serializer)
    }

    // --- endpoints ---
    suspend fun fetchBasic(path: String, vararg params: Pair<String, Any?>): Result<Basic> =
        request(path, toJsonObject(*params), Basic.serializer())

    suspend fun fetchWallet(): Result<WalletResponse> =
        request("me.php?a=wallet", null, WalletResponse.serializer())

    suspend fun fetchWalletEcon(): Result<WalletEcon> =
        request("wallet_econ.php?a=wallet", null, WalletEcon.serializer())

    suspend fun fetchBook(id: Int, on: Boolean): Result<BookResult> =
        request("more.php?a=book", toJsonObject("id" to id, "on" to if (on) 1 else 0), BookResult.serializer())

    suspend fun fetchVip(action: String, vararg extra: Pair<String, Any?>): Result<VipStatus> =
        request("more.php?a=vip", toJsonObject("action" to action, *extra), VipStatus.serializer())

    suspend fun fetchVisitors(): Result<VisitorsResponse> =
        request("more.php?a=visitors", null, VisitorsResponse.serializer())

    suspend fun fetchInbox(box: String): Result<InboxResponse> =
        request("social.php?a=inbox&box=$box", null, InboxResponse.serializer())

    suspend fun fetchLeaderboard(tab: String): Result<LeaderboardResponse> =
        request("biz.php?a=leaderboard&tab=$tab", null, LeaderboardResponse.serializer())

    suspend fun fetchInsights(days: Int): Result<Insights> =
        request("biz.php?a=insights&days=$days", null, Insights.serializer())

    suspend fun fetchRoom(id: Int): Result<RoomEntry> =
        request("rooms.php?a=room&id=$id", null, RoomEntry.serializer())

    suspend fun callAction(action: String, vararg extra: Pair<String, Any?>): Result<CallResult> =
        request("social.php?a=call", toJsonObject("action" to action, *extra), CallResult.serializer())

    suspend fun fetchLudo(action: String, roomId: Int, vararg extra: Pair<String, Any?>): Result<LudoResponse> =
        request("room.php?a=ludo", toJsonObject("action" to action, "room_id" to roomId, *extra), LudoResponse.serializer())

    suspend fun pinRoom(id: Int, pin: String): Result<Basic> =
        request("rooms.php?a=pin", toJsonObject("id" to id, "pin" to pin), Basic.serializer())

    suspend fun setHostVideo(action: String): Result<HostVerifyState> =
        request("account.php?a=host_video", toJsonObject("action" to action), HostVerifyState.serializer())

    suspend fun pingRoom(roomId: Int, isSpeaker: Boolean, isCam: Boolean): Result<Basic> =
        request(
            "room.php?a=ping",
            toJsonObject(
                "room_id" to roomId,
                "is_speaker" to if (isSpeaker) 1 else 0,
                "is_cam" to if (isCam) 1 else 0,
                "bg" to if (!VideoOverrideSelfTest.gateEnabled) 1 else 0,
            ),
            Basic.serializer(),
        )
}
