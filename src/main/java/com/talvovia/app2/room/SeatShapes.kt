package com.talvovia.app2.room

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

// Seat style key → outline shape; "round" and unknown keys fall back to a circle.
fun seatShape(key: String): Shape = when (key) {
    "heart" -> HeartShape
    "hexagon" -> HexagonShape
    "square" -> RoundedCornerShape(26)
    else -> CircleShape
}
