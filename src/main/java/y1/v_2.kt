// R8 name of androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo (a path node of an inlined icon
// definition, built as `y1.v_2(dx, dy)`): move by (dx, dy).
package y1

import androidx.compose.ui.graphics.vector.PathNode

fun v_2(dx: Float, dy: Float): PathNode = PathNode.RelativeMoveTo(dx, dy)
