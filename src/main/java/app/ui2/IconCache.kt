package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Material icons that the lambda-held button contents and field trailers fetch by name (each
 * built once by material-icons-extended and cached there).
 */
object IconCache {
    /** The camera on the "Take photo" buttons. */
    @JvmStatic
    fun photoIcon(): ImageVector = Icons.Filled.PhotoCamera

    /** The crossed-out eye a password field shows while its text is visible (tap to hide). */
    @JvmStatic
    fun hidePasswordIcon(): ImageVector = Icons.Filled.VisibilityOff
}
