/*
 * Gives a screen one click action whose behaviour is fixed by kind. Kinds 0 and 1 hand a photo
 * capture to captureCameraPhoto with the front or back camera. Every other kind records a short
 * video into the app cache through an external camera app. The video path creates a timestamped
 * file, exposes it through a FileProvider URI, and writes the URI and File into the shared states
 * before launching, so the result side can find the recording. A launch that throws is reported
 * through errorState.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import java.io.File

class CaptureVideoAction(
    val context: Context,
    val uriState: MutableState<Any?>,
    val fileState: MutableState<Any?>,
    val launcher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, *>,
    val errorState: MutableState<Any?>,
    val kind: Int
    ) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                captureCameraPhoto(
                    context,
                    uriState,
                    fileState,
                    launcher,
                    errorState,
                    "front",
                )
            }
            1 -> {
                captureCameraPhoto(
                    context,
                    uriState,
                    fileState,
                    launcher,
                    errorState,
                    "back",
                )
            }
            else -> {
                val dir = File(context.cacheDir, "captures")
                dir.mkdirs()
                // The millisecond timestamp gives each capture its own file name, so a new
                // recording does not overwrite the previous one.
                val file = File(dir, "hostverify_${System.currentTimeMillis()}.mp4")
                val uri = FileProvider.getUriForFile(
                    context, context.packageName + ".fileprovider", file,
                )
                uriState.value = uri
                fileState.value = file
                // Only the launch is guarded: if no activity can handle the intent, the error text
                // is set, while uriState and fileState keep the values just written.
                runCatching {
                    launcher.launch(
                        Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                            .putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15)
                            .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0)
                            // Extras that ask various camera apps to open the front camera.
                            .putExtra("android.intent.extras.CAMERA_FACING", 1)
                            .putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                            .putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                            .addFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                            ),
                    )
                }.onFailure { errorState.value = "No camera app found on this phone" }
            }
        }
    }
}
