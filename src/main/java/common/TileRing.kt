package common

import androidx.compose.ui.graphics.Color

/** The ring around a participant's avatar on a dark video tile while the camera is off. */
val TileRing = Color(0x40FFFFFF)
