/*
 * Turns app actions into suspend calls against server scripts named by a relative path, with the
 * action in the "a" query parameter and any other arguments in the query or in a body. Most
 * functions build a JSON body with toJsonObject, or pass null, and hand it to request. request
 * checks the shared CachePolicy maps first. It serves a cached reply, starting a background
 * refresh in scope when the reply is stale, and drops the cached replies of a script whenever a
 * call with a body goes to that script. It then sends through requestJson on the IO dispatcher.
 * File uploads go through requestWithParams and skip the cache. multipart instead opens its own
 * HttpURLConnection to a full URL.
 */
package app.api

import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.talvovia.app2.data.AdEventResponse
import com.talvovia.app2.data.AdminApplicationsResponse
import com.talvovia.app2.data.AdminReportsResponse
import com.talvovia.app2.data.AdminVerificationsResponse
import com.talvovia.app2.data.AdsResponse
import com.talvovia.app2.data.AgencyEarn
import com.talvovia.app2.data.AgencyResponse
import com.talvovia.app2.data.AgencyState
import com.talvovia.app2.data.AppInfo
import com.talvovia.app2.data.AppConfig
import com.talvovia.app2.data.ApplyState
import com.talvovia.app2.data.AuthResponse
import com.talvovia.app2.data.B2bInfo
import com.talvovia.app2.data.Badges
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.BattleActionResult
import com.talvovia.app2.data.BattleResponse
import com.talvovia.app2.data.BioToken
import com.talvovia.app2.data.BizGetResponse
import com.talvovia.app2.data.BizMineResponse
import com.talvovia.app2.data.BlocksResponse
import com.talvovia.app2.data.BookResult
import com.talvovia.app2.data.CallResult
import com.talvovia.app2.data.CashoutResult
import com.talvovia.app2.data.ChatResult
import com.talvovia.app2.data.CodeSend
import com.talvovia.app2.data.CommentLike
import com.talvovia.app2.data.CommentPosted
import com.talvovia.app2.data.CommentsResponse
import com.talvovia.app2.data.CxResult
import com.talvovia.app2.data.DiscoverResponse
import com.talvovia.app2.data.DistributorResponse
import com.talvovia.app2.data.DmGiftNote
import com.talvovia.app2.data.DmPollResponse
import com.talvovia.app2.data.DmReactResult
import com.talvovia.app2.data.DmReactionsResponse
import com.talvovia.app2.data.DmSendResult
import com.talvovia.app2.data.ExportResponse
import com.talvovia.app2.data.FcmConfig
import com.talvovia.app2.data.FeedNew
import com.talvovia.app2.data.FeedResponse
import com.talvovia.app2.data.FollowListResponse
import com.talvovia.app2.data.FollowRequestsResponse
import com.talvovia.app2.data.FollowResponse
import com.talvovia.app2.data.GeoResponse
import com.talvovia.app2.data.GiftSendResult
import com.talvovia.app2.data.GiftsResponse
import com.talvovia.app2.data.HostAgenciesResponse
import com.talvovia.app2.data.HostEarn
import com.talvovia.app2.data.HostResponse
import com.talvovia.app2.data.HostVerifyState
import com.talvovia.app2.data.IdResult
import com.talvovia.app2.data.InboxResponse
import com.talvovia.app2.data.Insights
import com.talvovia.app2.data.LeaderboardResponse
import com.talvovia.app2.data.LegalResponse
import com.talvovia.app2.data.LiveKitInfo
import com.talvovia.app2.data.MeResponse
import com.talvovia.app2.data.ModResult
import com.talvovia.app2.data.MsgResult
import com.talvovia.app2.data.NotificationsResponse
import com.talvovia.app2.data.OtpStatus
import com.talvovia.app2.data.PasswordMode
import com.talvovia.app2.data.PayState
import com.talvovia.app2.data.PhoneState
import com.talvovia.app2.data.PlayVerify
import com.talvovia.app2.data.PollResponse
import com.talvovia.app2.data.PostActResponse
import com.talvovia.app2.data.PostDetailResponse
import com.talvovia.app2.data.PremiumResult
import com.talvovia.app2.data.PremiumState
import com.talvovia.app2.data.PrivacyState
import com.talvovia.app2.data.ProfileResponse
import com.talvovia.app2.data.ProfileUpdateResult
import com.talvovia.app2.data.Proof
import com.talvovia.app2.data.QeepersResponse
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.ReactResponse
import com.talvovia.app2.data.Records
import com.talvovia.app2.data.RedeemResult
import com.talvovia.app2.data.ResellerResponse
import com.talvovia.app2.data.RoomCreateResult
import com.talvovia.app2.data.RoomEntry
import com.talvovia.app2.data.RoomsResponse
import com.talvovia.app2.data.RrAct
import com.talvovia.app2.data.RrHome
import com.talvovia.app2.data.RrIncoming
import com.talvovia.app2.data.RrOrderDetail
import com.talvovia.app2.data.RrOrderResult
import com.talvovia.app2.data.RrOrders
import com.talvovia.app2.data.RrPayInfo
import com.talvovia.app2.data.RrPayInfoResp
import com.talvovia.app2.data.RrPinStatus
import com.talvovia.app2.data.RrResellers
import com.talvovia.app2.data.RzpOrder
import com.talvovia.app2.data.RzpVerify
import com.talvovia.app2.data.SavedResponse
import com.talvovia.app2.data.SearchResponse
import com.talvovia.app2.data.ServeResponse
import com.talvovia.app2.data.SessionsResponse
import com.talvovia.app2.data.SettingsResponse
import com.talvovia.app2.data.ShowsResponse
import com.talvovia.app2.data.StageState
import com.talvovia.app2.data.StoriesResponse
import com.talvovia.app2.data.StoryViewsResponse
import com.talvovia.app2.data.SubDistributorResponse
import com.talvovia.app2.data.SubList
import com.talvovia.app2.data.SubNetworkResponse
import com.talvovia.app2.data.SupportResponse
import com.talvovia.app2.data.ThreadResponse
import com.talvovia.app2.data.TotpEnable
import com.talvovia.app2.data.TotpSetup
import com.talvovia.app2.data.TranslateResult
import com.talvovia.app2.data.UsernameResult
import com.talvovia.app2.data.VipStatus
import com.talvovia.app2.data.VisitorsResponse
import com.talvovia.app2.data.WalletEcon
import com.talvovia.app2.data.WalletResponse
import com.talvovia.app2.data.WardrobeResponse
import com.talvovia.app2.data.WebTicket
import com.talvovia.app2.data.WhoIs
import com.talvovia.app2.data.ZooActionResult
import com.talvovia.app2.data.ZooResponse
import com.talvovia.app2.room.LudoResponse
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

/**
 * Each call passes the endpoint with its query string, a JSON body or null, and the serializer for
 * the reply, and returns the outcome as a Result.
 * Each call pairs one endpoint path and its "a" action with the serializer its reply is decoded
 * by; a null body means the call sends no payload.
 * Each call names a server script and action in the path, decodes the reply with the given
 * serializer, and hands back a Result.
 * Every call wraps its outcome in a Result. Paths are relative and carry the action in the "a"
 * query parameter.
 */
object ApiClient {
    // Host of the mobile API that ApiRequest and MultipartUploadRequest call.
    private const val API_HOST = "api.service.example"

    // Members that the Java continuation classes (RemoteCallResume*) call carry @JvmName: Kotlin
    // mangles the JVM name of a function that returns Result, and Java cannot call that name.

    @JvmField
    var apiBase: String = ""
    
    /**
     * Holds whatever client was installed from outside. While it stays null, the first read of
     * client creates a default OkHttpClient and stores it here, so every later read returns that
     * same instance.
     */
    var httpClient: OkHttpClient? = null

    /**
     * The client every request goes through: the one the app installed in httpClient, else a
     * plain one made on first use.
     */
    val client: OkHttpClient
        get() = httpClient ?: OkHttpClient().also { httpClient = it }

    /**
     * UTF-8 JSON content type parsed once with OkHttp's toMediaType, so it is not rebuilt for each
     * body.
     */
    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Shared Json configuration for decoding and encoding with the serializers passed to each call
     * below. JvmField exposes this as a static field to Java callers.
     */
    @JvmField
    val json = Json {
        // Reply fields that the data classes do not declare are skipped instead of failing the
        // decode, so the server can add fields without breaking older builds.
        ignoreUnknownKeys = true
        // A null or unknown enum value for a non-null property with a default falls back to that
        // default instead of failing.
        coerceInputValues = true
        // Lenient syntax is accepted.
        isLenient = true
        // Properties still at their default value are written out when encoding, so a
        // default-valued field is not dropped from an encoded object.
        encodeDefaults = true
        // Null properties are left out of encoded JSON instead of written as null. On decoding, a
        // missing nullable field reads as null.
        explicitNulls = false
    }
    
    /**
     * The SupervisorJob keeps one failed child, such as a background cache refresh in request,
     * from cancelling the scope or its other children. Work runs on the IO dispatcher.
     */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Order matters here: SocketTimeoutException is a subclass of InterruptedIOException, and both
     * are IOExceptions, as is UnknownHostException. Timeouts must therefore be matched before the
     * general IOException branch, or they would read as "No connection". Any non-IO error shows
     * its own message, or "Error" when it has none.
     */
    fun errorMessage(e: Throwable): String = when (e) {
        is SocketTimeoutException, is InterruptedIOException ->
            "The connection is too slow to finish this · try again on better signal or Wi-Fi"
        is UnknownHostException, is IOException ->
            "No connection · check your internet"
        else -> e.message ?: "Error"
    }

    /**
     * The body {"post_id": n} is non-null, so request first drops every cached home.php reply, and
     * a cached feed is fetched again on its next load.
     */
    suspend fun hidePost(postId: Int): Result<Basic> {
        return request(
            path = "home.php?a=hide",
            body = toJsonObject("post_id" to postId),
            serializer = Basic.serializer()
        )
    }

    
    /**
     * Build.MODEL is added to the body next to the token, as in the other sign-in calls of this
     * object.
     */
    suspend fun googleLogin(idToken: String): Result<AuthResponse> {
        return request(
            path = "auth.php?a=google",
            body = toJsonObject(
                "id_token" to idToken,
                "device" to android.os.Build.MODEL
            ),
            serializer = AuthResponse.serializer()
        )
    }

