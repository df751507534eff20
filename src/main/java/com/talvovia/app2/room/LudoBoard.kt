/*
 * Turns a Ludo peg's colour key, progress value and peg index into a cell-centre position on the
 * grid for drawing. Each colour key selects its track offset, home column, base corner and colours
 * from the maps below. cellOf picks the case from the progress value alone.
 */
package com.talvovia.app2.room

import androidx.compose.ui.graphics.Color

/** 15×15 Ludo grid, cell coordinates (col,row). */
object LudoBoard {
    // Main track 0..51 clockwise from Red's exit; each colour starts 13 cells later.
    val TRACK: List<Pair<Int, Int>> = listOf(
        1 to 6, 2 to 6, 3 to 6, 4 to 6, 5 to 6,
        6 to 5, 6 to 4, 6 to 3, 6 to 2, 6 to 1, 6 to 0,
        7 to 0,
        8 to 0, 8 to 1, 8 to 2, 8 to 3, 8 to 4, 8 to 5,
        9 to 6, 10 to 6, 11 to 6, 12 to 6, 13 to 6, 14 to 6,
        14 to 7, 14 to 8,
        13 to 8, 12 to 8, 11 to 8, 10 to 8, 9 to 8,
        8 to 9, 8 to 10, 8 to 11, 8 to 12, 8 to 13, 8 to 14,
        7 to 14, 6 to 14,
        6 to 13, 6 to 12, 6 to 11, 6 to 10, 6 to 9,
        5 to 8, 4 to 8, 3 to 8, 2 to 8, 1 to 8, 0 to 8,
        0 to 7, 0 to 6
    )
    /**
     * Added to a peg's progress and wrapped modulo 52: Green at pos 45 gives (13+45)%52 = 6, so
     * TRACK[6] = (6,4), drawn at (6.5,4.5).
     */
    val START = mapOf("R" to 0, "G" to 13, "Y" to 26, "B" to 39)
    /**
     * Holds each colour's START index and the index eight cells after it.
     */
    val SAFE = setOf(0, 13, 26, 39, 8, 21, 34, 47)

    /**
     * Each list has five cells, indexed by pos - 51, so pos 51 is the first entry.
     */
    val HOMECOL: Map<String, List<Pair<Int, Int>>> = mapOf(
        "R" to listOf(1 to 7, 2 to 7, 3 to 7, 4 to 7, 5 to 7),
        "G" to listOf(7 to 1, 7 to 2, 7 to 3, 7 to 4, 7 to 5),
        "Y" to listOf(13 to 7, 12 to 7, 11 to 7, 10 to 7, 9 to 7),
        "B" to listOf(7 to 13, 7 to 12, 7 to 11, 7 to 10, 7 to 9)
    )
    val HOME = mapOf(
        "R" to (6.1f to 7.0f), "G" to (7.0f to 6.1f),
        "Y" to (7.9f to 7.0f), "B" to (7.0f to 7.9f)
    )
    val BASE = mapOf("R" to (0 to 0), "G" to (9 to 0), "Y" to (9 to 9), "B" to (0 to 9))
    /**
     * Offsets of the four peg spots inside a base corner; cellOf clamps idx to 0..3 before
     * indexing.
     */
    val BASESPOT = listOf(1.5f to 1.5f, 3.5f to 1.5f, 1.5f to 3.5f, 3.5f to 3.5f)

    val COL = mapOf(
        "R" to Color(0xFFFF4D6DL), "G" to Color(0xFF2ECC71L),
        "Y" to Color(0xFFFFCC33L), "B" to Color(0xFF3D8BFFL))
    val COLD = mapOf(
        "R" to Color(0xFFB3123AL), "G" to Color(0xFF16813FL),
        "Y" to Color(0xFFC48A00L), "B" to Color(0xFF0F4FB8L))
    val NAME = mapOf("R" to "Red", "G" to "Green", "Y" to "Yellow", "B" to "Blue")

    /** Screen position (col,row) of a peg: -1=base, 0..50 track, 51..55 home column, 56=home. */
    fun cellOf(c: String, pos: Int, idx: Int): Pair<Float, Float> = when {
        pos == -1 -> {
            val b = BASE[c] ?: (0 to 0)
            // Example: Yellow peg 2 gives (9+1.5+0.5, 9+3.5+0.5) = (11,13).
            val s = BASESPOT[idx.coerceIn(0, 3)]
            (b.first + s.first + 0.5f) to (b.second + s.second + 0.5f)
        }
        pos <= 50 -> TRACK[((START[c] ?: 0) + pos) % 52].let { (col, row) -> col + 0.5f to row + 0.5f }
        // An unknown colour key falls back to Red's home column.
        pos <= 55 -> (HOMECOL[c] ?: HOMECOL["R"]!!)[pos - 51].let { (col, row) -> col + 0.5f to row + 0.5f }
        else -> {
            // Any pos above 55 lands here; an unknown key uses the centre, (7.5,7.5).
            val h = HOME[c] ?: (7f to 7f); h.first + 0.5f to h.second + 0.5f
        }
    }
}
