/*
 * Fills a lazy list as a function applied to its LazyListScope, and variant chooses the layout.
 * Variant 0 lists string suggestions and may append the typed query as an entry of its own. Any
 * other variant lists story viewer rows through FeedItemContent.StoryItem.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.StoryViewRow

class FeedList(
    private val variant: Int,
    private val items: List<Any>,
    private val onItemClick: (Any) -> Unit,
    private val searchQuery: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val items = this@FeedList.items
        val count = items.size
        when (variant) {
            0 -> {
                // The strings themselves are the keys, so duplicate suggestions would give
                // duplicate keys, which lazy lists reject at runtime.
                lazyListScope.items(count, key = { index -> items[index] }) { index ->
                    SuggestionEntry(onItemClick, items, 1, index)
                }
                // Offer the typed query as an extra entry when no item matches it exactly.
                if (searchQuery.value.trim().length >= 2 && !items.any { (it as String).equals(searchQuery.value.trim(), ignoreCase = true) }) {
                    // For example, a query of " ab " trims to "ab", length 2, and is offered
                    // unless some item equals "ab" or "AB"; a one-letter query is never offered.
                    lazyListScope.item { FeedSection(1, onItemClick, searchQuery)(this, androidx.compose.runtime.currentComposer, 0) }
                }
            }
            else -> {
                // Rows are keyed by username, so usernames must be unique; each row makes a fresh
                // FeedItemContent with variant 1.
                lazyListScope.items(count, key = { index -> (items[index] as StoryViewRow).username }) { index ->
                    with(FeedItemContent(1, items, onItemClick, searchQuery)) { StoryItem(index) }
                }
            }
        }
    }
}
