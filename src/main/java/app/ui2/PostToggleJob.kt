/*
 * Runs one post action as a suspend block. Kind 0 saves the post and flips its saved flag locally.
 * Any other kind follows the post's author and copies the returned following value. onUpdate and
 * then onDone are called only on success, and a failed call invokes neither.
 */
package app.ui2

import app.api.ApiClient

import com.talvovia.app2.data.Post

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

class PostToggleJob(
    val post: Post,
    val onUpdate: (Post) -> Unit,
    val onDone: () -> Unit,
    // Not used; present because callers pass a continuation here
    completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val r = ApiClient.savePost(post.id)
                if (r.isSuccess) {
                    onUpdate(post.copy(saved = !post.saved))
                    onDone()
                }
            }

            else -> {
                val r = ApiClient.followUser(post.user.id, null)
                if (r.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was already checked.
                    val following = r.getOrThrow().following
                    onUpdate(post.copy(following = following))
                    onDone()
                }
            }
        }
    }
}
