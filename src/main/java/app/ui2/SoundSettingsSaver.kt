/*
 * Saves both sound toggles through ApiClient.updateSettings under the "sounds" group, each sent as
 * 1 or 0, with kind choosing which toggle toggledValue supplies.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient

class SoundSettingsSaver(
    private val kind: Int,
    private val toggledValue: Boolean,
    private val gameSoundState: MutableState<Boolean>,
) {
    suspend fun save() {
        when (kind) {
            0 -> {
                val gift = if (toggledValue) 1 else 0
                val game = if (gameSoundState.value) 1 else 0
                ApiClient.updateSettings(
                    "sounds",
                    arrayOf("gift_sound" to gift,
                    "game_sound" to game)
                )
            }

            else -> {
                // Any kind other than 0 swaps roles: for kind 1 with toggledValue true and
                // gameSoundState false, gift_sound is sent as 0 and game_sound as 1.
                val gift = if (gameSoundState.value) 1 else 0
                val game = if (toggledValue) 1 else 0
                ApiClient.updateSettings(
                    "sounds",
                    arrayOf("gift_sound" to gift,
                    "game_sound" to game)
                )
            }
        }
    }
}
