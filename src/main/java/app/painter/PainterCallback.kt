/*
 * Passes a drawable's callbacks on to its DrawablePainter. Invalidation bumps the painter's
 * counter and refreshes its intrinsic size, and animation frames are posted to or removed from the
 * handler in HandlerHolder.mainHandler.
 */
package app.painter

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

class PainterCallback(val painter: DrawablePainter) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        painter.alphaState.value++
        val drawable = painter.drawable
        painter.sizeState.value = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, l: Long) {
        HandlerHolder.mainHandler.value.postAtTime(what, l)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        HandlerHolder.mainHandler.value.removeCallbacks(what)
    }
}
