/*
 * Sends a "love" reaction for the post and copies the result into the liked and reaction-count
 * states. Nothing changes on failure.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.Post
import kotlinx.coroutines.CoroutineScope

class ReactionLoader(
    private val variant: Int,
    private val post: Post,
    private val likedState: MutableState<Boolean>,
    private val reactionsState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val result = ApiClient.react(post.id, "love")
        if (result.isSuccess) {
            val response = result.getOrThrow()
            // Any non-null my_reaction counts as liked, whatever its kind.
            likedState.value = response.my_reaction != null
            WalletScreens.putIntSlot(response.reactions, reactionsState)
        }
    }
}
