/*
 * Acts as a no-argument function whose meaning depends on kind: kinds 0 and 1 start sign-in, and
 * any other kind launches work for a package.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.Package
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScreenCallback(val kind: Int, val target: Any?, val callback: Any?, val loadingState: MutableState<Boolean>, val errorState: MutableState<String?>, val context: Context, val successState: MutableState<Boolean>, val dialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> {
                // The casts throw ClassCastException if target and callback do not match what the
                // kind expects.
                val scope = target as CoroutineScope
                @Suppress("UNCHECKED_CAST") val onSuccess = callback as () -> Unit
                AuthScreens.startSignIn(scope, loadingState, errorState, context, onSuccess, successState, dialogState)
            }
            else -> {
                val pkg = target as Package?
                val scope = callback as CoroutineScope
                // A null package does nothing, leaving loading and error state untouched.
                if (pkg != null) {
                    // Loading is raised and any old error is cleared before the launch.
                    loadingState.value = true
                    errorState.value = null
                    scope.launch(block = ActionContinuation(pkg, context, loadingState, errorState, scope, successState, dialogState, null, 7))
                }
            }
        }
    }
}
