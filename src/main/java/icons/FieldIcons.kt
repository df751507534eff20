package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** Leading icons of the app's input fields. */
object FieldIcons {
    /** The "Name or ID" lookup field's icon (room NameFieldContent): a magnifier. */
    @JvmStatic
    fun nameFieldIcon(): ImageVector = Icons.Filled.Search
}
