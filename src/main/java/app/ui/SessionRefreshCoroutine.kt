/*
 * Runs one of two refresh jobs. Kind 0 reloads the current user into `Session` and launches
 * follow-up `FollowAction` jobs. Any other kind checks app info for a newer version and may
 * publish an update prompt into the shared state.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import app.billing.PlayBillingManager
import app.coroutine.FollowAction
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

 class SessionRefreshCoroutine( val kind: Int, val context: Context, val stateHolder: MutableState<Any?>) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(p : CoroutineScope) {
        when (kind) {
            0 -> {
                // The state must hold a Boolean here; false skips the whole refresh.
                if (!(stateHolder.value as Boolean)) return
                ApiClient.getMe().onSuccess { response ->
                    val me = response.user
                    if (me != null) {
                        Session.setMe(me)
                    }
                }
                // Launched in separate scopes, so these jobs are not cancelled with the calling
                // coroutine.
                CoroutineScope(Dispatchers.IO).launch(block = FollowAction(context, 21))
                if (PlayBillingManager.isInstalledFromPlayStore(context)) {
                    PlayBillingManager.scope.launch(block = FollowAction(context, 19))
                }
            }
            else -> {
                ApiClient.getAppInfo().onSuccess { cfg ->
                    if (cfg.native && !cfg.version_name.isBlank() && isNewerVersion(cfg.version_name)) {
                        val mandatory = !cfg.min_version.isBlank() && isNewerVersion(cfg.min_version)
                        val prefs = context.getSharedPreferences("qx_prefs", Context.MODE_PRIVATE)
                        // A mandatory update always shows. Otherwise the prompt waits 86,400,000
                        // ms (24 h) after the snooze time stored for this version name, and a
                        // missing key reads as 0, so it shows at once.
                        if (mandatory || System.currentTimeMillis() - prefs.getLong("upd_snooze_${cfg.version_name}", 0L) >= 24 * 3600_000L) {
                            // A mandatory update is marked by setting `file` to "strict".
                            stateHolder.value = cfg.copy(native = true, file = if (mandatory) "strict" else cfg.file)
                        }
                    }
                }
            }
        }
    }
}
