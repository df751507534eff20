package com.talvovia.app2.room

import app.api.ApiClient
import com.talvovia.app2.data.QxSound

// Gift-sound + game-sound preference, sent to the server.
internal suspend fun setGiftSound(on: Boolean) { runCatching { ApiClient.updateSettings("sounds", arrayOf("gift_sound" to (if (on) 1 else 0), "game_sound" to (if (QxSound.game) 1 else 0))) } }
