package app.logging

import android.util.Log

/** Records a failure the app recovers from (ViewFactory's video address): logged, not thrown. */
object ErrorLogger {
    @JvmStatic
    fun log(error: Throwable) {
        Log.w("TalvoVia", error.message ?: error.javaClass.simpleName, error)
    }
}
