package app.util2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** Small shared pieces of the list rows (RowContent's battle and trade rows). */
object MathUtils {
    /** The chevron at the end of a row that opens its detail. */
    fun trailingIcon(): ImageVector = Icons.Filled.ChevronRight

    /** The gray "Close" icon of a dismissable slot (SlotContent's closeLabel). */
    @JvmStatic
    fun closeIcon(): ImageVector = Icons.Filled.Close
}
