package app.flow

import com.talvovia.app2.MainActivity
import com.talvovia.app2.data.Me
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the signed-in user (ConfigCollectCoroutine kind 0 collects Session.me with it):
 * each new value re-applies the activity's screen-capture rule ([MainActivity.updateSecureFlag]),
 * which depends on who is signed in.
 */
class MeCollector(private val activity: MainActivity, private val kind: Int) : FlowCollector<Me?> {
    override suspend fun emit(value: Me?) {
        activity.updateSecureFlag()
    }
}
