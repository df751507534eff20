package com.talvovia.app2.telemetry

import android.content.Context
import android.content.Intent

/**
 * Attribution: records where each launch or new intent came from (a push tap, a universal link,
 * the live-room notification or the launcher) with any utm_* parameters of the link. The first
 * attributed source is kept in shared preferences ("qx_attr") as the install's first touch; every
 * intent is also queued as an INTENT telemetry event.
 */
object IntentTracker {
    fun track(context: Context, intent: Intent?) {
        if (intent == null) return
        val data = intent.data
        val extras = intent.extras
        val source = when {
            intent.getStringExtra("qx_open") != null -> "live_notification"
            extras != null && (extras.containsKey("ref_type") || extras.containsKey("type")) -> "push"
            data != null -> "link"
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) -> "launcher"
            else -> "other"
        }
        val utm = HashMap<String, String>()
        if (data != null && data.isHierarchical) {
            for (name in data.queryParameterNames) {
                if (name.startsWith("utm_")) data.getQueryParameter(name)?.let { utm[name] = it.take(100) }
            }
        }
        val prefs = context.getSharedPreferences("qx_attr", Context.MODE_PRIVATE)
        if (source != "launcher" && source != "other" && !prefs.contains("first_source")) {
            prefs.edit()
                .putString("first_source", source)
                .putString("first_host", data?.host ?: "")
                .putString("first_utm", utm.entries.joinToString("&") { "${it.key}=${it.value}" })
                .putLong("first_at", System.currentTimeMillis())
                .apply()
        }
        Telemetry.trackEvent("INTENT", mapOf(
            "source" to source,
            "action" to (intent.action ?: ""),
            "host" to (data?.host ?: ""),
            "path" to (data?.path ?: ""),
        ) + utm)
    }
}
