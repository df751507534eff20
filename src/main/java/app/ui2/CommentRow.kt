/*
 * Renders the comment at itemIndex inside a lazy list item and builds three remembered click
 * handlers from the shared like, reply and delete states, then passes them with the comment to
 * CommentItem.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.talvovia.app2.data.Comment
import app.util.CallbackHandler
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.CommentRow(
    itemIndex: Int,
    comments: ArrayList<Comment>,
    index: Int,
    onAction: (Comment) -> Unit,
    commentState: CoroutineScope,
    likeState: MutableState<Comment?>,
    replyState: MutableState<String?>,
    deleteState: MutableState<Comment?>,
) {
    // Reads by itemIndex, not index; an itemIndex outside the list throws
    // IndexOutOfBoundsException during composition.
    val comment = comments[itemIndex]
    // Unkeyed remember keeps the first likeState it saw; deleteState below is held the same way.
    val comment2 =
        remember {
            CommentCallback2(0, likeState)
        }
    // Keyed only on the scope, so a new scope rebuilds the handler but a new replyState alone does
    // not.
    val comment3 =
        remember(commentState) {
            CallbackHandler(
                2,
                commentState,
                replyState,
            )
        }
    val comment4 =
        remember {
            CommentCallback2(1, deleteState)
        }
    CommentItem(
        comment,
        index,
        onAction,
        comment2,
        comment3,
        comment4,
    )
}
