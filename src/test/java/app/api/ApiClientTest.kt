package app.api

import androidx.test.core.app.ApplicationProvider
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var backend: LocalBackend

    @Before
    fun startBackend() {
        Session.init(ApplicationProvider.getApplicationContext())
        ApiClient.httpClient = null
        backend = LocalBackend().start().install()
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun signUpThenSignInDecodesTheUser() = runBlocking {
        val created = ApiClient.register("ann", "ann@mail.example", "s3cret", null, "2000-01-02", null).getOrThrow()
        assertTrue(created.created)
        val auth = ApiClient.login("ANN", "s3cret").getOrThrow()
        assertEquals("ann", auth.user?.username)
        assertEquals("2000-01-02", auth.user?.dob)
        assertTrue(!auth.token.isNullOrBlank())
    }

    @Test
    fun wrongPasswordIsAFailedResultWithTheServerMessage() = runBlocking {
        ApiClient.register("bob", "bob@mail.example", "right", null, "1999-05-05", null).getOrThrow()
        val error = ApiClient.login("bob", "wrong").exceptionOrNull() as ApiException
        assertEquals(401, error.code)
        assertEquals("Wrong username or password", error.message)
    }
}
