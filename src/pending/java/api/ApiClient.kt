package api

import android.os.Build
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.DiscoverResponse
import com.talvovia.app2.data.DistributorResponse
import com.talvovia.app2.data.DmGiftNote
import com.talvovia.app2.data.MeResponse
import com.talvovia.app2.data.NotificationsResponse
import com.talvovia.app2.data.OtpStatus
import com.talvovia.app2.data.PasswordMode
import com.talvovia.app2.data.RrAct
import com.talvovia.app2.data.RrIncoming
import com.talvovia.app2.data.RrOrderDetail
import com.talvovia.app2.data.RrOrderResult
import com.talvovia.app2.data.RrOrders
import com.talvovia.app2.data.RrPayInfo
import com.talvovia.app2.data.RrPayInfoResp

/**
 * Each call pairs one endpoint path and its "a" action with the serializer its reply is decoded
 * by; a null body means the call sends no payload.
 */
object ApiClient {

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

    suspend fun fetchDiscover(): Result<DiscoverResponse> {
        // <summary>Fetch the discover feed.</summary>
        return request(
            "social.php?a=discover",
            null,
            DiscoverResponse.serializer()
        )
    }

    /**
     * The action goes under "act", ahead of the caller's pairs; params are spread into the same
     * object, so their keys sit beside "act".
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
     * Passes an empty object as the body rather than null, unlike the fetch calls, which send
     * none.
     */
    suspend fun clearNotifications(): Result<MeResponse> {
        // <summary>Clear all notifications.</summary>
        return request(
            "me.php?a=notif_clear",
            toJsonObject(),
            MeResponse.serializer()
        )
    }

    suspend fun fetchPasswordMode(): Result<PasswordMode> {
        // <summary>Fetch the password mode.</summary>
        return request(
            "social.php?a=password_mode",
            null,
            PasswordMode.serializer()
        )
    }

    /**
     * The ids and the quantity go as plain integers with no range check here, so zero or negative
     * values reach the request unchanged.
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
     * No check on packId, resellerId or qp here; all three are forwarded as given.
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

    suspend fun fetchRrOrders(): Result<RrOrders> {
        // <summary>Fetch the user's reseller orders</summary>
        return request(
            "wallet_econ.php?a=rr_orders",
            null,
            RrOrders.serializer()
        )
    }

    suspend fun fetchRrIncoming(): Result<RrIncoming> {
        // <summary>Fetch incoming reseller orders</summary>
        return request(
            "wallet_econ.php?a=rr_incoming",
            null,
            RrIncoming.serializer()
        )
    }

    /**
     * The order id travels in the query string and no body is sent; being an Int, it adds only
     * digits and possibly a minus sign to the URL.
     */
    suspend fun fetchRrOrderDetail(orderId: Int): Result<RrOrderDetail> {
        // <summary>A single reseller order's detail</summary>
        return request(
            "wallet_econ.php?a=rr_order_detail&order_id=$orderId",
            null,
            RrOrderDetail.serializer()
        )
    }

    suspend fun fetchRrPayInfo(): Result<RrPayInfoResp> {
        // <summary>Reseller payout details</summary>
        return request(
            "wallet_econ.php?a=rr_payinfo",
            null,
            RrPayInfoResp.serializer()
        )
    }

    /**
     * Every field is always sent; a null field becomes an empty string, so the body cannot tell a
     * field left unset from one cleared on purpose.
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

    suspend fun fetchNotifications(): Result<NotificationsResponse> {
        // <summary>Fetch the notifications.</summary>
        return request(
            "me.php?a=notifications",
            null,
            NotificationsResponse.serializer()
        )
    }

    /**
     * Sends ok as 1 or 0 rather than a boolean, and cuts detail to its first 480 characters, so a
     * longer message arrives shortened. The version code and name are fixed literals here, not
     * read from the build; device comes from Build.MODEL.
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

    suspend fun acceptDmRequest(uid: Int): Result<Basic> {
        // <summary>Accept a pending dm request.</summary>
        return request(
            "social.php?a=dm_accept",
            toJsonObject("uid" to uid),
            Basic.serializer()
        )
    }

}
