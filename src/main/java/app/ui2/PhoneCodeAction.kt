package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import app.ui2.WalletScreens.Companion.setChecked
import app.ui2.WalletScreens.Companion.showToast
import com.talvovia.app2.data.PhoneState

class PhoneCodeAction(
    private val mode: Int,
    private val codeState: MutableState<String>,
    private val resultState: MutableState<PhoneState?>,
    private val context: Context,
    private val busyState: MutableState<Boolean>
) {

    suspend fun run() {
        // Mode 0 confirms the code; any other mode sends a code to the number in codeState
        // (account.php?a=phone, start: checkPhone).
        if (mode == 0) {
            ApiClient.confirmPhone(codeState.value)
                .onSuccess { x ->
                    resultState.value = x
                    // The code is cleared only after a successful confirm; the send path keeps
                    // the number.
                    codeState.value = ""
                    showToast(context, if (x.note.isBlank()) "Verified" else x.note)
                }
                .onFailure { e -> showToast(context, e.message ?: "Could not check that code") }
                .also { setChecked(busyState, false) }
            // Without this return the same code would also be sent to checkPhone.
            return
        }
        ApiClient.checkPhone(codeState.value)
            .onSuccess { x ->
                resultState.value = x
                showToast(context, if (x.note.isBlank()) "Saved" else x.note)
            }
            .onFailure { e -> showToast(context, e.message ?: "Could not save that") }
            .also { setChecked(busyState, false) }
    }
}
