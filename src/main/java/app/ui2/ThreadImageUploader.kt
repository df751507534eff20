/*
 * Takes picked image bytes and, only when the thread model is loaded, flags an upload as running
 * and launches SendMessageJob with them for thread threadId. With no model the bytes are dropped
 * and the flag stays unchanged.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.ThreadResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThreadImageUploader(
    val threadId: Int,
    val context: Context,
    val scope: CoroutineScope,
    val threadModel: MutableState<ThreadResponse?>,
    val imageUploadState: MutableState<Boolean>,
) : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        threadModel.value?.let {
            imageUploadState.value = true
            scope.launch(block = SendMessageJob(1, it, threadId, bytes, imageUploadState, context))
        }
    }
}
