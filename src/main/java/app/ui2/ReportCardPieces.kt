/*
 * Draws one moderation decision as a compact Material 3 button whose container and text colours
 * come from the caller, while the caller's modifier decides its size and place in the card.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A filled decision button of a moderation card ("Remove + warn", "Warn", "Ban", "Dismiss"):
 * [background] behind [content]-coloured text; greyed and untappable while not [enabled].
 */
@Composable
fun statusChip(label: String, background: Color, content: Color, enabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // While enabled is false, Material 3 swaps in its own disabled colours, so the given
    // background and content colours show only on a tappable button.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(containerColor = background, contentColor = content),
        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 6.dp),
    ) {
        // One line only: a label too long for the button is clipped rather than wrapped, so a row
        // of these buttons keeps a single height.
        Text(label, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, textAlign = TextAlign.Center)
    }
}
