package app.ui2

import androidx.compose.runtime.Composable
import com.talvovia.app2.data.Comment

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
