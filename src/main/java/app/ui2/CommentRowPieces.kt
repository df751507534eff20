package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.Comment

/**
 * Remembers which comment a comment-row action is for: kind 0 the comment whose reactions are being
 * picked (the row's long press), kind 1 the comment to remove (the screen asks before it deletes).
 */
class ReactionPicker(val kind: Int, val target: MutableState<Comment?>) : (Comment) -> Unit {
    override fun invoke(comment: Comment) {
        target.value = comment
    }
}

/**
 * The row CommentRow draws for comment [index] of a post: a tap runs [onAction] (reply), a long
 * press [onPick], the heart [onLike] (CallbackHandler kind 2, which toggles the like), the close
 * button [onRemove]; drawn by [CommentComposables.CommentItem].
 */
@Composable
fun CommentItem(
    comment: Comment,
    index: Int,
    onAction: (Comment) -> Unit,
    onPick: (Comment) -> Unit,
    onLike: (Any?) -> Any?,
    onRemove: (Comment) -> Unit,
) {
    CommentComposables.CommentItem(
        comment,
        selected = false,
        enabled = index >= 0,
        onClick = { onAction(comment) },
        onLongClick = { onPick(comment) },
        onValueChange = { onLike(comment) },
        onDismiss = { onRemove(comment) },
    )
}
