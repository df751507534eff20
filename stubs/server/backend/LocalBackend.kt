// The local replacement for the app's backend (https://*.example/api/mobile/v1/<file>.php?a=...),
// built on OkHttp's MockWebServer. Test code only.
package backend

import app.api.ApiClient
import java.io.Closeable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Routes `<file>.php?a=<action>` to the handlers of [Endpoints.groups], keeping data in [store].
 * `start()` then `install()` points ApiClient at it; an unknown endpoint answers 404.
 */
class LocalBackend : Closeable {
    val store = Store()
    private val routes = Routes().also { r -> Endpoints.groups.forEach { it.register(r) } }
    private val server = MockWebServer()

    val url: HttpUrl get() = server.url("/")

    fun start(): LocalBackend {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start()
        return this
    }

    /**
     * Adds [ToLocalServer] to ApiClient's client (keeping the interceptors the app installed), so
     * every request to a `*.example` host reaches this server instead.
     */
    fun install(): LocalBackend {
        ApiClient.httpClient = ApiClient.client.newBuilder().addInterceptor(ToLocalServer(url)).build()
        return this
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val requestUrl = request.requestUrl ?: return reply(fail(400, "Bad request"))
        val file = requestUrl.pathSegments.lastOrNull().orEmpty()
        val action = requestUrl.queryParameter("a").orEmpty()
        val handler = routes.find(file, action) ?: return reply(fail(404, "No endpoint $file?a=$action"))
        val type = request.getHeader("Content-Type").orEmpty()
        val body = if (type.startsWith("multipart/form-data")) formFields(request.body, type) else {
            val text = request.body.readUtf8()
            if (text.trimStart().startsWith("{")) {
                runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull()
            } else null
        }
        val query = requestUrl.queryParameterNames.associateWith { requestUrl.queryParameter(it).orEmpty() }
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        return reply(handler.handle(Call(file, action, query, body, token, store)))
    }

    /** The fields of a multipart form as text; a file part gives its file name under the part's name. */
    private fun formFields(source: okio.BufferedSource, type: String): JsonObject? {
        val boundary = type.substringAfter("boundary=", "").trim('"').ifEmpty { return null }
        return runCatching {
            buildJsonObject {
                MultipartReader(source, boundary).use { reader ->
                    while (true) {
                        val part = reader.nextPart() ?: break
                        val disposition = part.headers["Content-Disposition"].orEmpty()
                        val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                        val file = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                        put(name, file ?: part.body.readUtf8())
                    }
                }
            }
        }.getOrNull()
    }

    private fun reply(r: Reply): MockResponse = MockResponse()
        .setResponseCode(r.status)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(r.json.toString())

    override fun close() = server.shutdown()
}

/** Sends requests meant for a `*.example` host to [base] (the local server), same path and query. */
class ToLocalServer(private val base: HttpUrl) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!request.url.host.endsWith(".example")) return chain.proceed(request)
        val local = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(local).build())
    }
}
