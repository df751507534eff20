/*
 * Suspend block whose `kind` picks between collecting `Session.me` into a `MeCollector` for the
 * activity and loading the remote config and applying it to the activity.
 */
package app.ui

import app.api.ApiClient
import app.flow.MeCollector
import com.talvovia.app2.MainActivity
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope

 class ConfigCollectCoroutine( val kind: Int, val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(p : CoroutineScope) {
        when (kind) {
            // `collect` suspends for as long as the flow keeps emitting, so this branch ends only
            // when the flow completes or the coroutine is cancelled.
            0 ->Session.me.collect(MeCollector(activity, 1))
            else -> {
                ApiClient.loadConfig().onSuccess { config ->
                    QxConfig.apply(activity, config)
                    // Reached only on success, after `QxConfig.apply`.
                    activity.updateSecureFlag()
                }
            }
        }
    }
}
