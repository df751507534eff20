// geometry.LayoutHolder: a made-up name for androidx.compose.ui.geometry.Offset as a drag handler's Function2 gets it
// (boxed: detectDragGestures' onDrag(change, dragAmount)). Java can't read an Offset's packed value (unbox-impl) nor
// call its getX-impl/getY-impl, so SwipeGestureHandler reads the drag's x and y through these.
package geometry

import androidx.compose.ui.geometry.Offset

object LayoutHolder {
    /** The Offset's x ([offset] is the boxed Offset). */
    @JvmStatic
    fun unpackX(offset: Any): Float = (offset as Offset).x

    /** The Offset's y ([offset] is the boxed Offset). */
    @JvmStatic
    fun unpackY(offset: Any): Float = (offset as Offset).y
}
