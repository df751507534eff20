/*
 * Performs one of two API calls, chosen by mode; any mode other than 0 takes the save branch. Each
 * call returns a Result. On success, the server's outcome is shown in a Toast and a reload is
 * started on scope. On failure, the exception message is shown instead.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.SettingsResponse
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Coroutine body for two submit actions. mode=0 activates the card through
 * zooAction("activate"); mode=1 saves country and gender through updateAccount("account").
 * Both clear the busy flag and show the result in a Toast.
 */
internal class SubmitActionCoroutine(
    private val context: Context,
    private val scope: CoroutineScope,
    private val settingsState: MutableState<SettingsResponse?>,
    private val countryState: MutableState<Any?>,
    private val genderState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val mode: Int
) {
    /**
     * invoke is a suspend function, so it must run inside a coroutine; the Toasts and state writes
     * happen in that coroutine's context.
     */
    suspend fun invoke() {
        if (mode == 0) {
            // Activation sends no extra parameters; an empty array is spread into zooAction's
            // vararg.
            ApiClient.zooAction("activate", *emptyArray<Pair<String, String?>>())
                .onSuccess { result ->
                    countryState.value = false
                    // A response with ok false shows the server's error text, or "Failed" when
                    // error is null.
                    val msg = if (result.ok) "Your card is live!" else result.error ?: "Failed"
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                    // The reload via launchLoad starts only after a successful call, never after a
                    // failure.
                    launchLoad(scope, genderState, loadingState, settingsState)
                }
                .onFailure { e ->
                    countryState.value = false
                    Toast.makeText(
                        context,
                        e.message.orEmpty(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
        } else {
            // This branch requires countryState to hold a String; the cast is evaluated before the
            // request is sent.
            ApiClient.postAccountAction("account", "save", arrayOf("country" to countryState.value as String, "gender" to genderState.value))
                .onSuccess { r ->
                    loadingState.value = false
                    Toast.makeText(context, if (r.ok) "Saved" else r.error ?: "Failed", Toast.LENGTH_SHORT).show()
                    // Session.refresh is called before the reload is launched.
                    Session.refresh()
                    val reload = DataLoadJob(settingsState, countryState, genderState, null, 10)
                    // The reload is launched on scope as a separate coroutine, so this invoke
                    // returns without waiting for it.
                    scope.launch(block = reload)
                }
                .onFailure { e ->
                    loadingState.value = false
                    Toast.makeText(context, e.message.orEmpty(), Toast.LENGTH_SHORT).show()
                }
        }
    }
}
