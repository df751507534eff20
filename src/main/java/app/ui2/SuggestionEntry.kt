package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * One suggestion of FeedList (variant 0): the String at [index] of [items] on at most [maxLines]
 * lines; a tap hands it to [onSelect] (as ui.SelectableList's text rows do).
 */
@Composable
fun SuggestionEntry(onSelect: (Any) -> Unit, items: List<Any>, maxLines: Int, index: Int) {
    val text = items[index] as String
    Text(
        text,
        Modifier.fillMaxWidth().clickable { onSelect(text) }.padding(horizontal = 16.dp, vertical = 12.dp),
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.bodyLarge,
    )
}
