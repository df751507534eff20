package app.util

import coil.request.ImageRequest

/**
 * Decides whether debug logging is on, overall and for one image load (DebugLogger implements it
 * with a single flag).
 */
interface LogGate {
    fun isEnabled(): Boolean

    fun isEnabled(request: ImageRequest): Boolean
}
