/*
 * Runs one post action on the API and hands the updated post to onUpdate. Variant 2 saves the
 * post; any other variant sends a "love" reaction.
 */
package app.ui2

import app.api.ApiClient
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.ReactResponse
import kotlinx.coroutines.CoroutineScope

class PostActionHandler(
    private val variant: Int,
    private val post: Post,
    private val onUpdate: Function1<Post, Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (variant == 2) {
            val result = ApiClient.savePost(post.id)
            if (result.isSuccess) {
                val basic: Basic = result.getOrThrow()
                // The saved flag is flipped from the post held here, and the returned body is
                // unused.
                onUpdate(post.copy(saved = !post.saved))
            }
        } else {
            val result2 = ApiClient.react(post.id, "love")
            if (result2.isSuccess) {
                val response: ReactResponse = result2.getOrThrow()
                onUpdate(post.copy(reactions = response.reactions, my_reaction = response.my_reaction))
            } else {
                // A failed reaction still calls onUpdate with the unchanged post, while a failed
                // save calls nothing.
                onUpdate(post)
            }
        }
    }
}
