/*
 * A heading h, an optional sub line and its tiles.
 */
package com.talvovia.app2.room

data class Section(val h: String, val sub: String? = null, val tiles: List<Tile>)
