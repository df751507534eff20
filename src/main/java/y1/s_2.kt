// R8 name of androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo (a path node of an inlined icon
// definition, built as `y1.s_2(dx1, dy1, dx2, dy2, dx3, dy3)`): a cubic curve by (dx3, dy3).
package y1

import androidx.compose.ui.graphics.vector.PathNode

fun s_2(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathNode = PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3)
