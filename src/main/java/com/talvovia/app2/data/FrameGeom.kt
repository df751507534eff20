/*
 * Serializable value with the same fields and defaults as FrameGeo, kept as a separate type.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class FrameGeom(val cx: Double=0.5, val cy: Double=0.5, val d:Double=0.6)
