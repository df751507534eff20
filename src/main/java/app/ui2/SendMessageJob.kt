/*
 * Sends image bytes to a message thread, then sets the sending flag to false and shows a toast
 * with the error message if sending failed.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.DmSendResult
import com.talvovia.app2.data.ThreadResponse
import kotlinx.coroutines.CoroutineScope

class SendMessageJob(
    private val variant: Int,
    private val thread: ThreadResponse,
    private val attachmentKind: Int,
    private val payload: ByteArray,
    private val sendingState: MutableState<Boolean>,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The variant field is not read here, so it does not change which call is made.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val result = ApiClient.sendImageDm(thread.thread_id, attachmentKind, payload)
        if (result.isSuccess) {
            val dmResult: DmSendResult = result.getOrThrow()
            sendingState.setToggleState(false)
        }
        // A Result holds a value or an exception, never both, so exactly one of the two blocks
        // runs.
        val e = result.exceptionOrNull()
        if (e != null) {
            sendingState.setToggleState(false)
            if (variant == 0) {
                val str = e.message
                // A duration of 0 is Toast.LENGTH_SHORT. Variant 0 shows the raw message, which
                // may be null.
                Toast.makeText(context, str, 0).show()
            } else {
                // Other variants fall back to fixed text when the exception has no message.
                val str2 = e.message ?: "Could not send"
                Toast.makeText(context, str2, 0).show()
            }
        }
    }
}
