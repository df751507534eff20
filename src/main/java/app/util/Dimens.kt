package app.util

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Dimens {
    /**
     * The crash report CrashHandler stores: time, app version, device, the crashing thread and
     * the full stack trace with its causes, cut to 16 000 characters.
     */
    fun formatCrash(thread: Thread, throwable: Throwable): String {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(Date())
        val head = "time: $time\n" +
            "app: 0.44.72 (302)\n" +
            "device: ${Build.MANUFACTURER ?: ""} ${Build.MODEL ?: ""} · Android ${Build.VERSION.RELEASE ?: ""} (API ${Build.VERSION.SDK_INT})\n" +
            "thread: ${thread.name}\n\n"
        return (head + throwable.stackTraceToString()).take(16_000)
    }
}
