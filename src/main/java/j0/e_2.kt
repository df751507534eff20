// R8 name of androidx.compose.foundation.relocation.BringIntoViewResponderNode (its type is written in
// place): M0 = the node's bringChildIntoView$localRect(childCoordinates, boundsProvider), the child's
// bounds in the node's coordinates, or null while the node or the child is detached or not yet placed.
// The library keeps it private behind its synthetic accessor, which M0 calls.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package j0

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.ui.layout.LayoutCoordinates

object e_2 {
    private val localRect = BringIntoViewResponderNode::class.java.getMethod(
        "access\$bringChildIntoView\$localRect",
        BringIntoViewResponderNode::class.java, LayoutCoordinates::class.java, Function0::class.java,
    )

    @JvmStatic
    fun M0(node: BringIntoViewResponderNode, childCoordinates: LayoutCoordinates, boundsProvider: () -> Any?): Any? =
        localRect.invoke(null, node, childCoordinates, boundsProvider)
}
