/*
 * Saves one on/off setting through ApiClient.updateStage under the "settings" stage, sending
 * settingKey with 1 when enabled and 0 when disabled. The result is then passed to
 * handleStageResult along with valueState, errorState, doneState and appContext; the scope
 * argument is unused.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient

class SaveSettingsCoroutine(
    private val settingKey: String,
    private val settingEnabled: Boolean,
    private val valueState: MutableState<com.talvovia.app2.data.StageState?>,
    private val errorState: MutableState<String>,
    private val doneState: MutableState<String>,
    private val appContext: Context,
) {
    suspend fun run(scope: CoroutineScope) {
        val result = ApiClient.updateStage("settings", arrayOf(settingKey to (if (settingEnabled) 1 else 0)))
        handleStageResult(
            valueState,
            errorState,
            doneState,
            appContext,
            result
        )
    }
}
