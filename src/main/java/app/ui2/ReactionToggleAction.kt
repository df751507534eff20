/*
 * Builds a post click handler whose kind comes from the parameter order of the constructor:
 * (onUpdated, post, scope) gives kind 1 and (scope, post, onUpdated) gives kind 0. Kind 0 launches
 * PostActionHandler mode 2 directly, while kind 1 toggles the reaction locally first.
 */
package app.ui2

import com.talvovia.app2.data.Post

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReactionToggleAction private constructor(
    val kind: Int,
    val onUpdated: (Post) -> Unit,
    val post: Post,
    val scope: CoroutineScope,
) : () -> Unit {

    constructor(onUpdated: (Post) -> Unit, post: Post, scope: CoroutineScope) : this(1, onUpdated, post, scope)

    constructor(scope: CoroutineScope, post: Post, onUpdated: (Post) -> Unit) : this(0, onUpdated, post, scope)

    override fun invoke() {
        when (kind) {
            0 -> {
                scope.launch(block = PostActionHandler(2, post, onUpdated))
            }

            else -> { // Toggle reaction, updating the UI before the request runs
                val reaction = if (post.my_reaction == null) "love" else null
                // Example: reactions 5 with no my_reaction becomes 6 with "love", and reactions 5
                // with any reaction set becomes 4 with none.
                val add = if (post.my_reaction == null) 1 else -1

                val optimisticPost = post.copy(
                    reactions = post.reactions + add,
                    my_reaction = reaction,
                )

                onUpdated.invoke(optimisticPost)

                // The handler receives the unmodified post, not optimisticPost.
                scope.launch(block = PostActionHandler(1, post, onUpdated))
            }
        }
    }
}
