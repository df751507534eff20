package com.talvovia.app2.data

import android.content.Context
import android.content.SharedPreferences
import app.api.ApiClient
import app.api.CachePolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * The auth token and the signed-in profile, persisted in shared preferences.
 */
object Session {
    private lateinit var prefs: SharedPreferences
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val _me = MutableStateFlow<Me?>(null)
    val me: StateFlow<Me?> get() = _me

    /** Options of the stored profile's JSON: unknown keys are skipped, defaults are written. */
    fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
    }

    /** Invoked on sign-out before the stored session is cleared. */
    var onSignOut: (() -> Unit)? = null

    fun init(ctx: Context) {
        prefs = ctx.getSharedPreferences("qx_session", Context.MODE_PRIVATE)
        // An unreadable stored profile is ignored and leaves me as null.
        prefs.getString("me", null)?.let { s ->
            runCatching { _me.value = json.decodeFromString(Me.serializer(), s) }
        }
    }

    /**
     * Reading the token before init throws, since prefs is lateinit.
     */
    val token: String? get() = prefs.getString(STORAGE_KEY, null)
    val isSignedIn: Boolean get() = !token.isNullOrBlank()

    /** Pull the fresh profile from the API and persist it. */
    fun refresh() {
        CoroutineScope(Dispatchers.IO).launch {
            ApiClient.getMe().onSuccess { me -> me.user?.let { setMe(it) } }
        }
    }

    fun setMe(me: Me) {
        _me.value = me
        prefs.edit().putString("me", json.encodeToString(Me.serializer(), me)).apply()
    }

    /** Persist the token, then the profile. */
    fun signIn(token: String, me: Me) {
        prefs.edit().putString(STORAGE_KEY, token).apply()
        setMe(me)
    }

    fun signOut() {
        // Each step is wrapped so a throwing hook or cache clear cannot keep the preferences from
        // being wiped.
        runCatching { onSignOut?.invoke() }
        runCatching { CachePolicy.cache.clear() }
        // This also drops any test stash, so a later testEnd returns early.
        prefs.edit().clear().apply()
        _me.value = null
    }

    // ── Test sessions ─────────────────────────────────────────────────────
    // testBegin stashes the real token+profile, testEnd restores them.

    fun testBegin(token: String) {
        // Only the first testBegin stashes, so a second test session cannot overwrite the real
        // token with a test token.
        if (!prefs.contains("test_saved_token")) {
            prefs.edit()
                .putString("test_saved_token", prefs.getString(STORAGE_KEY, "") ?: "")
                .putString("test_saved_me", prefs.getString("me", "") ?: "")
                .apply()
        }
        prefs.edit().putString(STORAGE_KEY, token).remove("me").apply()
        _me.value = null
    }

    fun testEnd() {
        // No stash means no test session is active, so there is nothing to restore.
        val real = prefs.getString("test_saved_token", null) ?: return
        val savedMe = prefs.getString("test_saved_me", null)
        prefs.edit().remove("test_saved_token").remove("test_saved_me").apply()
        // An empty stashed token marks a signed-out state, because testBegin stores "" when no
        // token existed.
        if (real.isBlank()) {          // was signed out before — leave it so
            prefs.edit().remove(STORAGE_KEY).remove("me").apply()
            _me.value = null
            return
        }
        prefs.edit().putString(STORAGE_KEY, real).apply()
        savedMe?.let {
            runCatching {
                if (it.isNotBlank()) setMe(json.decodeFromString(Me.serializer(), it))
            }
        }
        refresh()
    }

    private const val STORAGE_KEY = "token"
}
