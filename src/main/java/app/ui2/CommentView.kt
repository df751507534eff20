package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The comment pieces Java restart lambdas call through the facade CommentViewKt.

/** One comment line: the [author]'s name in bold, then the [text]; a tap opens the author ([onClick]). */
@Composable
fun AnnotatedCommentText(author: String, text: String, onClick: () -> Unit) {
    Text(
        buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold, color = AppColors.textPrimary)) { append(author) }
            append(" ")
            withStyle(SpanStyle(color = AppColors.textSecondary)) { append(text) }
        },
        modifier = Modifier.clickable(onClick = onClick).padding(vertical = 2.dp),
        style = MaterialTheme.typography.bodyMedium,
    )
}

// region co
/** The quick reactions, in the order the DM bubble's menu shows them (MessageBubbleContent). */
@JvmField
val entries: List<String> = listOf("❤️", "👍", "😂", "😮", "😢", "🔥")

/**
 * The reaction row in its Composer form (ComposableSwitch variant 5): one emoji per reaction, a tap
 * hands the chosen emoji to [onPick].
 */
fun ReactionPicker(onPick: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Row(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
            for (emoji in entries) {
                Text(emoji, fontSize = 26.sp, modifier = Modifier.clickable { onPick(emoji) }.padding(6.dp))
            }
        }
    }
    @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
}
// endregion co
