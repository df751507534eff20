// Part of the local replacement for the app's backend: download.php, test code only.
package backend

/**
 * download.php?info=1 (at the host root, outside /api/mobile/v1): the newest published build of the
 * app — the last row of the store's "app_releases" table (version, version_name, min_version,
 * native, file, size, url), as AppInfoFetcher reads it. With nothing published the answer is 404
 * and the app shows no update prompt.
 */
object UpdateEndpoints : EndpointGroup {
    override fun register(routes: Routes) {
        routes.on("download.php", "") { call ->
            if (call.query["info"] != "1") return@on fail(400, "only info=1 is served")
            val release = call.store.table("app_releases").lastOrNull() ?: return@on fail(404, "no release published")
            Reply(200, release)
        }
    }
}
