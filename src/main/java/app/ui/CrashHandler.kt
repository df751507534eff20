package app.ui

import android.content.Context
import app.api.ApiClient
import app.util.Dimens

class CrashHandler(
    private val context: Context,
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Any failure while saving the report is swallowed so that the previous handler still
        // runs.
        runCatching {
            val report = Dimens.formatCrash(thread, throwable)
            // Written synchronously because the process is about to die.
            context.getSharedPreferences("qx_crash", Context.MODE_PRIVATE)
                .edit()
                .putString("pending", report)
                .commit()
        }
        // Runs last so the saved report is written first. With no previous handler, nothing
        // further happens here.
        previousHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        /**
         * Sends a report saved by a previous process to crash.php. A failed send is dropped, like
         * the caller's copy of the report.
         */
        suspend fun submitPending(report: String) {
            runCatching { ApiClient.reportCrash(report) }
        }
    }
}