    /**
     * A null emailProof drops the "email_proof" key from the body entirely, because toJsonObject
     * skips nulls. An empty string would still be sent as "".
     */
    suspend fun resetPassword(emailProof: String?, idToken: String, password: String): Result<AuthResponse> {
        return request(
            path = "auth.php?a=reset",
            body = toJsonObject(
                "email_proof" to emailProof,
                "id_token" to idToken,
                "password" to password,
                "device" to android.os.Build.MODEL
            ),
            serializer = AuthResponse.serializer()
        )
    }

    /**
     * Same body shape as googleLogin, with bio_token in place of id_token.
     */
    suspend fun bioLogin(bioToken: String): Result<AuthResponse> {
        return request(
            path = "auth.php?a=bio_login",
            body = toJsonObject(
                "bio_token" to bioToken,
                "device" to android.os.Build.MODEL
            ),
            serializer = AuthResponse.serializer()
        )
    }

    /**
     * Unlike the sign-in calls, the device name comes from the caller and is not read from
     * Build.MODEL here.
     */
    suspend fun bioEnable(device: String): Result<BioToken> {
        return request(
            path = "auth.php?a=bio_enable",
            body = toJsonObject("device" to device),
            serializer = BioToken.serializer()
        )
    }

    /**
     * Sends an empty object {} rather than null. That makes it a request with a body, so cached
     * auth.php replies such as the one from getMe are dropped.
     */
    suspend fun bioDisable(): Result<Basic> {
        return request(
            path = "auth.php?a=bio_disable",
            body = toJsonObject(),
            serializer = Basic.serializer()
        )
    }

    /**
     * Shares the social.php?a=settings path with totpSetup, disableTotp, settings and
     * updateSettings. The "what" field in the body tells the server which of them is meant.
     */
    suspend fun totpEnable(secret: String, code: String): Result<TotpEnable> {
        return request(
            path = "social.php?a=settings",
            body = toJsonObject(
                "what" to "totp_enable",
                "secret" to secret,
                "code" to code
            ),
            serializer = TotpEnable.serializer()
        )
    }

    /**
     * Nothing from the TotpSetup reply is kept in this object, so the caller has to hold on to the
     * secret until it passes it to totpEnable.
     */
    suspend fun totpSetup(): Result<TotpSetup> {
        return request(
            path = "social.php?a=settings",
            body = toJsonObject("what" to "totp_setup"),
            serializer = TotpSetup.serializer()
        )
    }
    
    /**
     * pay.php?a=wallet also serves redeemCard and setPayoutDetails. The body's "action" value
     * picks the operation.
     */
    suspend fun requestCashout(): Result<CashoutResult> {
        return request(
            path = "pay.php?a=wallet",
            body = toJsonObject("action" to "request_cashout"),
            serializer = CashoutResult.serializer()
        )
    }

    /**
     * With a null body this call may be answered from the cache, and it drops no cached entries
     * itself.
     */
    suspend fun getGifts(): Result<GiftsResponse> {
        return request(
            path = "room.php?a=gifts",
            body = null,
            serializer = GiftsResponse.serializer()
        )
    }

    /**
     * A bodiless read of the host state. When CachePolicy treats the path as cacheable, it is
     * served from there.
     */
    suspend fun getHost(): Result<HostResponse> {
        return request(
            path = "social.php?a=host",
            body = null,
            serializer = HostResponse.serializer()
        )
    }


    /**
     * A null ref, dob or emailProof leaves that field out of the body.
     */
    suspend fun register(
        username: String,
        email: String,
        password: String,
        ref: String?,
        dob: String?,
        emailProof: String?
    ): Result<AuthResponse> {
        // The model string is read once and placed under "device". Any null among ref, dob or
        // emailProof is left out by toJsonObject.
        val deviceModel = android.os.Build.MODEL
        // The body has a "ref" key only when a referral value was passed.
        return request(
            path = "auth.php?a=register",
            body = toJsonObject(
                "username" to username,
                "email" to email,
                "password" to password,
                "ref" to ref,
                "dob" to dob,
                "email_proof" to emailProof,
                "device" to deviceModel
            ),
            serializer = AuthResponse.serializer()
        )
    }

    /**
     * The path has no '?', so when this request drops cached replies the prefix is the whole path
     * "translate.php", and only keys starting with it are removed.
     */
    suspend fun translate(text: String, target: String): Result<TranslateResult> {
        return request(
            path = "translate.php",
            body = toJsonObject(
                "text" to text,
                "to" to target
            ),
            serializer = TranslateResult.serializer()
        )
    }

    /**
     * "act" is written before the extra pairs. A pair in params also named "act" replaces it,
     * because a later key in toJsonObject overwrites an earlier one.
     */
    suspend fun getReseller(act: String, vararg params: Pair<String, Any?>): Result<ResellerResponse> {
        return request(
            path = "biz.php?a=reseller",
            body = toJsonObject("act" to act, *params),
            serializer = ResellerResponse.serializer()
        )
    }

    /**
     * Same pattern as getReseller: the fixed "action" comes first, and the varargs follow and can
     * override it.
     */
    suspend fun battleAction(action: String, vararg params: Pair<String, Any?>): Result<BattleActionResult> {
        return request(
            path = "more.php?a=battle_action",
            body = toJsonObject("action" to action, *params),
            serializer = BattleActionResult.serializer()
        )
    }

    /**
     * Builds a flat JSON object from pairs in argument order. Numbers keep their numeric type,
     * Booleans become JSON true or false, and anything else goes as its toString(). For example
     * ("id" to 5, "on" to null, "c" to 'x') gives {"id":5,"c":"x"}.
     */
    fun toJsonObject(vararg params: Pair<String, Any?>): JsonObject {
        return buildJsonObject {
            for ((key, value) in params) {
                // A null value leaves the key out completely, so callers can pass optional fields
                // as nulls without branching.
                if (value != null) {
                    // put on the builder replaces any earlier entry with the same key, so with
                    // duplicate keys the last pair wins. Many callers rely on this order when they
                    // spread extra pairs after a fixed one.
                    put(
                        key,
                        when (value) {
                            is Number -> JsonPrimitive(value)
                            is Boolean -> JsonPrimitive(value)
                            else -> JsonPrimitive(value.toString())
                        }
                    )
                }
            }
        }
    }


    /**
     * The login name and password go as plain JSON strings, with the device model beside them.
     */
    suspend fun login(loginName: String, password: String): Result<AuthResponse> {
        // Build.MODEL is imported here, whereas the neighbouring calls spell out android.os.Build.
        // Both read the same value.
        val body = toJsonObject("login" to loginName, "password" to password, "device" to Build.MODEL)
        return request("auth.php?a=login", body, AuthResponse.serializer())
    }

    /**
     * Email and purpose are sent again with the code, so a check must use the same pair that
     * sendAuthCode used.
     */
    suspend fun verifyCode(email: String, purpose: String, code: String): Result<Proof> {
        val body = toJsonObject("email" to email, "purpose" to purpose, "code" to code)
        return request("auth.php?a=code_verify", body, Proof.serializer())
    }

    /**
     * "name" is sent alongside the email and purpose.
     */
    suspend fun sendAuthCode(email: String, purpose: String, name: String): Result<CodeSend> {
        val body = toJsonObject("email" to email, "purpose" to purpose, "name" to name)
        return request("auth.php?a=code_send", body, CodeSend.serializer())
    }

    /**
     * A body is present, so cached home.php replies are dropped before the delete is sent.
     */
    suspend fun deleteComment(commentId: Int): Result<Basic> =
        request("home.php?a=comment_delete", toJsonObject("comment_id" to commentId), Basic.serializer())

    /**
     * Posts the id as a JSON number to more.php, which also drops cached more.php replies.
     */
    suspend fun fetchLiveStarted(id: Int): Result<Basic> =
        request("more.php?a=live_started", toJsonObject("id" to id), Basic.serializer())

    /**
     * doc is put into the query unencoded, so it must already be URL-safe. Each distinct doc value
     * gets its own cache key.
     */
    suspend fun fetchLegal(doc: String): Result<LegalResponse> =
        request("biz.php?a=legal&doc=$doc", null, LegalResponse.serializer())

    /**
     * "id" comes first. A pair in extra also named "id" would replace it.
     */
    suspend fun updateRoom(id: Int, vararg extra: Pair<String, Any?>): Result<Basic> {
        val body = toJsonObject("id" to id, *extra)
        return request("more.php?a=room_update", body, Basic.serializer())
    }

    /**
     * The argument chooses the account.php action in the path, while the body always carries
     * action "wardrobe".
     */
    suspend fun getWardrobe(action: String): Result<WardrobeResponse> {
        val body = toJsonObject("action" to "wardrobe")
        return request("account.php?a=$action", body, WardrobeResponse.serializer())
    }

    /**
     * The room id travels in the query, so each room's token reply has its own cache key.
     */
    suspend fun fetchLiveKitToken(roomId: Int): Result<LiveKitInfo> =
        request("rooms.php?a=token&id=$roomId", null, LiveKitInfo.serializer())

    /**
     * The target is sent under the key "to".
     */
    suspend fun requestWebTicket(to: String): Result<WebTicket> =
        request("more.php?a=web_ticket", toJsonObject("to" to to), WebTicket.serializer())

    /**
     * parent_id is an Int and is therefore always present in the body. No null form is available
     * here.
     */
    suspend fun postComment(postId: Int, text: String, parentId: Int): Result<CommentPosted> {
        val body = toJsonObject("post_id" to postId, "text" to text, "parent_id" to parentId)
        return request("home.php?a=comment", body, CommentPosted.serializer())
    }

    /**
     * Every cursor ends up in the query, so each poll is a distinct path.
     */
    suspend fun pollRoom(roomId: Int, lastId: Int, entAfter: Int, worldAfter: Int): Result<PollResponse> {
        // For example, pollRoom(7, 120, 3, 9) builds
        // "room_id=7&last_id=120&guard_after=0&ent_after=3&world_after=9". guard_after is always
        // 0.
        val query = "room_id=$roomId&last_id=$lastId&guard_after=0" +
            "&ent_after=$entAfter&world_after=$worldAfter"
        // The query is appended after "a=poll" with '&'.
        return request("room.php?a=poll&$query", null, PollResponse.serializer())
    }

    /**
     * Takes a plain Array, not a vararg, so callers pass an existing array. The reply is always
     * decoded as WardrobeResponse, whatever page is named.
     */
    suspend fun postAccountAction(
        page: String,
        action: String,
        extra: Array<Pair<String, Any?>>
    ): Result<WardrobeResponse> {
        // A pair in extra named "action" would override the fixed action, because later keys win
        // in toJsonObject.
        val body = toJsonObject("action" to action, *extra)
        return request("account.php?a=$page", body, WardrobeResponse.serializer())
    }

