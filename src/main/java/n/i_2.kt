// R8 outline class. g(modifier, height, composer, state) = Spacer(modifier.height(height)), then
// state.value (a label's gap before the field that shows the state).
// It also stands for androidx.compose.ui.graphics.vector.PathBuilder statics (members in place:
// c curveTo, d curveToRelative, e horizontalLineTo, f horizontalLineToRelative, g lineTo,
// h lineToRelative, i moveTo, k reflectiveCurveToRelative, l verticalLineTo,
// m verticalLineToRelative, b close, field a = nodes). Statics: n(x, y) = a new PathBuilder that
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
