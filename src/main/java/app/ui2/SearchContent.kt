/*
 * Draws a search box over its results, plus a button gated by a numeric threshold, all driven by
 * state the caller owns. SearchContent reads results on each recomposition: null shows a loading
 * line, an empty list shows a no-match message, and anything else goes to FeedList inside a lazy
 * column. Typing writes straight into query, and nothing here sets results.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

@Composable
fun SearchContent(
    query: MutableState<String>,
    results: MutableState<List<Any>?>,
    onTagClick: (String) -> Unit
) {
    // Height is capped at 440dp so the lazy list, weighted to take what the field leaves, scrolls
    // within that cap.
    Column(modifier = Modifier.fillMaxWidth().heightIn(max = 440.dp)) {
        SearchField(
            label = "Search",
            value = query.value,
            onValueChange = { query.value = it },
            maxLength = 40,
            placeholder = "Type to search",
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
        )
        val found = results.value
        when {
            found == null -> {
                Text(
                    "Loading…",
                    modifier = Modifier.padding(8.dp),
                    color = ColorPalette.Teal,
                    style = MaterialTheme.typography.body1
                )
            }
            found.isEmpty() -> {
                Column {
                    Text(
                        "Nothing found",
                        modifier = Modifier.padding(8.dp),
                        color = ColorPalette.Teal,
                        style = MaterialTheme.typography.body1
                    )
                    // Offer the typed text itself once it has at least two non-blank characters
                    if (query.value.trim().length >= 2) {
                        Button(onClick = { onTagClick(query.value.trim()) }) {
                            Text(query.value.trim())
                        }
                    }
                }
            }
            else -> {
                LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    // FeedList returns a function that is invoked on this LazyListScope to add the
                    // rows; item clicks are passed up as tags.
                    FeedList(variant = 0, items = found, onItemClick = { onTagClick(it as String) }, searchQuery = query)(this)
                }
            }
        }
    }
}

@Composable
fun SearchAction(
    query: MutableState<String>,
    itemState: MutableState<String?>,
    onTagClick: (String) -> Unit
) {
    // Text that is not an integer counts as 0, so "abc" and "49" leave the button disabled while
    // "50" or "120" enable it.
    val ready = (query.value.toIntOrNull() ?: 0) >= 50
    // The untrimmed query is passed on first, and only then is itemState cleared.
    Button(onClick = { onTagClick(query.value); itemState.value = null }, enabled = ready) {
    }
}
