/*
 * Checks the photo options that a newly registered user without a profile photo is offered, on
 * Robolectric with a local backend serving the API. The @Before signs in one fresh user; the test
 * opens the options from the edit screen, checks which choices appear and confirms that the
 * gallery choice starts an activity for a result.
 */
package screens

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import app.ui2.HostActivityRule
import app.ui2.LocalBackendRule
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Route "edit": "Profile photo" opens the photo's options (ProfilePhotoSheet); without a photo there is nothing to view or remove. */
@RunWith(RobolectricTestRunner::class)
class ProfilePhotoSheetTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()

    /**
     * Outer to inner: the host activity and backend rules wrap the compose rule, so the server
     * runs for the whole composition.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Before
    fun signIn() {
        runBlocking {
            val ann = ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(ann.token!!, ann.user!!)
        }
    }

    @Test
    fun aProfileWithoutAPhotoOffersCameraAndGalleryOnly() {
        compose.setContent { ProfileEditScreen({}, currentComposer, 0) }
        compose.onNodeWithText("Profile photo").performClick()
        // The options may appear after a delay, so the test waits up to 20 s for the gallery
        // choice before checking the others.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Choose from gallery").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Take a photo").assertIsDisplayed()
        assertTrue(compose.onAllNodesWithText("Remove photo").fetchSemanticsNodes().isEmpty())
        // The gallery opens for a result (PickImageAction kind 1: GetContent "image/*").
        compose.onNodeWithText("Choose from gallery").performClick()
        // Robolectric records started activities instead of running them, so a non-null entry
        // shows the tap launched a picker for a result.
        assertTrue(org.robolectric.Shadows.shadowOf(compose.activity).nextStartedActivityForResult != null)
    }
}
