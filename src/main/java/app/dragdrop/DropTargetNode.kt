/*
 * Routes drag-and-drop events from a Compose node to the drop-target nodes below it that share its
 * traverse key. Start and end events go to each direct drop-target descendant. Each location event
 * runs a hit test to find the target under the pointer and turns a change of that target into
 * enter, location and exit calls. activeTarget holds the target last found under the pointer. It
 * is set by onDragLocation and cleared on exit, end and detach, so enter and exit only reach a
 * target after a location event has chosen one.
 */
package app.dragdrop

import android.view.DragEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.traverseDescendants
import app.hittest.NodeHitTest

class DropTargetNode :
    Modifier.Node(),
    TraversableNode,
    DelegatableNode {
    /**
     * Descendant last found under the pointer, or null when the pointer is over none.
     */
    var activeTarget: DropTargetNode? = null

    override val traverseKey: Any
        get() = DropTargetTraversalKey

    override fun onDetach() {
        activeTarget = null
    }

    fun onDragStarted(dragEvent: DragAndDropEvent): Boolean {
        var accepted = false
        if (node.isAttached) {
            // Each child's subtree is skipped, so nested targets get start events through their
            // own parent node. The child call comes before ||, so every child is asked even after
            // one has accepted.
            traverseDescendants { child ->
                accepted = child.onDragStarted(dragEvent) || accepted
                TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
        }
        return accepted
    }

    fun onDragEntered(dragEvent: DragAndDropEvent) {
        activeTarget?.onDragEntered(dragEvent)
    }

    fun onDragExited(dragEvent: DragAndDropEvent) {
        activeTarget?.onDragExited(dragEvent)
        activeTarget = null
    }

    fun onDragLocation(dragEvent: DragAndDropEvent) {
        val intersectedDropTarget = findIntersectedDropTarget(dragEvent)
        // The first target found gets enter, then location. Leaving every target exits the old
        // one. Switching targets enters and locates the new one before exiting the old. The same
        // target, or still none, gets location only.
        if (intersectedDropTarget != null && activeTarget == null) {
            intersectedDropTarget.onDragEntered(dragEvent)
            intersectedDropTarget.onDragLocation(dragEvent)
        } else if (intersectedDropTarget == null && activeTarget != null) {
            activeTarget?.onDragExited(dragEvent)
        } else if (intersectedDropTarget != activeTarget) {
            intersectedDropTarget?.onDragEntered(dragEvent)
            intersectedDropTarget?.onDragLocation(dragEvent)
            activeTarget?.onDragExited(dragEvent)
        } else {
            intersectedDropTarget?.onDragLocation(dragEvent)
        }
        activeTarget = intersectedDropTarget
    }

    fun onDragEnded(dragEvent: DragAndDropEvent) {
        if (node.isAttached) {
            traverseDescendants { child ->
                child.onDragEnded(dragEvent)
                TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
        }
        activeTarget = null
    }

    private fun findIntersectedDropTarget(dragEvent: DragAndDropEvent): DropTargetNode? {
        // The current target is kept while it still contains the point, even if a target earlier
        // in traversal order contains it too.
        val cachedTarget = activeTarget
        if (cachedTarget != null) {
            val event = dragEvent.toAndroidDragEvent() as DragEvent
            if (NodeHitTest.contains(cachedTarget, Offset(event.x, event.y))) {
                return cachedTarget
            }
        }
        // otherwise take the first descendant drop target under the pointer
        val descendant = if (!node.isAttached) {
            null
        } else {
            var dropTarget: DropTargetNode? = null
            traverseDescendants { child ->
                val event = dragEvent.toAndroidDragEvent() as DragEvent
                if (NodeHitTest.contains(child, Offset(event.x, event.y))) {
                    dropTarget = child
                    TraverseDescendantsAction.CancelTraversal
                } else {
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
            dropTarget
        }
        return descendant
    }
}
