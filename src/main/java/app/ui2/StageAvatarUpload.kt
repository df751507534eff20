package app.ui2

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.StageState

// Uploads the picked image as the stage avatar together with the stage name and bio.
class StageAvatarUpload(
    private val context: Context,
    private val imageUri: Uri,
    private val stageName: MutableState<String>,
    private val stageBio: MutableState<String>,
    private val isUploading: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // The stream read and the upload share one runCatching, so any exception from either ends
        // in onFailure.
        val result = runCatching {
            // `!!` turns a null stream into an exception that runCatching catches.
            val bytes = context.contentResolver.openInputStream(imageUri)!!
                .use { it.readBytes() }
            // The whole image is read into memory before the upload starts.
            ApiClient.uploadFile(
                url = "account.php?a=stage",
                params = mapOf(
                    "action" to "identity",
                    "stage_name" to stageName.value,
                    "stage_bio" to stageBio.value,
                ),
                fileField = "stage_avatar",
                fileName = "stage.jpg",
                bytes = bytes,
                serializer = StageState.serializer(),
            )
        }
        // On success the returned StageState goes to handleStageResult with the same form state
        // and context.
        result
            .onSuccess { state ->
                handleStageResult(
                    state = state,
                    isUploading = isUploading,
                    stageName = stageName,
                    stageBio = stageBio,
                    context = context,
                )
            }
            .onFailure {
                // This toast is the only action on every failure, including a failed upload.
                Toast.makeText(context, "Could not read that image", Toast.LENGTH_SHORT).show()
            }
    }
}
