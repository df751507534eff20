/*
 * Gives the Quality Lab's control-bar names for Material filled icons; each member is a getter
 * that reads its Icons.Filled vector on every access, so the object holds no state of its own.
 */
package com.talvovia.app2.room.v2.qualitylab

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.ui.graphics.vector.ImageVector

/** The Quality Lab's control-bar icons. */
object QxIcons {
    /**
     * Mic and MicOff are the microphone's two faces.
     */
    val Mic: ImageVector get() = Icons.Filled.Mic
    val MicOff: ImageVector get() = Icons.Filled.MicOff
    /**
     * Videocam and VideocamOff likewise pair the camera's states.
     */
    val Videocam: ImageVector get() = Icons.Filled.Videocam
    val VideocamOff: ImageVector get() = Icons.Filled.VideocamOff
    /** Front/back camera switch. */
    val Flip: ImageVector get() = Icons.Filled.Cameraswitch
    val CallEnd: ImageVector get() = Icons.Filled.CallEnd
}