    /**
     * The reply is kept as a raw JsonObject and no data class is decoded. getRoomChat posts to the
     * same endpoint but decodes a ChatResult.
     */
    suspend fun sendChatMessage(
        action: String,
        roomId: Int,
        extra: Array<Pair<String, Any?>>
    ): Result<JsonObject> {
        // Key order is action, room_id, then extra. A duplicate key in extra overrides the earlier
        // one.
        val body = toJsonObject("action" to action, "room_id" to roomId, *extra)
        return request("room.php?a=chat", body, JsonObject.serializer())
    }

    /**
     * City and state go in the body as strings, even when they are empty.
     */
    suspend fun updateLocation(city: String, state: String): Result<MsgResult> {
        val body = toJsonObject("city" to city, "state" to state)
        return request("account.php?a=location", body, MsgResult.serializer())
    }

    suspend fun lookupWhoIs(username: String): Result<WhoIs> {
        // The username is sent without its leading '@'.
        val encoded = URLEncoder.encode(username.trimStart('@'), "UTF-8")
        // The encoded name becomes part of the path and so of the cache key.
        return request("account.php?a=whois&username=$encoded", null, WhoIs.serializer())
    }

    /**
     * Same body shape as deleteComment, sent to a different home.php action.
     */
    suspend fun likeComment(commentId: Int): Result<CommentLike> {
        val body = toJsonObject("comment_id" to commentId)
        return request("home.php?a=comment_like", body, CommentLike.serializer())
    }

    /**
     * All three fields are always sent, so an empty bio is sent as "" and is not left out.
     */
    suspend fun updateProfile(name: String, bio: String, city: String): Result<ProfileUpdateResult> =
        request("social.php?a=profile_update", toJsonObject("name" to name, "bio" to bio, "city" to city), ProfileUpdateResult.serializer())

    /**
     * Uses the same endpoint as uploadAvatar, but as JSON with remove set to the number 1, so it
     * does go through request and its cache invalidation.
     */
    suspend fun removeAvatar(): Result<ProfileUpdateResult> =
        request("social.php?a=avatar", toJsonObject("remove" to 1), ProfileUpdateResult.serializer())

    /**
     * Sends one multipart file part named "avatar" with the file name "avatar.jpg" and no text
     * fields. Because it bypasses request, cached social.php replies are not dropped.
     */
    suspend fun uploadAvatar(bytes: ByteArray): Result<ProfileUpdateResult> =
        requestWithParams(
            "social.php?a=avatar",
            emptyMap(),
            mapOf("avatar" to ("avatar.jpg" to bytes)),
            ProfileUpdateResult.serializer()
        )

    /**
     * A bodiless read of the application state for social.php.
     */
    suspend fun fetchApplyState(): Result<ApplyState> =
        request("social.php?a=apply_state", null, ApplyState.serializer())

    /**
     * since goes into the query, so every cursor value is its own cache key.
     */
    suspend fun fetchFeed(since: Int): Result<FeedNew> =
        request("home.php?a=feed_new&since=$since", null, FeedNew.serializer())

    /**
     * A null on is left out of the body, so only "id" is sent.
     */
    suspend fun followUser(userId: Int, on: Int?): Result<FollowResponse> =
        request("me.php?a=follow", toJsonObject("id" to userId, "on" to on), FollowResponse.serializer())

    /**
     * With userId null the path is "me.php?a=profile". With 42 it is "me.php?a=profile&id=42".
     */
    suspend fun fetchProfile(userId: Int?): Result<ProfileResponse> =
        request("me.php?a=profile${userId?.let { "&id=$it" } ?: ""}", null, ProfileResponse.serializer())

    /**
     * The LinkedHashMap keeps insertion order, so the JSON keys follow the order in which the
     * caller added them.
     */
    suspend fun applyParams(params: LinkedHashMap<String, Any?>): Result<IdResult> {
        // Each entry becomes a Pair for toJsonObject. Null values are then dropped from the body.
        val pairs = params.map { (key, value) -> key to value }.toTypedArray()
        return request("social.php?a=apply", toJsonObject(*pairs), IdResult.serializer())
    }

    /**
     * Shares its path with setPrivacyState. Only the body's action, "state" here, differs.
     */
    suspend fun fetchPrivacyState(): Result<PrivacyState> =
        request("account.php?a=privacy_all", toJsonObject("action" to "state"), PrivacyState.serializer())

    /**
     * Sends action "set" followed by the changed values, and decodes the resulting state from the
     * same reply type.
     */
    suspend fun setPrivacyState(vararg values: Pair<String, Any?>): Result<PrivacyState> =
        request("account.php?a=privacy_all", toJsonObject("action" to "set", *values), PrivacyState.serializer())

    /**
     * "act" first, then the caller's pairs, which can override it.
     */
    suspend fun subNetwork(act: String, vararg values: Pair<String, Any?>): Result<SubNetworkResponse> =
        request("biz.php?a=sub_network", toJsonObject("act" to act, *values), SubNetworkResponse.serializer())

    /**
     * The same pattern as subNetwork, for the biz.php sub_distributor action.
     */
    suspend fun subDistributor(act: String, vararg values: Pair<String, Any?>): Result<SubDistributorResponse> =
        request("biz.php?a=sub_distributor", toJsonObject("act" to act, *values), SubDistributorResponse.serializer())

    /**
     * Same endpoint as applyParams, but as multipart. Every non-null field value is sent as its
     * toString(), and null fields are dropped.
     */
    suspend fun applyMultipart(params: Map<String, Any?>, files: Map<String, Pair<String, ByteArray>>): Result<IdResult> =
        requestWithParams("social.php?a=apply", params, files, IdResult.serializer())

    /**
     * The story id sits in the query, giving each story its own cache key.
     */
    suspend fun fetchStoryViews(storyId: Int): Result<StoryViewsResponse> =
        request("social.php?a=story_views&id=$storyId", null, StoryViewsResponse.serializer())

    /**
     * The caption and privacy go as text parts beside one file part named "photo" with the file
     * name "story.jpg".
     */
    suspend fun uploadStory(bytes: ByteArray, caption: String, privacy: String): Result<IdResult> =
        requestWithParams(
            "social.php?a=story_new",
            mapOf("caption" to caption, "privacy" to privacy),
            mapOf("photo" to ("story.jpg" to bytes)),
            IdResult.serializer()
        )

    /**
     * A body is present, so cached social.php replies, for example the stories list, are dropped
     * first.
     */
    suspend fun markStorySeen(storyId: Int): Result<Basic> =
        request("social.php?a=story_seen", toJsonObject("id" to storyId), Basic.serializer())

    // Runs the JSON request on the IO dispatcher.
    suspend fun <T> requestJson(
        path: String,
        jsonBody: JsonObject?,
        serializer: KSerializer<T>
    ): Result<T> = withContext(Dispatchers.IO) {
        // This path skips the cache lookup and the invalidation done in request. The stale-refresh
        // launch in request calls this function directly, so that refresh cannot land back in the
        // cache branch.
        ApiRequest(path, jsonBody, serializer).send()
    }

    // Posts form fields and files as one multipart request on the IO dispatcher. A null field is
    // left out; any other value goes as its toString().
    suspend fun <T> requestWithParams(
        path: String,
        fields: Map<String, Any?>,
        files: Map<String, Pair<String, ByteArray>>,
        serializer: KSerializer<T>
    ): Result<T> = withContext(Dispatchers.IO) {
        // For example, fields {"a" to 1, "b" to null} become the form {"a" to "1"}. Since this
        // path never goes through request, uploads leave cached replies in place.
        val form = fields.mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()
        MultipartUploadRequest(form, files, path, serializer).send()
    }

    // The request functions for business, account, social, room, payment and upload calls.
    /**
     * ── Business (biz.php a=business) ──────────────────
     * Sends `action` together with its params as the request body.
     */
    suspend fun bizAction(action: String, vararg params: Pair<String, Any?>): Result<BizGetResponse> = request(
        "biz.php?a=business",
        toJsonObject(*(listOf("action" to action) + params).toTypedArray()),
        BizGetResponse.serializer(),
    )
    /** The caller's own business entries (action "mine"). */
    suspend fun getMyBusiness(): Result<BizMineResponse> =
        request("biz.php?a=business", toJsonObject("action" to "mine"), BizMineResponse.serializer())
    // ── Username (social.php a=username / username_lock) ──────────────────
    /** Checks a username with the server. */
    @JvmName("checkUsername")
    suspend fun checkUsername(username: String): Result<UsernameResult> =
        request("social.php?a=username", toJsonObject("username" to username), UsernameResult.serializer())
    /** Locks the chosen username. */
    @JvmName("lockUsername")
    suspend fun lockUsername(): Result<UsernameResult> =
        request("social.php?a=username_lock", null, UsernameResult.serializer())
    // ── Account / settings (account.php) ──────────────────────────────────
    suspend fun getRestricts(): Result<BlocksResponse> = request("account.php?a=restricts", null, BlocksResponse.serializer())
    /**
     * The Boolean is turned into the number 1 or 0, not a JSON true or false, before toJsonObject
     * sees it.
     */
    suspend fun setRestricted(id: Int, on: Boolean): Result<Basic> =
        request("account.php?a=restrict", toJsonObject("id" to id, "on" to if (on) 1 else 0), Basic.serializer())
    /**
     * With no body this read is a candidate for the cached-reply path in request.
     */
    @JvmName("getBlocks")
    suspend fun getBlocks(): Result<BlocksResponse> = request("account.php?a=blocks", null, BlocksResponse.serializer())
    /**
     * The body here drops every cached account.php reply, including "account.php?a=blocks", so the
     * next getBlocks goes to the server. The reply already holds the updated list.
     */
    @JvmName("setBlocked")
    suspend fun setBlocked(id: Int, on: Boolean): Result<BlocksResponse> =
        request("account.php?a=block", toJsonObject("id" to id, "on" to if (on) 1 else 0), BlocksResponse.serializer())
    // ── Host agency / reselect / convert (social.php) ─────────────────────
    /** Agencies available to the host. */
    suspend fun getHostAgencies(): Result<HostAgenciesResponse> =
        request("social.php?a=host_agencies", null, HostAgenciesResponse.serializer())
    /** Selects another agency for the host; body: { selected_agency_id }. */
    suspend fun reselectAgency(agencyId: Int): Result<Basic> =
        request("social.php?a=host_reselect", toJsonObject("selected_agency_id" to agencyId), Basic.serializer())
    /** Converts the host to a direct host; the body is an empty object. */
    suspend fun convertHostDirect(): Result<Basic> =
        request("social.php?a=host_convert_direct", toJsonObject(), Basic.serializer())
    /** Posts of one user; `before` limits the page when given. */
    suspend fun getUserPosts(userId: Int, before: Int?): Result<FeedResponse> =
        request(
            "home.php?a=user_posts&uid=$userId" + (before?.let { "&before=$it" } ?: ""),
            null,
            FeedResponse.serializer(),
        )
    // ── Room chat (room.php a=chat) ──────────────────────────────────────
    /** Room text-chat and its admin actions. */
    suspend fun getRoomChat(action: String, roomId: Int, vararg params: Pair<String, Any?>): Result<ChatResult> =
        request(
            "room.php?a=chat",
            toJsonObject(*(listOf("action" to action, "room_id" to roomId) + params).toTypedArray()),
            ChatResult.serializer(),
        )
    /** Create a room from the compose form fields. */
    @JvmName("createRoom")
    suspend fun createRoom(fields: Map<String, Any?>): Result<RoomCreateResult> =
        request("more.php?a=room_create", toJsonObject(*fields.entries.map { it.key to it.value }.toTypedArray()), RoomCreateResult.serializer())
    // ── Wallet / monetisation ─────────────────────────────────────────
    /** Host earnings, optionally for one track. */
    suspend fun getHostEarn(track: String): Result<HostEarn> =
        request("wallet_econ.php?a=host" + if (track.isNotEmpty()) "&track=$track" else "", null, HostEarn.serializer())
    /** Sends a Razorpay payment for verification. */
    @JvmName("verifyPayment")
    suspend fun verifyPayment(orderId: String, paymentId: String, signature: String, pkgId: Int): Result<RzpVerify> =
        request("pay.php?a=payment", toJsonObject(
            "action" to "verify_razorpay",
            "razorpay_order_id" to orderId,
            "razorpay_payment_id" to paymentId,
            "razorpay_signature" to signature,
            "pkg_id" to pkgId,
        ), RzpVerify.serializer())
    // ── Uploads ───────────────────────────────────────────────────────────
    /** Multipart upload: `bytes` is sent as file `fileName` under form field `fileField`. */
    suspend fun <T> uploadFile(
        url: String,
        params: Map<String, Any?>,
        fileField: String,
        fileName: String,
        bytes: ByteArray,
        serializer: KSerializer<T>,
    ): Result<T> = requestWithParams(url, params,
        mapOf(fileField to Pair(fileName, bytes)), serializer)

