package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.StageState

/**
 * Applies the reply of a stage avatar upload (StageAvatarUpload) to the form: the upload is over
 * either way; an accepted reply puts the stage name and bio the server now holds into the fields,
 * a refused or failed one shows its error and keeps what was typed.
 */
fun handleStageResult(
    state: Result<StageState>,
    isUploading: MutableState<Boolean>,
    stageName: MutableState<String>,
    stageBio: MutableState<String>,
    context: Context,
) {
    isUploading.value = false
    state.onSuccess { reply ->
        if (reply.ok) {
            stageName.value = reply.stage_name
            stageBio.value = reply.stage_bio
            Toast.makeText(context, "Stage photo updated", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, reply.error ?: "Upload refused", Toast.LENGTH_SHORT).show()
        }
    }.onFailure { Toast.makeText(context, it.message ?: "Upload failed", Toast.LENGTH_SHORT).show() }
}
