// R8 name of androidx.compose.ui.graphics.vector.PathNode.CurveTo (a path node of an inlined icon
// definition, built as `y1.k_2(x1, y1, x2, y2, x3, y3)`): a cubic curve to (x3, y3).
package y1

import androidx.compose.ui.graphics.vector.PathNode

fun k_2(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): PathNode = PathNode.CurveTo(x1, y1, x2, y2, x3, y3)
