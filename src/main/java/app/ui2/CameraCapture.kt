package app.ui2

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens the camera app for one photo (host verification: [facing] "front" for the selfie, "back" for
 * the document), written to a new file under cache/captures. The uri and the file go into the states
 * before the camera opens, so the result handler finds them; with no camera app the error state says so.
 */
fun captureCameraPhoto(
    context: Context,
    uriState: MutableState<Any?>,
    fileState: MutableState<Any?>,
    launcher: ManagedActivityResultLauncher<Intent, *>,
    errorState: MutableState<Any?>,
    facing: String,
) {
    val dir = File(context.cacheDir, "captures")
    dir.mkdirs()
    val file = File(dir, "hostverify_${facing}_${System.currentTimeMillis()}.jpg")
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    uriState.value = uri
    fileState.value = file
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    if (facing == "front") {
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            .putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
            .putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
    }
    runCatching { launcher.launch(intent) }.onFailure { errorState.value = "No camera app found on this phone" }
}
