/*
 * Takes the encoded bytes and the decoded bitmap of one picked image. The bitmap drives the
 * preview state. uploadImage receives the bytes with the same preview, uploading and error states,
 * so it can update them when the upload ends.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function2

// Shows the picked image right away and uploads its bytes in the background
internal class ImageUploadHandler(
    private val scope: CoroutineScope,
    private val preview: MutableState<Bitmap?>,
    private val uploading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val context: Context
) : Function2<ByteArray, Bitmap, Unit> {

    @Override
    override fun invoke(bytes: ByteArray, bmp: Bitmap) {
        preview.value = bmp
        WalletScreens.setFlag(uploading, true)
        // Clearing the error first keeps an earlier failure from showing during the new upload.
        error.value = null
        scope.launch {
            uploadImage(bytes, context, uploading, preview, error)
        }
    }
}
