package app.hittest

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutCoordinates

/**
 * Hit test of a modifier node against a position in root coordinates (as drag events report
 * them): true when the node is attached and its laid-out bounds, edges included, hold the point.
 */
object NodeHitTest {
    fun contains(node: DelegatableNode, positionInRoot: Offset): Boolean {
        if (!node.node.isAttached) return false
        val coordinates = node.requireLayoutCoordinates()
        if (!coordinates.isAttached) return false
        val topLeft = coordinates.positionInRoot()
        val x2 = topLeft.x + coordinates.size.width
        val y2 = topLeft.y + coordinates.size.height
        return positionInRoot.x in topLeft.x..x2 && positionInRoot.y in topLeft.y..y2
    }
}
