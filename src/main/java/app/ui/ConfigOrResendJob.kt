package app.ui

import android.content.Context
import android.widget.Toast
import app.api.ApiClient
import app.ui2.privacyOptions
import com.talvovia.app2.data.QxConfig

// Mode 0 applies the server's app config; any other mode asks for a new
// one-time code and shows the outcome in a toast.
internal class ConfigOrResendJob(
    private val context: Context,
    private val mode: Int
) {

    suspend fun run() {
        if (mode == 0) {
            // A failed request is ignored and the current config stays applied.
            ApiClient.loadConfig()
                .onSuccess { qc -> QxConfig.apply(context, qc) }
        } else {
            var msg = ""
            // Only a server response produces a toast. A failed request shows nothing.
            ApiClient.verifyOtp("resend", "")
                .onSuccess { r ->
                    msg = if (r.ok) "New code sent" else (r.error ?: "")
                    privacyOptions
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
        }
    }
}
