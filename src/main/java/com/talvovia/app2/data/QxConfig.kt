package com.talvovia.app2.data

import android.content.Context
import app.api.ApiClient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * The server's app config (config.php?a=config): feature flags, limits, texts and the RTC
 * settings. [load] fetches it through ApiClient, [apply] makes it current and caches it in shared
 * preferences, and [restore] reads that cache at start so the last known values hold until the
 * next load. Until a config is known every flag reads its default.
 */
object QxConfig {
    private const val PREFS = "qx_config"
    private const val KEY = "config"
    private val json = Json { configure(this) }

    @Volatile
    private var current: AppConfig? = null

    /** Options for decoding the config; newer servers may send keys this version lacks. */
    fun configure(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.coerceInputValues = true
    }

    /** Reads the cached config; an unreadable cache is dropped. */
    fun restore(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val text = prefs.getString(KEY, null) ?: return
        runCatching { json.decodeFromString(AppConfig.serializer(), text) }
            .onSuccess { current = it }
            .onFailure { prefs.edit().remove(KEY).apply() }
    }

    /** Fetches the config; a failed request keeps the current one. */
    suspend fun load(context: Context) {
        ApiClient.loadConfig().onSuccess { apply(context, it) }
    }

    /** Makes [config] current and caches it. */
    fun apply(context: Context, config: AppConfig) {
        current = config
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY, json.encodeToString(AppConfig.serializer(), config))
            .apply()
    }

    /** The flag [key]; [default] while no config is known or the config leaves it out. */
    fun on(key: String, default: Boolean = true): Boolean = current?.flags?.get(key) ?: default

    fun limit(key: String, default: Int): Int = current?.limits?.get(key) ?: default

    /** The text [key], or "" when absent. */
    fun text(key: String): String = current?.texts?.get(key) ?: ""

    /**
     * The comma-separated list in text [key], each word trimmed. Empty words are kept, so
     * callers must not match a blank value against it.
     */
    fun words(key: String): List<String> {
        val t = text(key)
        if (t.isEmpty()) return emptyList()
        return t.split(',').map { it.trim() }
    }

    val rtc: RtcConfig get() = current?.rtc ?: RtcConfig()

    /** The skills a host picks from when applying (host_skills); empty while no config is known. */
    val hostSkills: List<HostSkill> get() = current?.host_skills ?: emptyList()

    /** The content categories a creator picks from when applying (creator_categories). */
    val creatorCategories: List<HostSkill> get() = current?.creator_categories ?: emptyList()
}
