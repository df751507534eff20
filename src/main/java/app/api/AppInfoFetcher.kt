/*
 * Fetches AppInfo as a Result. substringBefore cuts the base URL at "/api/", leaving scheme and
 * host.
 */
package app.api

import com.talvovia.app2.data.AppInfo
import okhttp3.Request

// GET download.php?info=1 at the host root, outside the mobile API path.
internal object AppInfoFetcher {
    suspend fun fetch(): Result<AppInfo> = runCatching {
        val request = Request.Builder()
            .url("${"https://api.service.example/api/mobile/v1/".substringBefore("/api/")}/download.php?info=1")
            .get()
            .build()
        // The status is not checked: any body that decodes as AppInfo succeeds, and failures are
        // not wrapped in ApiException.
        ApiClient.client.newCall(request).execute().use { resp ->
            ApiClient.json.decodeFromString(AppInfo.serializer(), resp.body?.string().orEmpty())
        }
    }
}