    // The endpoint functions that
    // fetch account, social and wallet data through the shared JSON request helper.
    suspend fun getFollowList(userId: Int, kind: String, query: String): Result<FollowListResponse> {
        // Form encoding turns "a b" into "a+b". kind is placed in the path unencoded.
        val encodedQuery = URLEncoder.encode(query, "UTF-8")
        // The user id, kind and encoded query all go into the path, so each combination has its
        // own cache key.
        return request(
            path = "account.php?a=follow_list&id=$userId&kind=$kind&q=$encodedQuery",
            body = null,
            serializer = FollowListResponse.serializer(),
        )
    }

    /**
     * Builds a bodiless GET-style path. The page size is looked up under "qeepers_page".
     */
    suspend fun getQeepers(kind: String, cc: String): Result<QeepersResponse> {
        // If QxConfig has no value for this key, 30 is used.
        val limit = QxConfig.limit("qeepers_page", 30)
        // A var, so the optional country filter can be appended below.
        var path = "social.php?a=qeepers&kind=$kind&limit=$limit"
        // A blank cc, such as "" or "  ", adds nothing. Any other value is appended unencoded.
        if (!cc.isBlank()) path += "&cc=$cc"
        // No body, so this read may be served from the cache.
        return request(path, null, QeepersResponse.serializer())
    }

    /**
     * Merges two maps on the IO dispatcher and contacts no server. The Result is a failure only if
     * the merge itself throws.
     */
    suspend fun sendParams(
        listofName: Map<String, String?>,
        listofValue: LinkedHashMap<String, Any?>,
    ): Result<Map<String, Any?>> =
        withContext(Dispatchers.IO) {
            // runCatching wraps the merged map in a success.
            runCatching {
                // Explicit values take precedence over the named entries.
                val keys = (listofName.keys + listofValue.keys).distinct()
                // containsKey is used rather than a null check, so a value map entry of null still
                // wins. For example, name {a:"1", b:null} with value {b:2, a:null} gives {a:null,
                // b:2}.
                keys.associateWith { key ->
                    if (listofValue.containsKey(key)) listofValue[key] else listofName[key]
                }
            }
        }

    /**
     * A bodiless read from wallet_econ.php.
     */
    suspend fun getB2bInfo(): Result<B2bInfo> =
        request("wallet_econ.php?a=b2b", null, B2bInfo.serializer())

    /** Sends an action for a follow request to account.php?a=follow_requests. */
    suspend fun getFollowRequests(userId: Int, action: String): Result<FollowRequestsResponse> {
        // The key order in the body is action, then id.
        val body = toJsonObject("action" to action, "id" to userId)
        return request(
            path = "account.php?a=follow_requests",
            body = body,
            serializer = FollowRequestsResponse.serializer(),
        )
    }

    /** Sends a reaction of the given type to a post via home.php?a=react. */
    suspend fun react(postId: Int, type: String): Result<ReactResponse> {
        // The reaction type is sent as a string, and the post id as a number.
        val body = toJsonObject("post_id" to postId, "type" to type)
        return request(
            path = "home.php?a=react",
            body = body,
            serializer = ReactResponse.serializer(),
        )
    }

    /**
     * A bodiless read from biz.php.
     */
    suspend fun getSupport(): Result<SupportResponse> =
        request("biz.php?a=support", null, SupportResponse.serializer())

    /** Loads badges from me.php?a=badges. */
    suspend fun getBadges(): Result<Badges> =
        request("me.php?a=badges", null, Badges.serializer())

    /** Geographic lookup by country, state and query. */
    suspend fun getGeo(country: String?, state: String?, q: String?, top: Int): Result<GeoResponse> {
        // A null country, state or q is left out of the body. top is always sent, including 0.
        val body = toJsonObject("country" to country, "state" to state, "q" to q, "top" to top)
        return request("account.php?a=geo", body, GeoResponse.serializer())
    }

    /** Wallet records for a currency. */
    suspend fun getRecords(before: Int, cur: String?): Result<Records> =
        request(
            "wallet_econ.php?a=records" + (cur?.let { "&cur=$it" } ?: "") + "&before=$before",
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
        // Shares pay.php?a=wallet with requestCashout. The "redeem_card" action picks this
        // operation.
        val body = toJsonObject("action" to "redeem_card", "code" to code)
        // The body drops cached pay.php replies before the code is sent.
        return request("pay.php?a=wallet", body, RedeemResult.serializer())
    }

    /**
     * The same settings path as totpSetup and totpEnable, with "what" set to "totp_disable".
     */
    suspend fun disableTotp(code: String): Result<Basic> {
        // A confirmation code goes with the disable request.
        val body = toJsonObject("what" to "totp_disable", "code" to code)
        return request("social.php?a=settings", body, Basic.serializer())
    }


    /**
     * The OTP action name comes from the caller, and the same endpoint serves every such action.
     */
    suspend fun verifyOtp(
        action: String,
        code: String
    ): Result<OtpStatus> {
        // <summary>Run the given OTP action with the code.</summary>
        return request(
            "account.php?a=otp",
            toJsonObject("action" to action, "code" to code),
            OtpStatus.serializer()
        )
    }

    /**
     * All three fields are sent as strings. The reply is decoded as the caller's profile,
     * MeResponse.
     */
    suspend fun onboardUser(
        country: String,
        dob: String,
        gender: String
    ): Result<MeResponse> {
        // <summary>Save onboarding details.</summary>
        return request(
            "auth.php?a=onboard",
            toJsonObject("country" to country, "dob" to dob, "gender" to gender),
            MeResponse.serializer()
        )
    }

    /**
     * No body, so the discover reply may come from the cache.
     */
    suspend fun fetchDiscover(): Result<DiscoverResponse> {
        // <summary>Fetch the discover feed.</summary>
        return request(
            "social.php?a=discover",
            null,
            DiscoverResponse.serializer()
        )
    }

    /**
     * The extra pairs follow "act" and can override it.
     */
    suspend fun fetchDistributor(
        act: String,
        vararg params: Pair<String, Any?>
    ): Result<DistributorResponse> {
        // <summary>Run a distributor desk action with its extra parameters.</summary>
        return request(
            "biz.php?a=distributor",
            toJsonObject("act" to act, *params),
            DistributorResponse.serializer()
        )
    }

    /**
     * Sends {} rather than null, so cached me.php replies such as "me.php?a=notifications" are
     * dropped and the next fetchNotifications reaches the server.
     */
    suspend fun clearNotifications(): Result<MeResponse> {
        // <summary>Clear all notifications.</summary>
        return request(
            "me.php?a=notif_clear",
            toJsonObject(),
            MeResponse.serializer()
        )
    }

    /**
     * A bodiless read from social.php.
     */
    suspend fun fetchPasswordMode(): Result<PasswordMode> {
        // <summary>Fetch the password mode.</summary>
        return request(
            "social.php?a=password_mode",
            null,
            PasswordMode.serializer()
        )
    }

    /**
     * All four values are sent as JSON numbers. The body also drops every cached social.php reply,
     * threads included.
     */
    suspend fun sendDmGiftNote(
        threadId: Int,
        receiverId: Int,
        giftId: Int,
        qty: Int
    ): Result<DmGiftNote> {
        // <summary>Post a gift note inside a dm thread.</summary>
        return request(
            "social.php?a=dm_gift_note",
            toJsonObject(
                "thread_id" to threadId,
                "receiver_id" to receiverId,
                "gift_id" to giftId,
                "qty" to qty
            ),
            DmGiftNote.serializer()
        )
    }

    /**
     * The body drops cached wallet_econ.php replies, among them "wallet_econ.php?a=rr_orders", so
     * the next fetchRrOrders reaches the server.
     */
    suspend fun createRrOrder(
        packId: Int,
        resellerId: Int,
        qp: Int
    ): Result<RrOrderResult> {
        // <summary>Place a reseller order.</summary>
        return request(
            "wallet_econ.php?a=rr_order",
            toJsonObject("pack_id" to packId, "reseller_id" to resellerId, "qp" to qp),
            RrOrderResult.serializer()
        )
    }

    /**
     * A bodiless read that may be served from the cache.
     */
    suspend fun fetchRrOrders(): Result<RrOrders> {
        // <summary>Fetch the user's reseller orders</summary>
        return request(
            "wallet_econ.php?a=rr_orders",
            null,
            RrOrders.serializer()
        )
    }

