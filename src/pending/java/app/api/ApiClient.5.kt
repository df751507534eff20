package app.api

import com.talvovia.app2.data.AuthResponse
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.MeResponse
import com.talvovia.app2.data.MsgResult
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.RoomsResponse
import com.talvovia.app2.data.RrAct
import com.talvovia.app2.data.RrHome
import com.talvovia.app2.data.RzpOrder
import com.talvovia.app2.data.ZooActionResult
import com.talvovia.app2.data.ZooResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

object ApiClient {
    /**
     * ignoreUnknownKeys skips server fields the models lack; coerceInputValues replaces null or
     * unknown enum values with a property's default.
     */
    val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    // --- Auth ---

    suspend fun login2fa(challenge: String, code: String): Result<AuthResponse> =
        request("auth.php?a=login_2fa", jsonOf("challenge" to challenge, "code" to code, "device" to android.os.Build.MODEL), AuthResponse.serializer())

    // --- Rooms ---

    suspend fun getRooms(filter: String, cat: String, cc: String): Result<RoomsResponse> {
        // Page size from QxConfig, 30 by default.
        val l = QxConfig.limit("rooms_page", 30)
        return request("rooms.php?a=list&filter=$filter&cat=$cat&cc=$cc&limit=$l", null, RoomsResponse.serializer())
    }

    // --- More tab ---

    suspend fun getZoo(sort: String): Result<ZooResponse> = request("more.php?a=zoo&sort=$sort", null, ZooResponse.serializer())

    suspend fun zooAction(action: String, pairs: Array<Pair<String, Any?>>): Result<ZooActionResult> {
        // "action" goes first, followed by the caller's pairs in their given order.
        val all = ArrayList<Pair<String, Any?>>(2 + pairs.size)
        all.add("action" to action); all.addAll(pairs)
        return request("more.php?a=zoo_action", jsonOf(*all.toTypedArray()), ZooActionResult.serializer())
    }

    // --- Home ---

    suspend fun pinComment(commentId: Int, on: Boolean): Result<Basic> =
        request("home.php?a=comment_pin", jsonOf("comment_id" to commentId, "on" to (if (on) 1 else 0)), Basic.serializer())
    /**
     * The flag is sent as 1 or 0, not as a JSON boolean.
     */
    suspend fun setMute(uid: Int, on: Boolean): Result<Basic> =
        request("home.php?a=mute", jsonOf("uid" to uid, "on" to (if (on) 1 else 0)), Basic.serializer())

    suspend fun getMe(): Result<MeResponse> = request("auth.php?a=me", null, MeResponse.serializer())
    suspend fun logout(): Result<Basic> = request("auth.php?a=logout", jsonOf(), Basic.serializer())
    suspend fun deleteAccount(password: String): Result<MsgResult> =
        request("account.php?a=delete", jsonOf("password" to password), MsgResult.serializer())

    /**
     * Shares its endpoint and action with createPackageOrder; only the id key differs.
     */
    suspend fun createEconPackOrder(econPackId: Int): Result<RzpOrder> = request(
        "pay.php?a=payment",
        jsonOf("action" to "create_razorpay_order", "econ_pack_id" to econPackId),
        RzpOrder.serializer(),
    )

    suspend fun createPackageOrder(pkgId: Int): Result<RzpOrder> = request(
        "pay.php?a=payment",
        jsonOf("action" to "create_razorpay_order", "pkg_id" to pkgId),
        RzpOrder.serializer(),
    )

    // Posts form fields and files as multipart/form-data on the IO dispatcher.
    suspend fun <T> multipart(
        path: String,
        fields: Map<String, String>,
        files: Map<String, java.io.File>,
        serializer: KSerializer<T>,
    ): Result<T> = withContext(Dispatchers.IO) {
        runCatching {
            // Each part opens with "--" plus this boundary, and the body ends with the same
            // boundary followed by "--".
            val boundary = "----ApiClient" + System.currentTimeMillis()
            val connection = java.net.URL(path).openConnection() as java.net.HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            connection.outputStream.use { out ->
                for ((name, value) in fields) {
                    out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n".toByteArray())
                }
                for ((name, file) in files) {
                    out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"; filename=\"${file.name}\"\r\nContent-Type: application/octet-stream\r\n\r\n".toByteArray())
                    // File bytes are streamed straight into the request rather than read into
                    // memory first.
                    file.inputStream().use { it.copyTo(out) }
                    out.write("\r\n".toByteArray())
                }
                // This closing delimiter ends the multipart body.
                out.write("--$boundary--\r\n".toByteArray())
            }
            // On an HTTP error status HttpURLConnection throws here, and runCatching turns that,
            // like any write or decode exception, into a failed Result.
            val text = connection.inputStream.bufferedReader().use { it.readText() }
            json.decodeFromString(serializer, text)
        }
    }

    suspend fun getRr(): Result<RrHome> = request("wallet_econ.php?a=rr", null, RrHome.serializer())

    suspend fun deliverRr(
        orderId: Int,
        pin: String,
    ): Result<RrAct> = request(
        "wallet_econ.php?a=rr_deliver",
        jsonOf("order_id" to orderId, "verified" to "1", "pin" to pin),
        RrAct.serializer(),
    )

    suspend fun declineRr(orderId: Int): Result<RrAct> =
        request("wallet_econ.php?a=rr_decline", jsonOf("order_id" to orderId), RrAct.serializer())

    suspend fun cancelRr(orderId: Int): Result<RrAct> =
        request("wallet_econ.php?a=rr_cancel", jsonOf("order_id" to orderId), RrAct.serializer())

    suspend fun reportCrash(report: String): Result<Basic> =
        request("crash.php", jsonOf("report" to report, "model" to android.os.Build.MODEL), Basic.serializer())
}
