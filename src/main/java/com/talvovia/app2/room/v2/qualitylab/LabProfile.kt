/*
 * One capture size and frame rate, with a default bitrate in kbps.
 */
package com.talvovia.app2.room.v2.qualitylab

data class LabProfile(
    val label: String,
    val width: Int,
    val height: Int,
    val fps: Int,
    val defaultKbps: Int,
)
