package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Pieces of the page review sheet and the premium ticket sheet (ReviewSheetContent.kt).

/** The public (business) pages' calls that the review sheet makes. */
object PublicPages {
    /**
     * Posts my review of page [pageId] (biz.php?a=business, action "review", as the page screen
     * posts it): [rating] 1..5 stars, the optional [body] and the picked [tags] (comma-joined).
     * The sheet updates the page from its own values at once, so the reply is not awaited.
     */
    fun addReview(scope: CoroutineScope, pageId: Int, rating: Int, body: String, tags: String) {
        scope.launch { ApiClient.bizAction("review", "business_id" to pageId, "rating" to rating, "body" to body, "tags" to tags) }
    }
}

/** A text field of a dialog or sheet: [label] inside it, at least [minLines] lines high, full width. */
@Composable
fun DialogInput(value: String, onValueChange: (String) -> Unit, label: String, minLines: Int = 1) {
    OutlinedTextField(value, onValueChange, Modifier.fillMaxWidth(), label = { Text(label) }, minLines = minLines)
}


/**
 * The sheet's main button: [label] in the accent colours, a small spinner in its place while
 * [loading] (no second tap then); [onClick] runs on a tap while [enabled].
 */
@Composable
fun ActionButton(label: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !loading,
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = AppColors.onAccent),
    ) {
        if (loading) Box(contentAlignment = Alignment.Center) { CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) }
        else Text(label, fontWeight = FontWeight.SemiBold)
    }
}
