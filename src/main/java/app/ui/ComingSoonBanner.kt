/*
 * Draws a full-screen placeholder page: the given name as a bold heading over a muted "Coming
 * soon" line, centered within 24dp of padding.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui2.AppColors

/** Route "soon/{what}" (RouteScreen kind 4): names a part of the app that is not open yet. */
@Composable
fun banner(what: String) {
    // Centering on both axes keeps the two lines together in the middle of the page at any screen
    // size.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(what, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        // The top padding spaces this line from the heading; center alignment only matters if the
        // text wraps.
        Text(
            "Coming soon",
            Modifier.padding(top = 8.dp),
            color = AppColors.textMuted,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
