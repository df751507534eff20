package app.ui2

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import androidx.compose.runtime.mutableStateOf
import com.talvovia.app2.data.StageState
import kotlin.coroutines.Continuation

// Uploads the picked image as the stage avatar together with the stage name and bio.
class StageAvatarUpload(
    private val context: Context,
    private val imageUri: Uri,
    private val stageName: MutableState<String>,
    private val stageBio: MutableState<String>,
    private val isUploading: MutableState<Boolean>,
) : suspend (Any?) -> Unit {
    /** The stage form's whole profile, set only by the Java launch-block form below. */
    private var profile: MutableState<StageState?>? = null

    /**
     * Java form (UriPickerCallback kind 0, the stage photo picker): the stage screen's three states
     * (profile, name, bio); the trailing completion is the compiled lambda's null. The upload's own
     * busy flag is local to this run.
     */
    constructor(
        context: Context,
        imageUri: Uri,
        profile: MutableState<StageState?>,
        stageName: MutableState<String>,
        stageBio: MutableState<String>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(context, imageUri, stageName, stageBio, mutableStateOf(true)) {
        this.profile = profile
    }

    /**
     * Run as a launch block (the receiver is the launching scope): uploads as [invoke] does, then,
     * for the Java form, reads the stage profile again so the screen shows the new photo state.
     */
    override suspend fun invoke(receiver: Any?) {
        invoke()
        profile?.let { handleStageResult(it, stageName, stageBio, context, ApiClient.stageState()) }
    }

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
                // A failed read of the image clears the busy flag and shows this toast; a failed
                // upload comes back as a failed Result and goes to handleStageResult above.
                isUploading.value = false
                Toast.makeText(context, "Could not read that image", Toast.LENGTH_SHORT).show()
            }
    }
}
