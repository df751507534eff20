// Stands for the private cache material-icons-extended keeps behind Icons.Filled.CloudOff
// (CloudOffKt._cloudOff), reached by the getter R8 inlined into app.ui2.SlotContent; Java can't
// reach the library's private field, so the inlined getter builds its vector once and keeps it here.
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object CatalogGroup {
    @JvmField
    var cloudOffIcon: ImageVector? = null
}
