package app.util

import android.util.Log
import coil.request.ImageRequest

class DebugLogger(var enabled: Boolean = false) : LogGate {
    override fun isEnabled(): Boolean = enabled
    /**
     * The request is ignored; one flag gates logging for every request.
     */
    override fun isEnabled(request: ImageRequest): Boolean = enabled

    // Logs the message under the "AS/" tag prefix when enabled
    fun log(tag: String, message: String) {
        if (enabled) Log.d("AS/$tag", message)
    }
}
