// R8 name of androidx.compose.ui.graphics.vector.PathNode.MoveTo (a path node of an inlined icon
// definition, built as `y1.n_2(x, y)`): move to (x, y).
package y1

import androidx.compose.ui.graphics.vector.PathNode

fun n_2(x: Float, y: Float): PathNode = PathNode.MoveTo(x, y)
