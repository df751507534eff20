package app.api

import com.talvovia.app2.data.AuthResponse
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.BattleActionResult
import com.talvovia.app2.data.BioToken
import com.talvovia.app2.data.CashoutResult
import com.talvovia.app2.data.GiftsResponse
import com.talvovia.app2.data.HostResponse
import com.talvovia.app2.data.ResellerResponse
import com.talvovia.app2.data.TotpEnable
import com.talvovia.app2.data.TotpSetup
import com.talvovia.app2.data.TranslateResult
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

object ApiClient {
    var apiBase: String = ""
    
    var httpClient: OkHttpClient? = null

    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * ignoreUnknownKeys lets server fields missing from the data classes pass. coerceInputValues
     * makes a null or unknown enum value for a non-null property with a default fall back to that
     * default instead of failing.
     */
    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }
    
    /**
     * SupervisorJob keeps one failed launch from cancelling its siblings or the scope itself.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Order matters: SocketTimeoutException is an InterruptedIOException, and both it and
     * UnknownHostException are IOExceptions, so the timeout branch must stay first or slow links
     * would read as offline. A throwable without a message shows "Error".
     */
    fun errorMessage(e: Throwable): String = when (e) {
        is SocketTimeoutException, is InterruptedIOException ->
            "The connection is too slow to finish this · try again on better signal or Wi-Fi"
        is UnknownHostException, is IOException ->
            "No connection · check your internet"
        else -> e.message ?: "Error"
    }

    suspend fun hidePost(postId: Int): Result<Basic> {
        return request(
            path = "home.php?a=hide",
            body = toJsonObject("post_id" to postId),
            serializer = Basic.serializer()
        )
    }

    
    /**
     * The device field carries Build.MODEL, the device model name.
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

    suspend fun resetPassword(emailProof: String, idToken: String, password: String): Result<AuthResponse> {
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

    suspend fun bioEnable(device: String): Result<BioToken> {
        return request(
            path = "auth.php?a=bio_enable",
            body = toJsonObject("device" to device),
            serializer = BioToken.serializer()
        )
    }

    suspend fun bioDisable(): Result<Basic> {
        return request(
            path = "auth.php?a=bio_disable",
            body = toJsonObject(),
            serializer = Basic.serializer()
        )
    }

    /**
     * Shares its path with totpSetup; the "what" field selects the operation.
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

    suspend fun totpSetup(): Result<TotpSetup> {
        return request(
            path = "social.php?a=settings",
            body = toJsonObject("what" to "totp_setup"),
            serializer = TotpSetup.serializer()
        )
    }
    
    suspend fun requestCashout(): Result<CashoutResult> {
        return request(
            path = "pay.php?a=wallet",
            body = toJsonObject("action" to "request_cashout"),
            serializer = CashoutResult.serializer()
        )
    }

    suspend fun getGifts(): Result<GiftsResponse> {
        return request(
            path = "room.php?a=gifts",
            body = null,
            serializer = GiftsResponse.serializer()
        )
    }

    suspend fun getHost(): Result<HostResponse> {
        return request(
            path = "social.php?a=host",
            body = null,
            serializer = HostResponse.serializer()
        )
    }


    /**
     * A null ref or emailProof leaves that field out of the body.
     */
    suspend fun register(
        username: String,
        email: String,
        password: String,
        ref: String?,
        dob: String,
        emailProof: String?
    ): Result<AuthResponse> {
        val deviceModel = android.os.Build.MODEL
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
     * Extra params are appended after "act", so a param also named "act" replaces it.
     */
    suspend fun getReseller(act: String, vararg params: Pair<String, Any?>): Result<ResellerResponse> {
        return request(
            path = "biz.php?a=reseller",
            body = toJsonObject("act" to act, *params),
            serializer = ResellerResponse.serializer()
        )
    }

    /**
     * Extra params are appended after "action", so a param also named "action" replaces it.
     */
    suspend fun battleAction(action: String, vararg params: Pair<String, Any?>): Result<BattleActionResult> {
        return request(
            path = "more.php?a=battle_action",
            body = toJsonObject("action" to action, *params),
            serializer = BattleActionResult.serializer()
        )
    }

    /**
     * Pairs with a null value are left out entirely rather than sent as JSON null. Numbers and
     * booleans keep their JSON type; anything else is sent as its toString(), so an enum goes as
     * its name. A later pair with the same key replaces an earlier one.
     */
    fun toJsonObject(vararg params: Pair<String, Any?>): JsonObject {
        return buildJsonObject {
            for ((key, value) in params) {
                if (value != null) {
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
}

suspend fun ApiClient.getPosts(id: Int? = null, filter: String = "", sort: String = "", limit: Int? = null) = getPosts(id, filter, sort, limit)

suspend fun ApiClient.getPost(i: Int) = getPost(i, null)

suspend fun ApiClient.getStream(streamId: String, first: String = "", second: String = "", mode: Int = 0) = getStream(streamId, first, second, mode)
