/*
 * Draws a small capsule-shaped label, placing the caller's modifier ahead of its own clip, fill
 * and padding.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A small rounded label: [text] in [color] on a [background] fill (track names, breadcrumbs, tags). */
@Composable
fun Pill(text: String, background: Color, color: Color, modifier: Modifier = Modifier) {
    // RoundedCornerShape(50) rounds each corner by half the height, giving round ends. The clip
    // comes before the background so the fill is rounded, and the padding comes after it so the
    // padding area is filled too.
    Box(
        modifier
            .clip(RoundedCornerShape(50))
            .background(background)
            .padding(horizontal = 10.dp, vertical = 4.dp)
    ) {
        // The text is drawn in the small label style.
        Text(text, color = color, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelSmall)
    }
}
