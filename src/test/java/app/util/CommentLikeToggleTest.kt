/*
 * Tests a comment like made through CallbackHandler against a MockWebServer. The like count rises
 * by one at once, is then replaced by the count the server sends back, and a failed request puts
 * the comment back as it was. The success case runs first, so the failure case starts from the
 * server's count.
 */
package app.util

import androidx.compose.runtime.mutableStateOf
import app.api.ApiClient
import com.talvovia.app2.data.Comment
import com.talvovia.app2.data.UserCard
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentLikeToggleTest {
    @Test
    fun likeShowsAtOnceTakesServerCountAndRollsBackOnFailure() {
        val server = MockWebServer().apply { start() }
        val base = server.url("/")
        // Requests for any other action pass through unchanged. Only those with a=comment_like are
        // sent to the mock server's scheme, host and port, with path and query kept.
        ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            // Only the likes reach this server's queue, not the app's own start-up calls.
            if (chain.request().url.queryParameter("a") != "comment_like") return@Interceptor chain.proceed(chain.request())
            val url = chain.request().url.newBuilder().scheme("http").host(base.host).port(base.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }).build()
        val comment = Comment(id = 5, text = "hi", user = UserCard(id = 1), likes = 2)
        val counts = mutableStateOf(mapOf(5 to comment))

        server.enqueue(MockResponse().setBody("""{"ok":true,"liked":true,"likes":7}"""))
        runBlocking {
            CallbackHandler(2, this, counts).invoke(comment)
            // This check runs inside runBlocking, which waits for its scope's work only at the
            // end, so it sees 2 + 1 = 3 before any reply is used.
            assertEquals(3, counts.value[5]!!.likes)
        }
        assertEquals("/api/mobile/v1/home.php?a=comment_like", server.takeRequest().path)
        // After runBlocking returns, the server's reply (likes 7) has taken the place of the local
        // count.
        assertEquals(7, counts.value[5]!!.likes)

        server.enqueue(MockResponse().setResponseCode(500))
        val liked = counts.value[5]!!
        runBlocking { CallbackHandler(2, this, counts).invoke(liked) }
        // After a 500 reply the map holds a comment equal to the one read before the call, so any
        // early change was undone.
        assertEquals(liked, counts.value[5])
        server.shutdown()
    }
}
