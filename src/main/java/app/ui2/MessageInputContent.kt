/*
 * Shows one of two submit buttons, chosen by variant. Each button gets a remembered
 * SubmitActionLambda built from the same states, with a mode argument of 2 or 3. Each button is
 * enabled by a different test on the text in modeState.
 */
package app.ui2

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

@Composable
fun MessageInputContent(
    variant: Int,
    host: CoroutineScope,
    context: Context,
    modeState: MutableState<String>,
    typeState: MutableState<Boolean>,
    countState: MutableState<Boolean>,
) = when (variant) {
    0 -> {
        // The action is rebuilt only when host or context changes, so the state holders stay those
        // seen when it was built.
        val onSubmit = remember(host, context) {
            SubmitActionLambda(modeState, host, context, typeState, countState, 2)
        }
        // Enabled only when the text is exactly "DIRECT", case and spaces included.
        Button(onSubmit as () -> Unit, enabled = (modeState.value == "DIRECT"), content = { TextStyleSlots.chipStyle(this, currentComposer, 0) })
    }
    else -> {
        val onSubmit = remember(host, context) {
            SubmitActionLambda(modeState, host, context, typeState, countState, 3)
        }
        // The length is counted after trimming, so "  hi  " counts as 2. At least 15 characters
        // must remain.
        Button(onSubmit as () -> Unit, enabled = (modeState.value.trim().length >= 15), content = { TextStyleSlots.smallLabelStyle(this, currentComposer, 0) })
    }
}
