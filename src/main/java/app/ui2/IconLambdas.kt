package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The fixed list items of the rooms tabs (TabListContent): the empty states of the movie and
 * favourites tabs and the space left under every tab's list (so the last row clears the bottom bar).
 */
object IconLambdas {
    /** The "movie" tab has no shows yet. */
    val primaryLambda: @Composable LazyItemScope.() -> Unit = { EmptyHint("🎬", "No movie nights scheduled yet") }

    /** The "fav" tab: nothing marked as favourite yet. */
    val tertiaryLambda: @Composable LazyItemScope.() -> Unit = { EmptyHint("⭐", "Rooms you star show up here") }

    /** Trailing space under every tab. */
    val quinaryLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(96.dp)) }

    @Composable
    private fun EmptyHint(icon: String, text: String) {
        Text("$icon\n$text", color = AppColors.textSecondary, style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp))
    }
}
