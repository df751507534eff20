package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** Marks of lists and charts (the perks of the subscription sheet). */
object ChartIcons {
    fun check(): ImageVector = Icons.Filled.Check
}
