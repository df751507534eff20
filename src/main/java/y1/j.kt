// R8 name of androidx.compose.ui.graphics.vector.PathNode's Close object as inlined icon
// definitions read it (`y1.j.c`).
package y1

import androidx.compose.ui.graphics.vector.PathNode

object j {
    @JvmField
    val c: PathNode = PathNode.Close
}
