/*
 * Renders one pager page by passing that page's entry and the title to w5.n_2.b with a full-size
 * modifier. A tap calls onClick first and then reports the tapped page index.
 */
package app.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/** One HorizontalPager page: the page's image filling the page, reacting to taps. */
internal class PagerPageContent(
    private val pages: List<Any?>,
    private val title: String,
    private val onClick: () -> Unit,
    private val onPageChanged: (Int) -> Unit,
) {
    @Composable
    fun PagerScope.Content(page: Int) {
        w5.n_2.b(
            pages[page],
            title,
            Modifier.fillMaxSize().pointerInput(pages) {
                // Detection restarts whenever the pages list changes, because that list is the
                // pointerInput key.
                detectTapGestures { onClick(); onPageChanged(page) }
            },
            i2.i_2.a
        )
    }
}
