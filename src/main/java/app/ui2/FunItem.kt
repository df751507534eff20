/*
 * Plain data record for one feature entry; data-class equality and copy cover all seven fields.
 */
package app.ui2

import androidx.compose.ui.graphics.vector.ImageVector

data class FunItem(
    val key: String,
    val title: String,
    val sub: String,
    val icon: ImageVector,
    val web: String?,
    val colors: List<Any>,
    val flag: String,
)
