package app.ui2

import com.talvovia.app2.MainThreadEffects
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomsListTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val hostActivity = HostActivityRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    private lateinit var backend: LocalBackend
    private var roomId = 0

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Session.init(app)
        ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
        backend = LocalBackend().start().install()
        runBlocking {
            val auth = ApiClient.register("host", "host@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(auth.token!!, auth.user!!)
            roomId = ApiClient.createRoom(mapOf("name" to "Evening talk", "kind" to "audio")).getOrThrow().id
        }
    }

    @After
    fun stop() = backend.close()

    @Test
    fun listShowsTheServersRoomsAndATapOpensTheRoom() {
        val opened = ArrayList<Any?>()
        compose.setContent {
            WalletScreens.RoomsList({ route: Any? -> opened += route }, {}, currentComposer, 0)
        }
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Evening talk").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Evening talk").performClick()
        compose.onNodeWithText("Live · 1").assertExists()
        compose.onNodeWithText("Rooms · 1").assertExists()
        compose.waitForIdle()
        assertEquals(listOf<Any?>("room/$roomId"), opened)
    }
}
