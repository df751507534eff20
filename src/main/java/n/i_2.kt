// R8 outline class. g(modifier, height, composer, state) = Spacer(modifier.height(height)), then
// state.value (a label's gap before the field that shows the state).
// It also stands for androidx.compose.ui.graphics.vector.PathBuilder (members: c curveTo,
// d curveToRelative, e horizontalLineTo, f horizontalLineToRelative, g lineTo,
// h lineToRelative, i moveTo, k reflectiveCurveToRelative, l verticalLineTo,
// m verticalLineToRelative, b close, field a = nodes; Java writes them in place, Kotlin has the
// extension members at the end of this file). Statics: n(x, y) = a new PathBuilder that
// moved to (x, y); u(builder, x, y, dy, dx) = the outlined lineTo(x, y), verticalLineToRelative(dy),
// horizontalLineToRelative(dx).
package n

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

object i_2 {
    @JvmStatic
    fun g(modifier: Modifier, height: Float, composer: Composer, state: State<*>): Any? {
        val body: @Composable () -> Unit = { Spacer(modifier.height(Dp(height))) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
        return state.value
    }

    @JvmStatic
    fun n(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

    @JvmStatic
    fun u(builder: PathBuilder, x: Float, y: Float, dy: Float, dx: Float) {
        builder.lineTo(x, y)
        builder.verticalLineToRelative(dy)
        builder.horizontalLineToRelative(dx)
    }
}

// PathBuilder's members under their R8 names, for Kotlin callers (`pathBuilder.c(...)`; add
// `import n.c` ...). Java writes the real members in place.

/** nodes */
val PathBuilder.a: List<PathNode> get() = nodes

/** close() */
fun PathBuilder.b(): PathBuilder = close()

/** curveTo(x1, y1, x2, y2, x3, y3) */
fun PathBuilder.c(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): PathBuilder = curveTo(x1, y1, x2, y2, x3, y3)

/** curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) */
fun PathBuilder.d(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathBuilder =
    curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)

/** horizontalLineTo(x) */
fun PathBuilder.e(x: Float): PathBuilder = horizontalLineTo(x)

/** horizontalLineToRelative(dx) */
fun PathBuilder.f(dx: Float): PathBuilder = horizontalLineToRelative(dx)

/** lineTo(x, y) */
fun PathBuilder.g(x: Float, y: Float): PathBuilder = lineTo(x, y)

/** lineToRelative(dx, dy) */
fun PathBuilder.h(dx: Float, dy: Float): PathBuilder = lineToRelative(dx, dy)

/** moveTo(x, y) */
fun PathBuilder.i(x: Float, y: Float): PathBuilder = moveTo(x, y)

/** reflectiveCurveToRelative(dx1, dy1, dx2, dy2) */
fun PathBuilder.k(dx1: Float, dy1: Float, dx2: Float, dy2: Float): PathBuilder = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)

/** verticalLineTo(y) */
fun PathBuilder.l(y: Float): PathBuilder = verticalLineTo(y)

/** verticalLineToRelative(dy) */
fun PathBuilder.m(dy: Float): PathBuilder = verticalLineToRelative(dy)
