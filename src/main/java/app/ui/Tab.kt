/*
 * Holds a tab's route and label plus two icons, icon and iconOn.
 */
package app.ui

import androidx.compose.ui.graphics.vector.ImageVector

data class Tab(
    val route: String,
    val label: String,
    val icon: ImageVector,
    val iconOn: ImageVector,
)
