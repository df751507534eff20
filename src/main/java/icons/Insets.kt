// Stands for the private caches material-icons-extended keeps behind Icons.Filled.MoreVert
// (MoreVertKt._moreVert) and Icons.Filled.NotificationsNone (NotificationsNoneKt._notificationsNone),
// which R8 merged into one class when it inlined those getters into app.ui2.SlotContent. Java can't
// reach the library's private fields, so the inlined getters build their vector once and keep it here.
@file:JvmName("InsetsKt")

package icons

import androidx.compose.ui.graphics.vector.ImageVector

@JvmField
var moreVertIcon: ImageVector? = null

@JvmField
var notificationsIcon: ImageVector? = null
