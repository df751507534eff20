// Stand-in for LiveKit's compose components (io.livekit.android.compose.ui.ScaleType), which no
// registry serves: how a video fills its tile.
package io.livekit.android.compose.ui

enum class ScaleType { FitInside, Fill }
