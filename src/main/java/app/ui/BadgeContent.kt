/*
 * Draws a count badge that appears only for positive counts and never shows more than two
 * characters.
 */
package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import app.ui2.AppColors

@Composable
internal fun RowScope.badgeCount(count: Int) {
    // For example, 12 shows as "9+" and 9 shows as "9".
    Text(
        if (count > 9) "9+" else count.toString(),
        fontSize = 9.sp
    )
}

@Composable
internal fun BoxScope.badgeBox(count: Int) {
    if (count > 0) {
        Badge(containerColor = AppColors.badgeContainer) {
            badgeCount(count)
        }
    }
}
