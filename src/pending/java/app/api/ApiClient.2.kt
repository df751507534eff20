package api

import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.BizGetResponse
import com.talvovia.app2.data.BizMineResponse
import com.talvovia.app2.data.BlocksResponse
import com.talvovia.app2.data.ChatResult
import com.talvovia.app2.data.FeedResponse
import com.talvovia.app2.data.HostAgenciesResponse
import com.talvovia.app2.data.HostEarn
import com.talvovia.app2.data.RoomCreateResult
import com.talvovia.app2.data.RzpVerify
import com.talvovia.app2.data.UsernameResult
import kotlinx.serialization.KSerializer

// This file is one part of a larger class that wraps the server's HTTP endpoints.
// This part holds the request functions for business, account, social, room,
// payment and upload calls. It uses these members declared elsewhere in the class:
//   fun toJsonObject(vararg params: Pair<String, Any?>): JsonObject
//   suspend fun <T> request(path: String, body: JsonObject?, serializer: KSerializer<T>): Result<T>
//   suspend fun <T> requestWithParams(path: String, params: Map<String, Any?>, files: Map<String, Pair<String, ByteArray>>, serializer: KSerializer<T>): Result<T>
object ApiClient {
    /**
     * ── Business (biz.php a=business) ──────────────────
     * Sends `action` together with its params as the request body.
     */
    suspend fun bizAction(action: String, params: Array<Pair<String, Any?>> = emptyArray()): Result<BizGetResponse> = request(
        "biz.php?a=business",
        toJsonObject(*(listOf("action" to action) + params).toTypedArray()),
        BizGetResponse.serializer(),
    )
    /** The caller's own business entries (action "mine"). */
    suspend fun getMyBusiness(): Result<BizMineResponse> =
        request("biz.php?a=business", toJsonObject("action" to "mine"), BizMineResponse.serializer())
    // ── Username (social.php a=username / username_lock) ──────────────────
    /** Checks a username with the server. */
    suspend fun checkUsername(username: String): Result<UsernameResult> =
        request("social.php?a=username", toJsonObject("username" to username), UsernameResult.serializer())
    /** Locks the chosen username. */
    suspend fun lockUsername(): Result<UsernameResult> =
        request("social.php?a=username_lock", null, UsernameResult.serializer())
    // ── Account / settings (account.php) ──────────────────────────────────
    suspend fun getRestricts(): Result<BlocksResponse> = request("account.php?a=restricts", null, BlocksResponse.serializer())
    /**
     * Turns the restriction on or off for user `id`. The Boolean is encoded as 1 or 0, e.g.
     * setRestricted(12, true) sends { id: 12, on: 1 }, and the reply is parsed as Basic, not as
     * the list type getRestricts returns.
     */
    suspend fun setRestricted(id: Int, on: Boolean): Result<Basic> =
        request("account.php?a=restrict", toJsonObject("id" to id, "on" to if (on) 1 else 0), Basic.serializer())
    /**
     * Sends no body (null), so the path alone selects the call; its reply type is the same as
     * getRestricts and setBlocked.
     */
    suspend fun getBlocks(): Result<BlocksResponse> = request("account.php?a=blocks", null, BlocksResponse.serializer())
    /**
     * Unlike setRestricted, the reply is parsed with BlocksResponse.serializer(), the same type
     * getBlocks returns, so callers must not expect a Basic here. The flag goes as the number 1 or
     * 0 rather than a JSON boolean, e.g. setBlocked(7, false) sends { id: 7, on: 0 }.
     */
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
    suspend fun getRoomChat(action: String, roomId: Int, params: Array<Pair<String, Any?>> = emptyArray()): Result<ChatResult> =
        request(
            "room.php?a=chat",
            toJsonObject(*(listOf("action" to action, "room_id" to roomId) + params).toTypedArray()),
            ChatResult.serializer(),
        )
    /** Create a room from the compose form fields. */
    suspend fun createRoom(fields: Map<String, Any?>): Result<RoomCreateResult> =
        request("more.php?a=room_create", toJsonObject(*fields.entries.map { it.key to it.value }.toTypedArray()), RoomCreateResult.serializer())
    // ── Wallet / monetisation ─────────────────────────────────────────
    /** Host earnings, optionally for one track. */
    suspend fun getHostEarn(track: String): Result<HostEarn> =
        request("wallet_econ.php?a=host" + if (track.isNotEmpty()) "&track=$track" else "", null, HostEarn.serializer())
    /** Sends a Razorpay payment for verification. */
    suspend fun verifyPayment(orderId: String, paymentId: String, signature: String, pkgId: Int): Result<RzpVerify> =
        request("pay.php?a=payment", toJsonObject(
            "action" to "verify_razorpay",
            "razorpay_order_id" to orderId,
            "razorpay_payment_id" to paymentId,
            "razorpay_signature" to signature,
            "pkg_id" to pkgId,
        ), RzpVerify.serializer())
    // ── Uploads ───────────────────────────────────────────────────────────
    /** Multipart upload: `bytes` is sent as file `fileName` under form field `fieldName`. */
    suspend fun <T> uploadFile(
        path: String,
        params: Map<String, Any?>,
        fieldName: String,
        fileName: String,
        bytes: ByteArray,
        serializer: KSerializer<T>,
    ): Result<T> = requestWithParams(path, params,
        mapOf(fieldName to Pair(fileName, bytes)), serializer)
}
