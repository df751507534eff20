/*
 * Renders the second step of a payment-reference flow: a heading, a hint, a single-line reference
 * field, a submit button and, once the request's status is "submitted", a waiting notice. The
 * caller owns every MutableState holder. This composable reads reference and submitting to draw
 * the field and button, and passes all the holders with the scope to ReferenceSendAction, which
 * becomes the button's click handler.
 */
package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.RrDetail
import kotlinx.coroutines.CoroutineScope

// "Enter the payment reference" card.
@Composable
internal fun ReferenceEntryContent(
    userId: Int,
    detail: RrDetail,
    scope: CoroutineScope,
    referenceState: MutableState<String>,
    submittingState: MutableState<Boolean>,
    errorState: MutableState<*>,
    loadingState: MutableState<*>,
    resultState: MutableState<*>,
    submittedState: MutableState<Boolean>,
) {
    Text("2 · Enter the payment reference", style = MaterialTheme.typography.titleSmall, color = AppColors.textPrimary, fontWeight = FontWeight.Medium)
    Text(
        "Find the UTR / reference number in your GPay or bank app after paying.",
        style = MaterialTheme.typography.bodySmall,
        color = AppColors.textSecondary,
        modifier = Modifier.padding(top = 2.dp),
    )
    Spacer(Modifier.height(8.dp))
    // The delegated read ties this composable to the reference holder, so each edit recomposes the
    // field and rechecks the button's enabled rule.
    val reference by referenceState
    // Edits go to a remembered InputSanitizer built with referenceState; the cast is needed
    // because it takes a MutableState<Any?>.
    OutlinedTextField(
        value = reference,
        onValueChange = remember { InputSanitizer(1, referenceState as MutableState<Any?>) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
        label = ScreenComposables.slotS,
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
    )
    Spacer(Modifier.height(10.dp))
    val submitting by submittingState
    // Submitting comes first, so an already submitted request still reads "Submitting…" while a
    // send is in flight.
    val cta = when {
        submitting -> "Submitting…"
        detail.status == "submitted" -> "Update reference"
        else -> "Submit reference"
    }
    // Enabled only while idle and with at least 10 characters: a 9-character reference stays
    // disabled, 12 characters enables it.
    PrimaryButton(
        text = cta,
        enabled = !submitting && (referenceState.value).length >= 10,
        modifier = Modifier.fillMaxWidth(),
        onClick =
            remember(scope, userId, detail) {
                // Keyed on scope, userId and detail, so a new detail builds a fresh action while
                // typing keeps the same one.
                ReferenceSendAction(
                    userId,
                    detail,
                    scope,
                    referenceState,
                    submittingState,
                    errorState,
                    loadingState,
                    resultState,
                    submittedState,
                )
            },
    )
    if (detail.status == "submitted") {
        Text(
            "Submitted · waiting for the reseller to verify and send your QP.",
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.accent,
            modifier = Modifier.padding(top = 6.dp),
        )
    }
}