    /**
     * A bodiless read that may be served from the cache.
     */
    suspend fun fetchRrIncoming(): Result<RrIncoming> {
        // <summary>Fetch incoming reseller orders</summary>
        return request(
            "wallet_econ.php?a=rr_incoming",
            null,
            RrIncoming.serializer()
        )
    }

    /**
     * The order id travels in the query, so each order's detail has its own cache key.
     */
    suspend fun fetchRrOrderDetail(orderId: Int): Result<RrOrderDetail> {
        // <summary>A single reseller order's detail</summary>
        return request(
            "wallet_econ.php?a=rr_order_detail&order_id=$orderId",
            null,
            RrOrderDetail.serializer()
        )
    }

    /**
     * A bodiless read of the saved payout details.
     */
    suspend fun fetchRrPayInfo(): Result<RrPayInfoResp> {
        // <summary>Reseller payout details</summary>
        return request(
            "wallet_econ.php?a=rr_payinfo",
            null,
            RrPayInfoResp.serializer()
        )
    }

    /**
     * orEmpty keeps every key in the body. A null field would otherwise be dropped by toJsonObject
     * and not sent as empty.
     */
    suspend fun saveRrPayInfo(info: RrPayInfo): Result<RrAct> {
        // <summary>Save reseller payout details; missing fields are sent empty</summary>
        return request(
            "wallet_econ.php?a=rr_payinfo_save",
            toJsonObject(
                "upi_id" to info.upi_id.orEmpty(),
                "holder_name" to info.holder_name.orEmpty(),
                "bank_name" to info.bank_name.orEmpty(),
                "account_no" to info.account_no.orEmpty(),
                "ifsc" to info.ifsc.orEmpty(),
                "note" to info.note.orEmpty()
            ),
            RrAct.serializer()
        )
    }

    /**
     * A bodiless read that clearNotifications invalidates through its empty body.
     */
    suspend fun fetchNotifications(): Result<NotificationsResponse> {
        // <summary>Fetch the notifications.</summary>
        return request(
            "me.php?a=notifications",
            null,
            NotificationsResponse.serializer()
        )
    }

    /**
     * ok becomes 1 or 0. detail keeps at most its first 480 characters. version_code and
     * version_name are fixed literals written here, not read from the package.
     */
    suspend fun sendDevTestStep(
        run: String,
        step: String,
        ok: Boolean,
        detail: String
    ): Result<Basic> {
        // <summary>Report one dev-test step together with the app version and device model.</summary>
        return request(
            "devtest.php?a=step",
            toJsonObject(
                "run" to run,
                "step" to step,
                "ok" to if (ok) 1 else 0,
                "detail" to detail.take(480),
                "version_code" to 302,
                "version_name" to "0.44.72",
                "device" to Build.MODEL
            ),
            Basic.serializer()
        )
    }

    /**
     * The uid is sent as a JSON number.
     */
    suspend fun acceptDmRequest(uid: Int): Result<Basic> {
        // <summary>Accept a pending dm request.</summary>
        return request(
            "social.php?a=dm_accept",
            toJsonObject("uid" to uid),
            Basic.serializer()
        )
    }


    /**
     * status goes into the query unencoded, so each status value has its own cache key.
     */
    @JvmName("adminReports")
    suspend fun adminReports(status: String): Result<AdminReportsResponse> =
        request("admin.php?a=reports&status=$status", null, AdminReportsResponse.serializer())

    /**
     * The reply is decoded as MeResponse.
     */
    @JvmName("setDob")
    suspend fun setDob(dob: String): Result<MeResponse> =
        request("account.php?a=dob_set", toJsonObject("dob" to dob), MeResponse.serializer())

    /**
     * Same pattern as the other action calls: "action" first, with varargs able to override it.
     */
    @JvmName("postAction")
    suspend fun postAction(action: String, vararg params: Pair<String, Any?>): Result<PostActResponse> =
        request(
            "home.php?a=post_act",
            toJsonObject("action" to action, *params),
            PostActResponse.serializer(),
        )

    /**
     * A body is present, so cached account.php replies, including the sessions list, are dropped.
     */
    @JvmName("revokeSession")
    suspend fun revokeSession(id: Int): Result<Basic> =
        request("account.php?a=session_revoke", toJsonObject("id" to id), Basic.serializer())

    /**
     * status is unencoded in the query, as in adminReports.
     */
    @JvmName("adminVerifications")
    suspend fun adminVerifications(status: String): Result<AdminVerificationsResponse> =
        request("admin.php?a=verifications&status=$status", null, AdminVerificationsResponse.serializer())

    /**
     * All three values are required strings and always appear in the body.
     */
    @JvmName("changeEmail")
    suspend fun changeEmail(email: String, emailProof: String, password: String): Result<MeResponse> =
        request(
            "account.php?a=email_change",
            toJsonObject("email" to email, "email_proof" to emailProof, "password" to password),
            MeResponse.serializer(),
        )

    /**
     * Both the post id and the after cursor are in the query, so each page is a separate cache
     * key.
     */
    @JvmName("postComments")
    suspend fun postComments(postId: Int, after: Int): Result<CommentsResponse> =
        request("social.php?a=post_comments&id=$postId&after=$after", null, CommentsResponse.serializer())

    /**
     * A bodiless read of account.php.
     */
    @JvmName("sessions")
    suspend fun sessions(): Result<SessionsResponse> =
        request("account.php?a=sessions", null, SessionsResponse.serializer())

    /**
     * biz.php?a=ads also serves createAd, fetchServe, sendAdEvent and getGuidelines. The body's
     * action picks the operation.
     */
    @JvmName("ads")
    suspend fun ads(action: String, vararg params: Pair<String, Any?>): Result<AdsResponse> =
        request(
            "biz.php?a=ads",
            toJsonObject("action" to action, *params),
            AdsResponse.serializer(),
        )

    /**
     * citrine is a Long and stays a JSON number, so values above the Int range are sent exactly.
     */
    suspend fun exchangeCitrine(citrine: Long): Result<CxResult> =
        request("wallet_econ.php?a=exchange", toJsonObject("citrine" to citrine), CxResult.serializer())

    /**
     * The post id in the query gives each post its own cache key.
     */
    @JvmName("postDetail")
    suspend fun postDetail(id: Int): Result<PostDetailResponse> =
        request("social.php?a=post&id=$id", null, PostDetailResponse.serializer())

    @JvmName("revokeOtherSessions")
    suspend fun revokeOtherSessions(): Result<Basic> =
        request("account.php?a=sessions_revoke_others", null, Basic.serializer())

    /**
     * "act" first, followed by the caller's pairs.
     */
    suspend fun agency(act: String, vararg params: Pair<String, Any?>): Result<AgencyResponse> =
        request(
            "biz.php?a=agency",
            toJsonObject("act" to act, *params),
            AgencyResponse.serializer(),
        )

    /**
     * Sends an empty object, so cached account.php replies are dropped before the export request.
     */
    suspend fun exportAccount(): Result<ExportResponse> =
        request("account.php?a=export", toJsonObject(), ExportResponse.serializer())

    suspend fun createPost(
        photos: ArrayList<ByteArray>,
        caption: String,
        location: String,
        privacy: String,
        commentsWho: String,
    ): Result<IdResult> {
        // These go to requestWithParams as plain text fields beside the photo parts.
        val fields = mapOf(
            "caption" to caption,
            "location" to location,
            "privacy" to privacy,
            "comments_who" to commentsWho,
        )
        // En fazla 10 fotoğraf; ilk parça "photo", sonrakiler "photo2", "photo3"… adını alır.
        val files = photos.take(10).mapIndexed { index, bytes ->
            val name = if (index == 0) "photo" else "photo${index + 1}"
            // File names count from 1 regardless of part name. For example, three photos give
            // photo/post1.jpg, photo2/post2.jpg and photo3/post3.jpg, and an eleventh photo is not
            // sent.
            name to ("post${index + 1}.jpg" to bytes)
        }.toMap()
        // As a multipart call this does not go through request, so cached home.php and social.php
        // replies stay in place.
        return requestWithParams("social.php?a=post_new", fields, files, IdResult.serializer())
    }

    /**
     * A bodiless read. Its path matches the settings-changing calls, which all send bodies.
     */
    suspend fun settings(): Result<SettingsResponse> =
        request("social.php?a=settings", null, SettingsResponse.serializer())

    /**
     * The same path as loadAgency. Here the caller's action and pairs fill the body.
     */
    suspend fun agencyState(action: String, vararg params: Pair<String, Any?>): Result<AgencyState> =
        request(
            "social.php?a=agency",
            toJsonObject("action" to action, *params),
            AgencyState.serializer(),
        )

    // Endpoint functions build request bodies and hand them to the shared request path.
    @JvmName("request")
    suspend fun <T> request(
        path: String,
        body: JsonObject?,
        serializer: KSerializer<T>,
    ): Result<T> {
        // The cache is only consulted when CachePolicy accepts this body and path. Otherwise the
        // call skips straight to invalidation and the network.
        if (CachePolicy.isCacheablePath(body, path)) {
            // Pairs the cached value with a freshness flag. For example, an entry stored 30000 ms
            // ago is fresh, and one stored 50000 ms ago is stale, since the limit is 45000 ms.
            val cached = CachePolicy.cache[path]?.let { entry ->
                entry.value to (System.currentTimeMillis() - entry.at < 45000L)
            }
            // A cache hit returns here. Neither the invalidation below nor a network call happens
            // for it.
            if (cached != null) {
                // A stale entry is still served; it is refreshed in the background at most every 3 s per path.
                if (!cached.second) {
                    // The refresh throttle is tracked per path, using the same clock as the
                    // freshness check.
                    val now = System.currentTimeMillis()
                    // The inFlight map here holds the time of the last refresh started for each
                    // path.
                    val lastRefresh = CachePolicy.inFlight
                    // For example, a stale hit at 50000 ms with no earlier refresh starts one,
                    // since 50000 - 0 is at least 3000. A second stale hit at 51000 ms does not,
                    // since only 1000 ms have passed.
                    if (now - (lastRefresh[path] ?: 0L) >= 3000L) {
                        // The time is recorded before launching, so a hit arriving while the
                        // refresh is still running is already throttled.
                        lastRefresh[path] = now
                        // The refresh runs in scope with a null body and its Result is ignored
                        // here. The caller still gets the stale value straight away.
                        scope.launch { requestJson(path, null, serializer) }
                    }
                }
                // Entries hold values of any type, so each path must always be requested with the
                // same serializer; otherwise this cast passes and the value fails later where it
                // is used.
                @Suppress("UNCHECKED_CAST")
                return Result.success(cached.first as T)
            }
        }
        // Reached on a cache miss or for an uncacheable call. Only calls that send a body clear
        // entries.
        if (body != null) {
            // A request with a body drops every cached response of the same script.
            val prefix = path.substringBefore('?')
            // For example, "home.php?a=react" gives the prefix "home.php", which matches
            // "home.php?a=feed&before=10". The matching keys are collected into a list first, so
            // the key set is not changed while it is being iterated.
            val stale = CachePolicy.cache.keys.filter { it.startsWith(prefix, false) }
            // Entries are removed before the request is sent, whether or not it later succeeds.
            for (key in stale) {
                CachePolicy.cache.remove(key)
            }
        }
        // Every call that was not served from the cache ends here on the IO dispatcher.
        return requestJson(path, body, serializer)
    }

