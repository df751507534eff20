/*
 * Draws the main action button, choosing a filled accent Button or an OutlinedButton. Both share
 * one content lambda that shows a spinner while loading and the label otherwise.
 */
package app.ui2

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The screens' main action button: accent-filled (or [outlined]), 48dp tall; while [loading] it
 * shows a spinner in place of the label and takes no clicks.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    outlined: Boolean = false,
) {
    // The content is defined once so both button styles show the same spinner or label.
    val content: @Composable () -> Unit = {
        if (loading) {
            // The 18dp spinner fits inside the fixed 48dp height, so the button does not change
            // size when loading starts.
            CircularProgressIndicator(Modifier.size(18.dp), color = AppColors.onAccent, strokeWidth = 2.dp)
        } else {
            Text(text, fontWeight = FontWeight.SemiBold)
        }
    }
    if (outlined) {
        // Clicks are disabled while loading even when enabled is true, which blocks repeated
        // submits.
        OutlinedButton(onClick, modifier.height(48.dp), enabled && !loading, MaterialTheme.shapes.small) { content() }
    } else {
        // Only the filled style overrides the colours, using accent as the container and onAccent
        // for the content.
        Button(
            onClick,
            modifier.height(48.dp),
            enabled && !loading,
            MaterialTheme.shapes.small,
            ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = AppColors.onAccent),
        ) { content() }
    }
}
