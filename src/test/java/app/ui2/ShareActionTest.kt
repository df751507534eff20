package app.ui2

import android.app.Activity
import android.content.Intent
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.UserCard
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareActionTest {
    private fun sharedText(post: Post): String {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShareAction(activity, 0).invoke(post)
        val chooser = shadowOf(activity).nextStartedActivity
        val inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        return inner.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun sharesCaptionAndPostLink() {
        val post = Json { ignoreUnknownKeys = true }.decodeFromString(
            Post.serializer(), """{"id":42,"user":{"id":7,"username":"ann"},"caption":"Sunset"}""")
        assertEquals("Sunset · https://app-server.example/post/42", sharedText(post))
    }

    @Test
    fun blankCaptionGetsFixedLine() {
        val post = Post(id = 5, user = UserCard(id = 1), caption = "   ")
        assertEquals("A post on Brightfeed · https://app-server.example/post/5", sharedText(post))
    }
}
