package app.api

import com.talvovia.app2.data.AdminApplicationsResponse
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.DmSendResult
import com.talvovia.app2.data.GiftSendResult
import com.talvovia.app2.data.MeResponse
import com.talvovia.app2.data.ModResult
import com.talvovia.app2.data.PhoneState
import com.talvovia.app2.data.PlayVerify
import com.talvovia.app2.data.SavedResponse
import com.talvovia.app2.data.SearchResponse
import java.net.URLEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/**
 * Every call wraps its outcome in a Result. Paths are relative and carry the action in the "a"
 * query parameter.
 */
object ApiClient {
    // ── Room (room.php) ─────────────────────────────────────────────────────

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
     * The body shape matches decideVerification; only the endpoint differs.
     */
    suspend fun decideApplication(id: Int, act: String, note: String): Result<Basic> =
        request(
            path = "admin.php?a=application_decide",
            body = toJsonObject("id" to id, "act" to act, "note" to note),
            serializer = Basic.serializer()
        )

    suspend fun decideVerification(id: Int, act: String, note: String): Result<Basic> =
        request(
            path = "admin.php?a=verification_decide",
            body = toJsonObject("id" to id, "act" to act, "note" to note),
            serializer = Basic.serializer()
        )

    /**
     * Unlike the other decide calls, this returns ModResult. The item is addressed by refType plus
     * refId rather than a single id.
     */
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

    suspend fun unsendDm(msgId: Int): Result<Basic> =
        request(
            path = "social.php?a=dm_unsend",
            body = toJsonObject("msg_id" to msgId),
            serializer = Basic.serializer()
        )

    suspend fun setThreadAct(threadId: Int, act: String, hours: Int): Result<Basic> =
        request(
            path = "social.php?a=dm_thread_act",
            body = toJsonObject("thread_id" to threadId, "act" to act, "hours" to hours),
            serializer = Basic.serializer()
        )

    /**
     * The query is URL-encoded as UTF-8 so spaces, "&" and "#" stay inside the q parameter.
     * URLEncoder turns a space into "+", so "a b" is sent as "a+b".
     */
    suspend fun search(query: String): Result<SearchResponse> =
        request(
            path = "social.php?a=search&q=${URLEncoder.encode(query, "UTF-8")}",
            body = null,
            serializer = SearchResponse.serializer()
        )

    /**
     * This goes to the same dm_send endpoint as sendDm, but as form fields plus a file through
     * requestWithParams. That is why the ids are sent as strings. The file name is always
     * "photo.jpg" and no reply id is sent.
     */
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
     * msg_type "text" separates this JSON send from the image send on the same endpoint.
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
     * This uses the same path as fetchPhone. The body with act "start" is what separates it from
     * the body-less read.
     */
    suspend fun checkPhone(phone: String): Result<PhoneState> =
        request(
            path = "account.php?a=phone",
            body = toJsonObject("act" to "start", "phone" to phone),
            serializer = PhoneState.serializer()
        )

    // ── Account / identity (auth.php, account.php) ──────────────────────────

    suspend fun verifyPhone(idToken: String, password: String): Result<MeResponse> =
        request(
            path = "auth.php?a=phone_verify",
            body = toJsonObject("id_token" to idToken, "password" to password),
            serializer = MeResponse.serializer()
        )

    /**
     * With no body, this only reads the phone state. checkPhone is the call that starts a change.
     */
    suspend fun fetchPhone(): Result<PhoneState> =
        request(
            path = "account.php?a=phone",
            body = null,
            serializer = PhoneState.serializer()
        )

    // ── Home / feed (home.php) ──────────────────────────────────────────────

    suspend fun fetchSaved(): Result<SavedResponse> =
        request(
            path = "home.php?a=saved",
            body = null,
            serializer = SavedResponse.serializer()
        )

    suspend fun savePost(postId: Int): Result<Basic> =
        request(
            path = "home.php?a=save",
            body = toJsonObject("post_id" to postId),
            serializer = Basic.serializer()
        )

    /**
     * orderId is nullable and is passed through as null when absent. productId and purchaseToken
     * are always sent.
     */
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
}
