package app.ui2

import app.api.ApiClient
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.Post

// Suspending part of the post action picker: hide this post or mute its author.
class PostActionCoroutine(
    val mode: Int,
    val post: Post,
) {
    suspend fun run(): Result<Basic> {
        // Mode 0 hides just this post; any other mode mutes the post's author.
        return when (mode) {
            0 -> ApiClient.hidePost(post.id)
            else -> ApiClient.setMute(post.user.id, true)
        }
    }
}
