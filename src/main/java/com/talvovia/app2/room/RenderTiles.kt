package com.talvovia.app2.room

/** Rebuilds the room's tiles. */
internal fun renderTiles(model: RoomViewModel) = model.rebuildTiles()
