package com.talvovia.app2.room

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Current seat look. Held in Compose state, so composables reading [key]
 * recompose automatically when it changes.
 */
object SeatStyle {
    /** round | square | hexagon | heart */
    var key by mutableStateOf("round")
    /**
     * These match the keys seatShape handles; any other key is drawn as a circle.
     */
    val KEYS = listOf("round", "square", "hexagon", "heart")
    /**
     * For example, "hexagon" becomes "Hexagon".
     */
    val label get() = key.replaceFirstChar { it.uppercase() }
}
