package app.api

import android.os.Build
import com.talvovia.app2.data.AdEventResponse
import com.talvovia.app2.data.AdsResponse
import com.talvovia.app2.data.AuthResponse
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.DmPollResponse
import com.talvovia.app2.data.DmReactResult
import com.talvovia.app2.data.DmReactionsResponse
import com.talvovia.app2.data.PayState
import com.talvovia.app2.data.PhoneState
import com.talvovia.app2.data.RrAct
import com.talvovia.app2.data.RrPinStatus
import com.talvovia.app2.data.RrResellers
import com.talvovia.app2.data.ServeResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

// Suspend calls to the server endpoints for ads, direct messages, payouts,
// the wallet, phone confirmation and login.
object ApiClient {

    /**
     * Shared Json configuration for decoding and encoding with the serializers passed to each call
     * below.
     */
    val json = Json {
        // Fields the server sends that the data classes do not declare are skipped instead of
        // failing the decode.
        ignoreUnknownKeys = true
        // Properties still holding their default values are written out when encoding rather than
        // left out.
        encodeDefaults = true
        // With explicitNulls off, null properties are left out when encoding, and a missing key
        // decodes to null for a nullable property that has no default.
        explicitNulls = false
    }

    // ==========================================================================================
    // Ads — create ad with optional image upload
    // ==========================================================================================

    suspend fun createAd(params: Map<String, Any?>, imageBytes: ByteArray? = null): Result<AdsResponse> {
        // Image bytes switch the call to a file upload; without them the same create request goes
        // as a JSON body. In both branches "action" sits on the right of the plus, so it replaces
        // any "action" key already in params.
        return if (imageBytes != null) {
            uploadFile(
                "biz.php?a=ads",
                params + ("action" to "create"),
                "image",
                "ad.jpg",
                imageBytes,
                AdsResponse.serializer(),
            )
        } else {
            // The map is flattened into key-value pairs so it can be spread into the vararg
            // helper.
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
        // lat and lng are handed over even when null; the format string is not checked here.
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
        // Serve, create, guidelines and ad events all share this endpoint, so the event name
        // passed as action alone picks the operation on the server.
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
        // Build.MODEL is the model name reported by the platform, sent alongside the token.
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
     * Parameter names differ from the wire keys: reasonCode goes as "reason" and notes as "note".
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

    suspend fun reactToDm(msgId: Int, emoji: String): Result<DmReactResult> =
        request(
            "social.php?a=dm_react",
            toJsonObject(
                "msg_id" to msgId,
                "emoji"  to emoji,
            ),
            DmReactResult.serializer(),
        )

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

    suspend fun getRrPinStatus(): Result<RrPinStatus> =
        request(
            "wallet_econ.php?a=rr_pin_status",
            null,
            RrPinStatus.serializer(),
        )

    /**
     * No check here that pin and pin2 match; both are sent as separate fields. oldPin is optional
     * and is handed over even when null.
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
     * Both values go straight into the query string; as Ints they need no URL encoding.
     */
    suspend fun getRrResellers(packId: Int, qp: Int): Result<RrResellers> =
        request(
            "wallet_econ.php?a=rr_resellers&pack_id=$packId&qp=$qp",
            null,
            RrResellers.serializer(),
        )

    /**
     * payRef is sent exactly as given, with no trimming or format check here.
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
}