    // --- endpoints ---
    @JvmName("fetchBasic")
    suspend fun fetchBasic(path: String, vararg params: Pair<String, Any?>): Result<Basic> =
        request(path, toJsonObject(*params), Basic.serializer())

    /**
     * A bodiless read from me.php.
     */
    @JvmName("fetchWallet")
    suspend fun fetchWallet(): Result<WalletResponse> =
        request("me.php?a=wallet", null, WalletResponse.serializer())

    /**
     * A bodiless read of the wallet from wallet_econ.php.
     */
    suspend fun fetchWalletEcon(): Result<WalletEcon> =
        request("wallet_econ.php?a=wallet", null, WalletEcon.serializer())

    /**
     * on becomes the number 1 or 0 in the body.
     */
    @JvmName("fetchBook")
    suspend fun fetchBook(id: Int, on: Boolean): Result<BookResult> =
        request("more.php?a=book", toJsonObject("id" to id, "on" to if (on) 1 else 0), BookResult.serializer())

    /**
     * "action" first, then extra pairs, which can override it.
     */
    @JvmName("fetchVip")
    suspend fun fetchVip(action: String, vararg extra: Pair<String, Any?>): Result<VipStatus> =
        request("more.php?a=vip", toJsonObject("action" to action, *extra), VipStatus.serializer())

    /**
     * A bodiless read from more.php.
     */
    @JvmName("fetchVisitors")
    suspend fun fetchVisitors(): Result<VisitorsResponse> =
        request("more.php?a=visitors", null, VisitorsResponse.serializer())

    /**
     * box is placed in the query unencoded.
     */
    @JvmName("fetchInbox")
    suspend fun fetchInbox(box: String): Result<InboxResponse> =
        request("social.php?a=inbox&box=$box", null, InboxResponse.serializer())

    /**
     * tab is placed in the query unencoded, with one cache key per tab.
     */
    @JvmName("fetchLeaderboard")
    suspend fun fetchLeaderboard(tab: String): Result<LeaderboardResponse> =
        request("biz.php?a=leaderboard&tab=$tab", null, LeaderboardResponse.serializer())

    /**
     * days is placed in the query, so each range is a separate cache key.
     */
    @JvmName("fetchInsights")
    suspend fun fetchInsights(days: Int): Result<Insights> =
        request("biz.php?a=insights&days=$days", null, Insights.serializer())

    /**
     * getRole reads the caller's role from this same reply.
     */
    @JvmName("fetchRoom")
    suspend fun fetchRoom(id: Int): Result<RoomEntry> =
        request("rooms.php?a=room&id=$id", null, RoomEntry.serializer())

    /**
     * The caller's role in a room as the room entry reports it ("owner" for the host), or null when
     * the room cannot be loaded.
     */
    suspend fun getRole(roomId: Int): String? =
        fetchRoom(roomId).getOrNull()?.me?.role

    /**
     * One social.php endpoint serves every call action. The action string picks which.
     */
    suspend fun callAction(action: String, vararg extra: Pair<String, Any?>): Result<CallResult> =
        request("social.php?a=call", toJsonObject("action" to action, *extra), CallResult.serializer())

    /**
     * The body starts with action and room_id. Extra pairs can override either.
     */
    @JvmName("fetchLudo")
    suspend fun fetchLudo(action: String, roomId: Int, vararg extra: Pair<String, Any?>): Result<LudoResponse> =
        request("room.php?a=ludo", toJsonObject("action" to action, "room_id" to roomId, *extra), LudoResponse.serializer())

    /**
     * The pin is sent as a string, not a number, so leading zeros are kept.
     */
    @JvmName("pinRoom")
    suspend fun pinRoom(id: Int, pin: String): Result<Basic> =
        request("rooms.php?a=pin", toJsonObject("id" to id, "pin" to pin), Basic.serializer())

    /**
     * The action picks the operation, and the reply is the resulting verification state.
     */
    @JvmName("setHostVideo")
    suspend fun setHostVideo(action: String): Result<HostVerifyState> =
        request("account.php?a=host_video", toJsonObject("action" to action), HostVerifyState.serializer())

