// The app's delayed home-route prompts, posted by app.ui.RouteNavigator on the main looper (R8 gave
// the app's merged Runnable this name in media3's package; it is app code, not media3's):
// - n_2(22, context, bioPrompted): the biometric sign-in offer is due; the app shell shows it while
//   bioPrompted is set (app.ui2.showProfileSheet).
// - n_2(context, scope, launcher): asks for the POST_NOTIFICATIONS permission through the shell's
//   permission launcher, in the shell's scope.
// Other kinds of the merged class belong to files still pending (app/format/SwitchAction,
// app/translation/ViewTranslator) and are not written.
package androidx.media3.common

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class n_2 private constructor(
    private val kind: Int,
    private val context: Context,
    private val state: MutableState<Boolean>?,
    private val scope: CoroutineScope?,
    private val launcher: ActivityResultLauncher<*>?,
) : Runnable {

    constructor(kind: Int, context: Context, state: MutableState<Boolean>) : this(kind, context, state, null, null)

    constructor(context: Context, scope: CoroutineScope, launcher: ActivityResultLauncher<*>) :
        this(-1, context, null, scope, launcher)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            22 -> state!!.value = true
            // Through the shell's scope: once the shell is gone, its launcher is unregistered and nothing is asked.
            -1 -> scope!!.launch { (launcher as ActivityResultLauncher<String>).launch("android.permission.POST_NOTIFICATIONS") }
            else -> throw IllegalStateException("n_2 kind $kind")
        }
    }
}
