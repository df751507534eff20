/*
 * Serializable immutable triple of doubles cx, cy, d, defaulting to 0.5, 0.5, 0.6 when absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class FrameGeo(val cx: Double=0.5, val cy: Double=0.5, val d: Double=0.6)