    /**
     * The lifecycle is read at the time the body is built, so bg reflects the moment of each ping.
     * The flags all go as 1 or 0.
     */
    @JvmName("pingRoom")
    suspend fun pingRoom(roomId: Int, isSpeaker: Boolean, isCam: Boolean): Result<Basic> =
        request(
            "room.php?a=ping",
            toJsonObject(
                "room_id" to roomId,
                "is_speaker" to if (isSpeaker) 1 else 0,
                "is_cam" to if (isCam) 1 else 0,
                // bg is 1 while no activity of the app is started, i.e. the app is in the background.
                "bg" to if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) 1 else 0,
            ),
            Basic.serializer(),
        )

    // --- Auth ---

    suspend fun login2fa(challenge: String, code: String): Result<AuthResponse> =
        request("auth.php?a=login_2fa", toJsonObject("challenge" to challenge, "code" to code, "device" to android.os.Build.MODEL), AuthResponse.serializer())

    // --- Rooms ---

    suspend fun getRooms(filter: String, cat: String, cc: String): Result<RoomsResponse> {
        // Page size from QxConfig, 30 by default.
        val l = QxConfig.limit("rooms_page", 30)
        // filter, cat and cc are put into the query unencoded.
        return request("rooms.php?a=list&filter=$filter&cat=$cat&cc=$cc&limit=$l", null, RoomsResponse.serializer())
    }

    // --- More tab ---

    suspend fun getZoo(sort: String): Result<ZooResponse> = request("more.php?a=zoo&sort=$sort", null, ZooResponse.serializer())

    /**
     * Collects "action" followed by the caller's pairs into one list for toJsonObject.
     */
    suspend fun zooAction(action: String, vararg pairs: Pair<String, Any?>): Result<ZooActionResult> {
        val all = ArrayList<Pair<String, Any?>>(2 + pairs.size)
        // "action" is added first, so a pair named "action" in pairs replaces it.
        all.add("action" to action); all.addAll(pairs)
        // The list is spread back into varargs.
        return request("more.php?a=zoo_action", toJsonObject(*all.toTypedArray()), ZooActionResult.serializer())
    }

    // --- Home ---

    suspend fun pinComment(commentId: Int, on: Boolean): Result<Basic> =
        request("home.php?a=comment_pin", toJsonObject("comment_id" to commentId, "on" to (if (on) 1 else 0)), Basic.serializer())
    /**
     * on becomes 1 or 0, as in pinComment above.
     */
    suspend fun setMute(uid: Int, on: Boolean): Result<Basic> =
        request("home.php?a=mute", toJsonObject("uid" to uid, "on" to (if (on) 1 else 0)), Basic.serializer())

    /**
     * A bodiless read. logout and bioDisable send bodies to auth.php and so drop its cached copy.
     */
    suspend fun getMe(): Result<MeResponse> = request("auth.php?a=me", null, MeResponse.serializer())
    /**
     * The empty body {} drops every cached auth.php reply, including the one from getMe.
     */
    suspend fun logout(): Result<Basic> = request("auth.php?a=logout", toJsonObject(), Basic.serializer())
    /**
     * The password is the only field sent.
     */
    suspend fun deleteAccount(password: String): Result<MsgResult> =
        request("account.php?a=delete", toJsonObject("password" to password), MsgResult.serializer())

    /**
     * Uses the same path and action as createPackageOrder. Only the id key, econ_pack_id here,
     * tells them apart.
     */
    suspend fun createEconPackOrder(econPackId: Int): Result<RzpOrder> = request(
        "pay.php?a=payment",
        toJsonObject("action" to "create_razorpay_order", "econ_pack_id" to econPackId),
        RzpOrder.serializer(),
    )

    /**
     * The id goes under pkg_id, the key verifyPayment also sends.
     */
    suspend fun createPackageOrder(pkgId: Int): Result<RzpOrder> = request(
        "pay.php?a=payment",
        toJsonObject("action" to "create_razorpay_order", "pkg_id" to pkgId),
        RzpOrder.serializer(),
    )

    // Posts form fields and files as multipart/form-data on the IO dispatcher.
    suspend fun <T> multipart(
        path: String,
        fields: Map<String, String>,
        files: Map<String, java.io.File>,
        serializer: KSerializer<T>,
    ): Result<T> = withContext(Dispatchers.IO) {
        // Any exception from opening, writing, reading or decoding becomes a failed Result.
        runCatching {
            // The boundary is made from the current time in milliseconds. It is used to open each
            // part and, with a "--" suffix, to close the body.
            val boundary = "----ApiClient" + System.currentTimeMillis()
            // java.net.URL needs an absolute URL, so path here must be a full address. This call
            // does not use the shared OkHttp client.
            val connection = java.net.URL(path).openConnection() as java.net.HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            // The boundary in this header must match the one written between the parts below.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            // use closes the stream once the closing boundary is written, which ends the request
            // body.
            connection.outputStream.use { out ->
                for ((name, value) in fields) {
                    // Each text field is written as its own part: the boundary line, a
                    // Content-Disposition header, a blank line, then the value.
                    out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n".toByteArray())
                }
                for ((name, file) in files) {
                    // Each file part takes its file name from the File itself and is typed as
                    // application/octet-stream.
                    out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"; filename=\"${file.name}\"\r\nContent-Type: application/octet-stream\r\n\r\n".toByteArray())
                    // Streams the file contents straight into the request body.
                    file.inputStream().use { it.copyTo(out) }
                    // A CRLF ends each file part before the next boundary.
                    out.write("\r\n".toByteArray())
                }
                // The boundary with a trailing "--" marks the end of the multipart body.
                out.write("--$boundary--\r\n".toByteArray())
            }
            // Reading inputStream throws an IOException for an HTTP error status, and runCatching
            // turns that into a failed Result.
            val text = connection.inputStream.bufferedReader().use { it.readText() }
            // The reply text is decoded with the shared json configuration.
            json.decodeFromString(serializer, text)
        }
    }

    /**
     * A bodiless read of the reseller home data.
     */
    suspend fun getRr(): Result<RrHome> = request("wallet_econ.php?a=rr", null, RrHome.serializer())

    /**
     * verified is sent as the string "1", not a number, along with the delivery pin.
     */
    suspend fun deliverRr(
        orderId: Int,
        pin: String,
    ): Result<RrAct> = request(
        "wallet_econ.php?a=rr_deliver",
        toJsonObject("order_id" to orderId, "verified" to "1", "pin" to pin),
        RrAct.serializer(),
    )

    /**
     * Only the order id is sent.
     */
    suspend fun declineRr(orderId: Int): Result<RrAct> =
        request("wallet_econ.php?a=rr_decline", toJsonObject("order_id" to orderId), RrAct.serializer())

    /**
     * Has the same body shape as declineRr, but goes to the cancel action.
     */
    suspend fun cancelRr(orderId: Int): Result<RrAct> =
        request("wallet_econ.php?a=rr_cancel", toJsonObject("order_id" to orderId), RrAct.serializer())

    /**
     * The path has no query, so when this request drops cached replies the prefix is "crash.php".
     */
    suspend fun reportCrash(report: String): Result<Basic> =
        request("crash.php", toJsonObject("report" to report, "model" to android.os.Build.MODEL), Basic.serializer())

    // Suspend calls to the server endpoints for ads, direct messages, payouts,
    // the wallet, phone confirmation and login.

    // ==========================================================================================
    // Ads — create ad with optional image upload
    // ==========================================================================================

    suspend fun createAd(params: Map<String, Any?>, imageBytes: ByteArray? = null): Result<AdsResponse> {
        // With image bytes the ad goes out as multipart, where each param value becomes its
        // toString() and nulls are dropped. Without them it goes as JSON.
        return if (imageBytes != null) {
            // Map addition puts "action" to "create" last, so it replaces any "action" key already
            // in params.
            uploadFile(
                "biz.php?a=ads",
                params + ("action" to "create"),
                "image",
                "ad.jpg",
                imageBytes,
                AdsResponse.serializer(),
            )
        } else {
            // The merged map is turned into pairs for toJsonObject. Unlike the upload branch, this
            // path goes through request and its cache invalidation.
            request(
                "biz.php?a=ads",
                toJsonObject(*(params + ("action" to "create")).entries.map { it.key to it.value }.toTypedArray()),
                AdsResponse.serializer(),
            )
        }
    }

    // ==========================================================================================
    // Ads serving and ad events
    // ==========================================================================================

    /**
     * Fetches the next ad to show for a given format.
     *
     * @param format The ad format requested.
     * @param lat    Optional latitude.
     * @param lng    Optional longitude.
     */
    suspend fun fetchServe(format: String, lat: Double?, lng: Double?): Result<ServeResponse> {
        // A null lat or lng is left out of the body. Given values stay JSON numbers.
        return request(
            "biz.php?a=ads",
            toJsonObject(
                "action" to "serve",
                "format" to format,
                "lat"    to lat,
                "lng"    to lng,
            ),
            ServeResponse.serializer(),
        )
    }

    /**
     * Reports an ad event for a campaign.
     *
     * @param campaignId  The campaign the event belongs to.
     * @param action      The event name, sent as the request action.
     */
    suspend fun sendAdEvent(campaignId: Int, action: String): Result<AdEventResponse> {
        // The event name is sent as the action itself, so each event type is a separate action on
        // the same ads endpoint.
        return request(
            "biz.php?a=ads",
            toJsonObject(
                "action"      to action,
                "campaign_id" to campaignId,
            ),
            AdEventResponse.serializer(),
        )
    }

    // ==========================================================================================
    // Auth helpers
    // ==========================================================================================

    suspend fun loginWithPhone(idToken: String): Result<AuthResponse> {
        // device model tag
        val deviceInfo = Build.MODEL
        // The same body shape as googleLogin, sent to the phone login action.
        return request(
            "auth.php?a=phone_login",
            toJsonObject(
                "id_token" to idToken,
                "device"   to deviceInfo,
            ),
            AuthResponse.serializer(),
        )
    }

    // ==========================================================================================
    // Account — phone confirmation
    // ==========================================================================================

    suspend fun confirmPhone(firebaseToken: String): Result<PhoneState> =
        request(
            "account.php?a=phone",
            toJsonObject(
                "act"  to "confirm",
                "code" to firebaseToken,
            ),
            PhoneState.serializer(),
        )

    // ==========================================================================================
    // Direct messages
    // ==========================================================================================

    suspend fun pollDm(threadId: Int, since: Int): Result<DmPollResponse> =
        request(
            "social.php?a=dm_poll&thread_id=$threadId&since=$since",
            null,
            DmPollResponse.serializer(),
        )

    /**
     * The parameter names differ from the keys: reasonCode goes under "reason" and notes under
     * "note".
     */
    suspend fun reportDm(threadId: Int, reasonCode: String, notes: String): Result<Basic> =
        request(
            "social.php?a=dm_report",
            toJsonObject(
                "thread_id" to threadId,
                "reason"    to reasonCode,
                "note"      to notes,
            ),
            Basic.serializer(),
        )

    /**
     * The message id is sent as a number, and the emoji as a string.
     */
    suspend fun reactToDm(msgId: Int, emoji: String): Result<DmReactResult> =
        request(
            "social.php?a=dm_react",
            toJsonObject(
                "msg_id" to msgId,
                "emoji"  to emoji,
            ),
            DmReactResult.serializer(),
        )

    /**
     * The thread id travels in the query, one cache key per thread.
     */
    suspend fun getDmReactions(threadId: Int): Result<DmReactionsResponse> =
        request(
            "social.php?a=dm_reactions&thread_id=$threadId",
            null,
            DmReactionsResponse.serializer(),
        )

    // ==========================================================================================
    // Wallet
    // ==========================================================================================

    /**
     * Saves the payout details.
     */
    suspend fun setPayoutDetails(
        name: String,
        pan: String,
        method: String,
        account: String,
    ): Result<Basic> =
        request(
            "pay.php?a=wallet",
            toJsonObject(
                "action"  to "payout_details",
                "name"    to name,
                "pan"     to pan,
                "method"  to method,
                "account" to account,
            ),
            Basic.serializer(),
        )

    // ==========================================================================================
    // Cash Payouts
    // ==========================================================================================

    suspend fun getPayState(): Result<PayState> =
        request(
            "pay.php?a=state",
            null,
            PayState.serializer(),
        )

    /**
     * A bodiless read from wallet_econ.php.
     */
    suspend fun getRrPinStatus(): Result<RrPinStatus> =
        request(
            "wallet_econ.php?a=rr_pin_status",
            null,
            RrPinStatus.serializer(),
        )

    /**
     * A null oldPin drops "old_pin" from the body. Both new pin fields are always sent.
     */
    suspend fun setRrPin(
        pin: String,
        pin2: String,
        oldPin: String? = null,
    ): Result<RrAct> =
        request(
            "wallet_econ.php?a=rr_pin_set",
            toJsonObject(
                "pin"     to pin,
                "pin2"    to pin2,
                "old_pin" to oldPin,
            ),
            RrAct.serializer(),
        )

    /**
     * The pack and quantity are both in the query, so each pair has its own cache key.
     */
    suspend fun getRrResellers(packId: Int, qp: Int): Result<RrResellers> =
        request(
            "wallet_econ.php?a=rr_resellers&pack_id=$packId&qp=$qp",
            null,
            RrResellers.serializer(),
        )

    /**
     * The payment reference is sent as a string next to the order id.
     */
    suspend fun submitRrRef(orderId: Int, payRef: String): Result<RrAct> =
        request(
            "wallet_econ.php?a=rr_submit_ref",
            toJsonObject(
                "order_id" to orderId,
                "pay_ref"  to payRef,
            ),
            RrAct.serializer(),
        )

    // ==========================================================================================
    // Guidelines
    // ==========================================================================================

    suspend fun getGuidelines(): Result<AdsResponse> =
        request(
            "biz.php?a=ads",
            toJsonObject("action" to "guidelines"),
            AdsResponse.serializer(),
        )

    // ── Room (room.php) ─────────────────────────────────────────────────────

    @JvmName("sendGift")
    suspend fun sendGift(
        giftId: Int,
        receiverId: Int,
        roomId: Int,
        qty: Int
    ): Result<GiftSendResult> =
        request(
            path = "room.php?a=gift",
            body = toJsonObject(
                "action" to "send_gift",
                "gift_id" to giftId,
                "receiver_id" to receiverId,
                "room_id" to roomId,
                "qty" to qty
            ),
            serializer = GiftSendResult.serializer()
        )

    // ── Admin moderation (admin.php) ────────────────────────────────────────

    suspend fun fetchApplications(status: String): Result<AdminApplicationsResponse> =
        request(
            path = "admin.php?a=applications&status=$status",
            body = null,
            serializer = AdminApplicationsResponse.serializer()
        )

    /**
     * id, act and note are always sent. An empty note goes as "".
     */
    @JvmName("decideApplication")
    suspend fun decideApplication(id: Int, act: String, note: String): Result<Basic> =
        request(
            path = "admin.php?a=application_decide",
            body = toJsonObject("id" to id, "act" to act, "note" to note),
            serializer = Basic.serializer()
        )

    /**
     * The same body shape as decideApplication, sent to the verification action.
     */
    @JvmName("decideVerification")
    suspend fun decideVerification(id: Int, act: String, note: String): Result<Basic> =
        request(
            path = "admin.php?a=verification_decide",
            body = toJsonObject("id" to id, "act" to act, "note" to note),
            serializer = Basic.serializer()
        )

    /**
     * The reply is decoded as ModResult, not Basic, unlike the other decide calls.
     */
    @JvmName("decideReport")
    suspend fun decideReport(
        refType: String,
        refId: Int,
        act: String,
        reason: String,
        note: String
    ): Result<ModResult> =
        request(
            path = "admin.php?a=report_decide",
            body = toJsonObject(
                "ref_type" to refType,
                "ref_id" to refId,
                "act" to act,
                "reason" to reason,
                "note" to note
            ),
            serializer = ModResult.serializer()
        )

    // ── Social / DM (social.php) ────────────────────────────────────────────

    @JvmName("unsendDm")
    suspend fun unsendDm(msgId: Int): Result<Basic> =
        request(
            path = "social.php?a=dm_unsend",
            body = toJsonObject("msg_id" to msgId),
            serializer = Basic.serializer()
        )

    /**
     * hours is an Int and is always present in the body.
     */
    @JvmName("setThreadAct")
    suspend fun setThreadAct(threadId: Int, act: String, hours: Int): Result<Basic> =
        request(
            path = "social.php?a=dm_thread_act",
            body = toJsonObject("thread_id" to threadId, "act" to act, "hours" to hours),
            serializer = Basic.serializer()
        )

    /**
     * The query is form-encoded, so "a b" becomes "a+b". Each search text is its own path.
     */
    @JvmName("search")
    suspend fun search(query: String): Result<SearchResponse> =
        request(
            path = "social.php?a=search&q=${URLEncoder.encode(query, "UTF-8")}",
            body = null,
            serializer = SearchResponse.serializer()
        )

    /**
     * The ids are turned into strings here because multipart fields are text. The msg_type "image"
     * sets this apart from sendDm on the same endpoint.
     */
    @JvmName("sendImageDm")
    suspend fun sendImageDm(
        threadId: Int,
        receiverId: Int,
        photo: ByteArray
    ): Result<DmSendResult> =
        requestWithParams(
            path = "social.php?a=dm_send",
            fields = mapOf(
                "thread_id" to threadId.toString(),
                "receiver_id" to receiverId.toString(),
                "msg_type" to "image"
            ),
            files = mapOf("image" to ("photo.jpg" to photo)),
            serializer = DmSendResult.serializer()
        )

    /**
     * A JSON call to the same dm_send action that sendImageDm uses as multipart, with msg_type
     * "text".
     */
    suspend fun sendDm(
        threadId: Int,
        receiverId: Int,
        body: String,
        replyToId: Int?
    ): Result<DmSendResult> =
        request(
            path = "social.php?a=dm_send",
            body = toJsonObject(
                "thread_id" to threadId,
                "receiver_id" to receiverId,
                "body" to body,
                "msg_type" to "text",
                // Non-positive reply ids are sent as null
                "reply_to_id" to replyToId?.takeIf { it > 0 }
            ),
            serializer = DmSendResult.serializer()
        )

    /**
     * Shares account.php?a=phone with confirmPhone and fetchPhone. The act value "start" here and
     * "confirm" there picks the step.
     */
    suspend fun checkPhone(phone: String): Result<PhoneState> =
        request(
            path = "account.php?a=phone",
            body = toJsonObject("act" to "start", "phone" to phone),
            serializer = PhoneState.serializer()
        )

    // ── Account / identity (auth.php, account.php) ──────────────────────────

    @JvmName("verifyPhone")
    suspend fun verifyPhone(idToken: String, password: String?): Result<MeResponse> =
        request(
            path = "auth.php?a=phone_verify",
            body = toJsonObject("id_token" to idToken, "password" to password),
            serializer = MeResponse.serializer()
        )

    /**
     * The bodiless form of the phone endpoint. It reads the state and sends no act.
     */
    suspend fun fetchPhone(): Result<PhoneState> =
        request(
            path = "account.php?a=phone",
            body = null,
            serializer = PhoneState.serializer()
        )

    // ── Home / feed (home.php) ──────────────────────────────────────────────

    @JvmName("fetchSaved")
    suspend fun fetchSaved(): Result<SavedResponse> =
        request(
            path = "home.php?a=saved",
            body = null,
            serializer = SavedResponse.serializer()
        )

    /**
     * A body is present, so the cached "home.php?a=saved" reply is dropped and fetchSaved reloads
     * it.
     */
    suspend fun savePost(postId: Int): Result<Basic> =
        request(
            path = "home.php?a=save",
            body = toJsonObject("post_id" to postId),
            serializer = Basic.serializer()
        )

    /**
     * A null orderId drops "order_id" from the body. The product and token are always sent.
     */
    @JvmName("verifyPurchase")
    suspend fun verifyPurchase(
        productId: String,
        purchaseToken: String,
        orderId: String?
    ): Result<PlayVerify> =
        request(
            path = "play.php?a=verify",
            body = toJsonObject(
                "product_id" to productId,
                "purchase_token" to purchaseToken,
                "order_id" to orderId
            ),
            serializer = PlayVerify.serializer()
        )

    // Suspending calls that load and send data for rooms, social features, premium, account, feed and stories.

    // ── PUBLIC API METHODS ────────────────────────────────────────────

    // GET download.php?info=1 at the host root: the newest app version for the update prompt.
    suspend fun getAppInfo(): Result<AppInfo> = AppInfoFetcher.fetch()

    /**
     * Looks up the API host once at launch, off the main thread, so the first request does not
     * wait for DNS. A failed lookup is ignored; each request resolves the host again anyway.
     */
    suspend fun resolve(context: Context): Result<Unit> = withContext(Dispatchers.IO) {
        // A failed lookup throws, typically UnknownHostException, which runCatching turns into a
        // failed Result. On success the addresses are discarded and Unit is returned.
        runCatching { client.dns.lookup(API_HOST); Unit }
    }

    // RequestDesc: method=config
    suspend fun loadConfig(): Result<AppConfig> = request(
        path = "config.php?a=config",
        body = null,
        AppConfig.serializer())// RequestDesc: method=fcm_config
    /**
     * A bodiless read from auth.php, dropped from the cache by any auth.php call with a body.
     */
    suspend fun loadFcmConfig(): Result<FcmConfig> = request(
        path = "auth.php?a=fcm_config",
        body = null,
        FcmConfig.serializer())// RequestDesc: method=feed
    /**
     * Only non-null cursors and non-blank filters are appended. For example, before=50,
     * since=null, tag="a b", place="" gives "home.php?a=feed&before=50&tag=a+b".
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
    /**
     * The token is sent as a plain string under "fcm_token".
     */
    suspend fun sendFcmToken(token: String): Result<Basic> = request(
        path = "auth.php?a=fcm",
        body = toJsonObject("fcm_token" to token),
        Basic.serializer())// RequestDesc: method=fav
    /**
     * on becomes 1 or 0, as in the other toggle calls.
     */
    suspend fun setRoomFavorite(roomId: Int, on: Boolean): Result<Basic> = request(
        path = "rooms.php?a=fav",
        body = toJsonObject("room_id" to roomId, "on" to if (on) 1 else 0),
        Basic.serializer())// RequestDesc: method=post_notif
    /**
     * on becomes 1 or 0.
     */
    suspend fun setPostNotifications(postId: Int, on: Boolean): Result<Basic> = request(
        path = "home.php?a=post_notif",
        body = toJsonObject("post_id" to postId, "on" to if (on) 1 else 0),
        Basic.serializer())// RequestDesc: method=stories
    /**
     * A bodiless read. Any social.php call with a body drops its cached copy.
     */
    suspend fun loadStories(): Result<StoriesResponse> = request(
        path = "social.php?a=stories",
        body = null,
        StoriesResponse.serializer())// RequestDesc: method=settings
    /**
     * entries is an array that is spread after "what", so a pair named "what" replaces it.
     */
    suspend fun updateSettings(what: String, entries: Array<out Pair<String, Any?>>): Result<SettingsResponse> = request(
        path = "social.php?a=settings",
        body = toJsonObject("what" to what, *entries),
        SettingsResponse.serializer())// RequestDesc: method=stage
    /**
     * "action" first, then the spread entries, which can override it.
     */
    suspend fun updateStage(action: String, entries: Array<out Pair<String, Any?>>): Result<StageState> = request(
        path = "account.php?a=stage",
        body = toJsonObject("action" to action, *entries),
        StageState.serializer())// RequestDesc: method=agency
    /**
     * Sends {} rather than null, so cached social.php replies are dropped before this load.
     * agencyState posts to the same path.
     */
    suspend fun loadAgency(): Result<AgencyState> = request(
        path = "social.php?a=agency",
        body = toJsonObject(),
        AgencyState.serializer())// RequestDesc: method=agency
    /**
     * A bodiless read of agency earnings from wallet_econ.php.
     */
    suspend fun loadAgencyEarnings(): Result<AgencyEarn> = request(
        path = "wallet_econ.php?a=agency",
        body = null,
        AgencyEarn.serializer())// RequestDesc: method=state
    /**
     * With creatorId 9 the path is "premium.php?a=state&creator=9". With null it is
     * "premium.php?a=state".
     */
    suspend fun loadPremiumState(creatorId: Int?): Result<PremiumState> = request(
        path = "premium.php?a=state" + creatorId?.let { "&creator=$it" }.orEmpty(),
        body = null,
        PremiumState.serializer())
    /**
     * kind is the premium.php action itself and is placed unencoded.
     */
    suspend fun loadSubList(kind: String): Result<SubList> = request(
        path = "premium.php?a=$kind",
        body = null,
        SubList.serializer())// RequestDesc: method=set
    /**
     * Both prices go as JSON numbers.
     */
    suspend fun setPremiumPrices(subPrice: Int, dmPrice: Int): Result<PremiumResult> = request(
        path = "premium.php?a=set",
        body = toJsonObject("sub_price" to subPrice, "dm_price" to dmPrice),
        PremiumResult.serializer())// RequestDesc: method=shows
    /**
     * country is sent as the cc query parameter, unencoded.
     */
    suspend fun loadShows(country: String): Result<ShowsResponse> = request(
        path = "more.php?a=shows&cc=$country",
        body = null,
        ShowsResponse.serializer())
    /**
     * The action goes only in the path. The body holds just the entries, and with none it is the
     * empty object {}.
     */
    suspend fun premiumAction(action: String, vararg entries: Pair<String, Any?>): Result<PremiumResult> = request(
        path = "premium.php?a=$action",
        body = toJsonObject(*entries),
        PremiumResult.serializer())

    // Runs its work on the IO dispatcher and hands back the result.
    suspend fun runOnIo(): Result<Unit> = withContext(Dispatchers.IO) {
        // The block is empty, so after the switch to IO the result is a success holding Unit.
        runCatching { }
    }

}


// The home feed with every filter left at its default: before pages back, since asks for newer
// posts only.
suspend fun ApiClient.getPosts(before: Int? = null, tag: String = "", place: String = "", since: Int? = null) = loadFeed(before, tag, place, since)

// A null "on" leaves the follow state unchanged and only reads it back.
suspend fun ApiClient.getPost(i: Int) = followUser(i, null)

// States of a country, or its cities matching a query.
suspend fun ApiClient.getStream(country: String, state: String? = null, query: String? = null, top: Int = 0) = getGeo(country, state, query, top)
