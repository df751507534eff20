package app.ui2

import androidx.compose.runtime.withFrameNanos
import app.api.ApiClient
import com.talvovia.app2.data.RrDetail

// Cancels or declines a detail on the server and returns the call's result;
// any other kind runs the given frame callback on the next frame.
class RrDetailCoroutine(
    val kind: Int,
    val detail: Any,
) {
    /**
     * For kinds 0 and 1, detail must be an RrDetail. Otherwise it must be a (Long) -> Any? that
     * gets the frame time in nanoseconds, and its value is returned.
     */
    suspend fun run(): Any? =
        when (kind) {
            0 -> ApiClient.cancelRr((detail as RrDetail).id)
            1 -> ApiClient.declineRr((detail as RrDetail).id)
            else -> withFrameNanos(detail as (Long) -> Any?)
        }
}
