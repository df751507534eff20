/*
 * Holds two sound toggles as Compose state, loads them from shared preferences in init and writes
 * both back on every change, and plays a rate-limited notification chime. Without init there is no
 * application context, so the chime returns early and save writes nothing, while both toggles keep
 * their default of true. The chime prefers the default notification ringtone and builds a
 * SoundPool only when no ringtone is found.
 */
package com.talvovia.app2.data

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.media.SoundPool
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.talvovia.app2.R

/**
 * Notification chime + gift/game sound preferences. Gift and game are separate
 * toggles and both persist in shared preferences.
 */
object QxSound {
    private var ctx: Context? = null
    /**
     * Compose state, so UI that reads gift or game recomposes when they change.
     */
    private var giftState by mutableStateOf(true)
    private var gameState by mutableStateOf(true)
    private const val PREFS_NAME = "qx_prefs"
    val gift: Boolean get() = giftState
    val game: Boolean get() = gameState

    private var pool: SoundPool? = null
    private var notifyId = 0
    private var lastPlay = 0L

    fun init(c: Context) {
        ctx = c.applicationContext
        val p = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        giftState = p.getBoolean("snd_gift", true)
        gameState = p.getBoolean("snd_game", true)
    }

    /**
     * Builds the pool once and caches it; a failure returns null and is retried on the next call.
     * SoundPool loads asynchronously, so a play right after loading may be silent.
     */
    private fun pool(context: Context): SoundPool? = pool ?: runCatching {
        SoundPool.Builder()
            .setMaxStreams(2)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            ).build().also {
                notifyId = it.load(context.applicationContext, R.raw.qx_notify, 1)
                pool = it
            }
    }.getOrNull()

    /** Plays the notification chime unless turned off by config or the ringer is
     *  silent, at most once per 1.2 s. Falls back to the SoundPool when there is
     *  no default notification ringtone. */
    fun notifyChime() {
        val context = ctx ?: return
        if (!QxConfig.on("notify_sound")) return
        val now = System.currentTimeMillis()
        // Uses wall-clock time; lastPlay updates even when the ringer check then skips playback.
        if (now - lastPlay < 1200) return
        lastPlay = now
        runCatching {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // A missing AudioManager still plays, and so does vibrate mode, since only silent is
            // excluded.
            if (am == null || am.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                // The elvis below falls back to the pool when the URI or ringtone is null; play
                // returns Unit, so a found ringtone skips the pool.
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    ?.let { RingtoneManager.getRingtone(context.applicationContext, it) }
                    ?.apply {
                        audioAttributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    }?.play()
                    ?: pool(context)?.play(notifyId, 0.5f, 0.5f, 0, 0, 1f)
            }
        }
    }

    /** Sets both toggles, each only while its config flag is on, and persists them. */
    fun apply(gift: Boolean, game: Boolean) {
        // E.g. apply(true, true) with gift_sound off stores gift false and game true.
        giftState = gift && QxConfig.on("gift_sound")
        gameState = game && QxConfig.on("game_sound")
        save()
    }

    /**
     * Unlike apply, setGift and setGame ignore the config flags.
     */
    fun setGift(value: Boolean) {
        giftState = value; save()
    }

    fun setGame(value: Boolean) {
        gameState = value; save()
    }

    /**
     * Writes both toggles, so each setter also persists the other value.
     */
    private fun save() {
        runCatching {
            // A null ctx turns the whole chain into a no-op.
            ctx?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                ?.edit()
                ?.putBoolean("snd_gift", gift)
                ?.putBoolean("snd_game", game)
                ?.apply()
        }
    }
}
