/*
 * Renders one piece of chat or dialog text as a composable function object. The instance holds a
 * label and an integer kind, and invoke uses the kind to pick a fixed phrase or a styling,
 * inserting or testing the label. The object fits any `@Composable () -> Unit` slot. Kinds not
 * listed fall back to the plain label.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color

class ChatTextContent(
    val label: String,
    val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> Text(text = "Search $label")
            // Kind 1 emits no Text at all when the label is empty or whitespace, so nothing takes
            // layout space. Otherwise it appends a space, so "Ann" shows as "Ann ".
            1 -> if (label.isNotBlank()) Text(text = "$label ")
            2 -> Text(text = label)
            3 -> Text(text = label, fontSize = 12.sp)
            // Only the exact label "delete" gives the delete prompt, and any other value gives the
            // clear prompt. Kinds 11, 12 and 13 test their label the same way.
            4 -> Text(text = if (label == "delete") "Delete this chat?" else "Clear this chat?")
            5 -> Text(text = "Block @$label?")
            // `Color.Unspecified` makes Text take its color from the bodyLarge style, or from the
            // local content color if the style sets none. Kind 14 repeats this styling.
            6 -> Text(
                text = label,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                color = Color.Unspecified,
                style = MaterialTheme.typography.bodyLarge
            )
            7 -> Text(text = label)
            8 -> Text(text = label)
            9 -> Text(text = label)
            10 -> Text(text = "Set date of birth to $label?")
            11 -> Text(text = if (label == "msg") "Messages from" else "Calls from")
            12 -> Text(
                text = if (label == "cancel") "Cancel this order?" else "Decline this order?"
            )
            13 -> Text(
                text = if (label == "cancel")
                    "Only cancel if you have NOT paid the reseller."
                else
                    "The buyer will be told the payment could not be verified."
            )
            14 -> Text(
                text = label,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                color = Color.Unspecified,
                style = MaterialTheme.typography.bodyLarge
            )
            else -> Text(text = label)
        }
    }
}
