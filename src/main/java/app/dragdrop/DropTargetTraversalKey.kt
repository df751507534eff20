package app.dragdrop

/** The traverse key DropTargetNode reports, so its descendant search meets only drop target nodes. */
object DropTargetTraversalKey
