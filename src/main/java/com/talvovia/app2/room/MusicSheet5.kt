/*
 * Shows a pause icon while the engine reports that music is playing and a play icon otherwise.
 */
package com.talvovia.app2.room

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui2.AppColors

/** Play/pause icon of the music sheet, following the engine's playback state. */
internal class MusicSheet5(
    private val engine: MusicEngine,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The engine's playing flag is read during composition, and the icon has no content
        // description.
        val icon = if (engine.playing) Icons.Filled.Pause else Icons.Filled.PlayArrow
        Icon(icon, null, tint = AppColors.accent)
    }
}
