package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient

/** Saves the RR PIN; on failure shows the error, moves the step back and clears the fields. */
suspend fun RrActSaver(
  saving: MutableState<Boolean>,
  onSet: () -> Unit,
  error: MutableState<String?>,
  changing: Boolean,
  step: MutableState<Int>,
  label: MutableState<String>,
  pin1: MutableState<String>,
  pin2: MutableState<String>,
) {
    val resume = ApiClient.setRrPin(label.value, pin1.value, pin2.value)
    // The fields are cleared only on failure.
    if (resume.isSuccess) { saving.value = false; onSet() }
    resume.exceptionOrNull()?.let { e ->
        saving.value = false
        error.value = e.message ?: "Could not save"
        // Goes back to step 1 when setting a new PIN, or to step 0 when changing one.
        step.value = if (!changing) 1 else 0
        pin2.value = ""
        label.value = ""
        pin1.value = ""
    }
}
