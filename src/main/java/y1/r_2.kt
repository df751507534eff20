// R8 name of androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo (a path node of an inlined icon
// definition, built as `y1.r_2(rx, ry, theta, largeArc, sweep, dx, dy)`): an elliptical arc ending (dx, dy) away.
package y1

import androidx.compose.ui.graphics.vector.PathNode

fun r_2(horizontalEllipseRadius: Float, verticalEllipseRadius: Float, theta: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, arcStartDx: Float, arcStartDy: Float): PathNode = PathNode.RelativeArcTo(horizontalEllipseRadius, verticalEllipseRadius, theta, isMoreThanHalf, isPositiveArc, arcStartDx, arcStartDy)
