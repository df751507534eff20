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

// region xb
/**
 * The person sheet (restrict / block) in its Composer form: [name] on top, then RestrictSheet's two
 * rows. Restrict/Unrestrict hands the new flag to [onRestrict], Block/Unblock to [onBlock]; a row's
 * tap, or dismissing the sheet, runs [onDismiss] (the caller stops showing it). [restricted] and
 * [blocked] are the person's current flags. FormFieldComposable (kind 0) restarts it.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun RestrictOrBlockDialog(
    name: String, restricted: Boolean, blocked: Boolean, onDismiss: () -> Unit, onRestrict: (Boolean) -> Unit, onBlock: (Boolean) -> Unit,
    composer: androidx.compose.runtime.Composer, changed: Int,
) {
    val c = composer.startRestartGroup(-1_187_520_331)
    val body: @Composable () -> Unit = {
        // RestrictSheet keeps the sheet's shown flag beside its rows; this sheet is shown while it is composed.
        val shown = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(true) }
        val sheet = RestrictSheet(onRestrict, restricted, onDismiss, blocked, onBlock, shown)
        androidx.compose.material3.ModalBottomSheet(onDismissRequest = onDismiss) {
            Text(name, Modifier.padding(horizontal = 20.dp, vertical = 4.dp), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            with(sheet) { Content() }
        }
    }
    @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(c, 0)
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(FormFieldComposable(name, restricted, blocked, onDismiss, onRestrict, onBlock, changed) as (androidx.compose.runtime.Composer, Int) -> Unit)
}
// endregion xb
