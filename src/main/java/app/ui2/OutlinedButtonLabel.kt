/*
 * Draws a button label as 11 sp text in the given color, callable only where a RowScope receiver
 * is available.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
private fun RowScope.OutlinedButtonLabel(text: String, color: Color) {
    Text(text, color = color, fontSize = 11.sp)
}
