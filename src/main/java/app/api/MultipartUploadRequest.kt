/*
 * Sends form fields and files as one multipart POST and returns the decoded response as a Result.
 * Every field becomes a text part. Every file becomes a part typed image/jpeg, with the Pair
 * giving file name then bytes. send turns any other failure into an ApiException. Unlike
 * ApiRequest, this class does not handle 401, read flags or write the cache.
 */
package app.api

import com.talvovia.app2.data.Basic
import kotlinx.serialization.KSerializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class MultipartUploadRequest<T>(
    val fields: Map<String, String>,
    val files: Map<String, Pair<String, ByteArray>>,
    val path: String,
    val serializer: KSerializer<T>
) {
    suspend fun send(): Result<T> =
        runCatching { exchange() }
            .recoverCatching { throw if (it is ApiException) it else ApiException(ApiClient.errorMessage(it)) }

    private fun exchange(): T {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        fields.forEach { (k, v) -> body.addFormDataPart(k, v) }
        files.forEach { (field, file) -> body.addPart(MultipartBody.Part.createFormData(field, file.first, file.second.toRequestBody("image/jpeg".toMediaType()))) }
        val request = Request.Builder().url("https://api.service.example/api/mobile/v1/$path").post(body.build()).build()
        ApiClient.client.newCall(request).execute().use { resp ->
            val raw = resp.body?.string().orEmpty()
            val parsed = runCatching { ApiClient.json.decodeFromString(serializer, raw) }
            // Any decode failure throws here, even on a 2xx, using Basic.error or "Server error
            // (code)". The status check below therefore only sees bodies that did decode as T. A
            // non-2xx status then throws with Basic.error or "Request failed (code)".
            if (parsed.isFailure) {
                val basic = runCatching { ApiClient.json.decodeFromString(Basic.serializer(), raw) }.getOrNull()
                throw ApiException(basic?.error ?: "Server error (${resp.code})", resp.code)
            }
            if (!resp.isSuccessful) {
                val basic = runCatching { ApiClient.json.decodeFromString(Basic.serializer(), raw) }.getOrNull()
                throw ApiException(basic?.error ?: "Request failed (${resp.code})", resp.code)
            }
            return parsed.getOrThrow()
        }
    }
}
