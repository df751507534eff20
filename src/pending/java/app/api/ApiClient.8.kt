package app.api

import com.talvovia.app2.data.AgencyEarn
import com.talvovia.app2.data.AgencyState
import com.talvovia.app2.data.AppConfig
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.FcmConfig
import com.talvovia.app2.data.FeedResponse
import com.talvovia.app2.data.PremiumResult
import com.talvovia.app2.data.PremiumState
import com.talvovia.app2.data.SettingsResponse
import com.talvovia.app2.data.ShowsResponse
import com.talvovia.app2.data.StageState
import com.talvovia.app2.data.StoriesResponse
import com.talvovia.app2.data.SubList
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

// Suspending calls that load and send data for rooms, social features, premium, account, feed and stories.
// Used here, declared in other parts of this class:
//   fun toJsonObject(vararg params: Pair<String, Any?>): JsonObject
//   suspend fun <T : Any> request(path: String, body: JsonObject?, serializer: KSerializer<T>): Result<T>
object ApiClient {

    /**
     * ignoreUnknownKeys lets responses carry fields the data classes lack. With explicitNulls off,
     * null properties are left out when encoding, and absent nullable fields decode as null.
     */
    val json = Json { ignoreUnknownKeys = true; isLenient = true; explicitNulls = false }

    // ── PUBLIC API METHODS ────────────────────────────────────────────

    // RequestDesc: method=config
    suspend fun loadConfig(): Result<AppConfig> = request(
        path = "config.php?a=config",
        body = null,
        AppConfig.serializer())// RequestDesc: method=fcm_config
    suspend fun loadFcmConfig(): Result<FcmConfig> = request(
        path = "auth.php?a=fcm_config",
        body = null,
        FcmConfig.serializer())// RequestDesc: method=feed
    /**
     * Each query part is added only when present: before and since only when non-null, tag and
     * place only when not blank, and tag and place are URL-encoded. For example, before=120,
     * since=null, tag="a b" and place="" give "home.php?a=feed&before=120&tag=a+b".
     */
    suspend fun loadFeed(
        before: Int?,
        tag: String,
        place: String,
        since: Int?
    ): Result<FeedResponse> = request(        path = "home.php?a=feed" +
            before?.let { "&before=$it" }.orEmpty() +
            since?.let { "&since=$it" }.orEmpty() +
            tag.takeIf { it.isNotBlank() }?.let { "&tag=${URLEncoder.encode(it, "UTF-8")}" }.orEmpty() +
            place.takeIf { it.isNotBlank() }?.let { "&place=${URLEncoder.encode(it, "UTF-8")}" }.orEmpty(),
        body = null,
        FeedResponse.serializer())// RequestDesc: method=fcm
    suspend fun sendFcmToken(token: String): Result<Basic> = request(
        path = "auth.php?a=fcm",
        body = toJsonObject("fcm_token" to token),
        Basic.serializer())// RequestDesc: method=fav
    /**
     * The flag is sent as 1 or 0 rather than a JSON boolean.
     */
    suspend fun setRoomFavorite(roomId: Int, on: Boolean): Result<Basic> = request(
        path = "rooms.php?a=fav",
        body = toJsonObject("room_id" to roomId, "on" to if (on) 1 else 0),
        Basic.serializer())// RequestDesc: method=post_notif
    /**
     * The flag is sent as 1 or 0 rather than a JSON boolean.
     */
    suspend fun setPostNotifications(postId: Int, on: Boolean): Result<Basic> = request(
        path = "home.php?a=post_notif",
        body = toJsonObject("post_id" to postId, "on" to if (on) 1 else 0),
        Basic.serializer())// RequestDesc: method=stories
    suspend fun loadStories(): Result<StoriesResponse> = request(
        path = "social.php?a=stories",
        body = null,
        StoriesResponse.serializer())// RequestDesc: method=settings
    /**
     * The what key comes first, followed by the caller's entries.
     */
    suspend fun updateSettings(what: String, entries: Array<out Pair<String, Any?>>): Result<SettingsResponse> = request(
        path = "social.php?a=settings",
        body = toJsonObject("what" to what, *entries),
        SettingsResponse.serializer())// RequestDesc: method=stage
    suspend fun updateStage(action: String, entries: Array<out Pair<String, Any?>>): Result<StageState> = request(
        path = "account.php?a=stage",
        body = toJsonObject("action" to action, *entries),
        StageState.serializer())// RequestDesc: method=agency
    /**
     * This passes an empty JSON object rather than a null body.
     */
    suspend fun loadAgency(): Result<AgencyState> = request(
        path = "social.php?a=agency",
        body = toJsonObject(),
        AgencyState.serializer())// RequestDesc: method=agency
    suspend fun loadAgencyEarnings(): Result<AgencyEarn> = request(
        path = "wallet_econ.php?a=agency",
        body = null,
        AgencyEarn.serializer())// RequestDesc: method=state
    /**
     * The creator parameter is added only when creatorId is non-null.
     */
    suspend fun loadPremiumState(creatorId: Int?): Result<PremiumState> = request(
        path = "premium.php?a=state" + creatorId?.let { "&creator=$it" }.orEmpty(),
        body = null,
        PremiumState.serializer())
    /**
     * kind becomes the action name in the query as given, so it selects which list the server
     * returns.
     */
    suspend fun loadSubList(kind: String): Result<SubList> = request(
        path = "premium.php?a=$kind",
        body = null,
        SubList.serializer())// RequestDesc: method=set
    suspend fun setPremiumPrices(subPrice: Int, dmPrice: Int): Result<PremiumResult> = request(
        path = "premium.php?a=set",
        body = toJsonObject("sub_price" to subPrice, "dm_price" to dmPrice),
        PremiumResult.serializer())// RequestDesc: method=shows
    suspend fun loadShows(country: String): Result<ShowsResponse> = request(
        path = "more.php?a=shows&cc=$country",
        body = null,
        ShowsResponse.serializer())
    /**
     * action picks the premium endpoint, and entries alone form the body, with no action key added
     * to it.
     */
    suspend fun premiumAction(action: String, entries: Array<out Pair<String, Any?>>): Result<PremiumResult> = request(
        path = "premium.php?a=$action",
        body = toJsonObject(*entries),
        PremiumResult.serializer())

    // Runs its work on the IO dispatcher and hands back the result.
    suspend fun runOnIo(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { }
    }
}
