package glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.ui.graphics.vector.ImageVector

/** Drawn over the first filter preset's swatch ("Off", room FilterSheetContent): no filter. */
val FirstPresetIcon: ImageVector get() = Icons.Filled.Block
