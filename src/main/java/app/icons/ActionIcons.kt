package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the actions on a person (RestrictSheet's block row). */
object ActionIcons {
    fun blockIcon(): ImageVector = Icons.Filled.Block
}
