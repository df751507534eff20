package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.ui.graphics.vector.ImageVector

/** The filter sheet's "Beauty" heading icon (room FilterSheetContent): a face. */
val BeautyIcon: ImageVector get() = Icons.Filled.Face
