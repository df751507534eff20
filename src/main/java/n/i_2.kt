// R8 name of androidx.compose.ui.graphics.vector.PathBuilder (its members are written in place:
// c curveTo, d curveToRelative, e horizontalLineTo, f horizontalLineToRelative, g lineTo,
// h lineToRelative, i moveTo, k reflectiveCurveToRelative, l verticalLineTo,
// m verticalLineToRelative, b close, field a = nodes). Statics: n(x, y) = a new PathBuilder that
// moved to (x, y); u(builder, x, y, dy, dx) = the outlined lineTo(x, y), verticalLineToRelative(dy),
// horizontalLineToRelative(dx).
package n

import androidx.compose.ui.graphics.vector.PathBuilder

object i_2 {
    @JvmStatic
    fun n(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

    @JvmStatic
    fun u(builder: PathBuilder, x: Float, y: Float, dy: Float, dx: Float) {
        builder.lineTo(x, y)
        builder.verticalLineToRelative(dy)
        builder.horizontalLineToRelative(dx)
    }
}
