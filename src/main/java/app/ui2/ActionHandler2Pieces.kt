package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ActionHandler2 kind 0: one switch of the privacy page (account.php?a=privacy_all, action "set") saved
 * as [key] = 1 / 0. While it runs [busy] holds the key (another tap on the same switch waits for it);
 * the server's answer replaces the page's [settings] (a PrivacyState) and refreshes the session's user;
 * a refusal or failure goes to [status] and a toast, and the switch keeps showing the saved value.
 */
suspend fun saveToggle(
    key: String,
    on: Boolean,
    settings: MutableState<Any?>,
    busy: MutableState<Any?>,
    status: MutableState<Any?>,
    context: Context,
) {
    if (busy.value == key) return
    busy.value = key
    ApiClient.setPrivacyState(key to if (on) 1 else 0)
        .onSuccess {
            if (it.ok) {
                settings.value = it
                status.value = null
                Session.refresh()
            } else {
                status.value = it.error
                Toast.makeText(context, it.error ?: "", Toast.LENGTH_SHORT).show()
            }
        }
        .onFailure {
            status.value = it.message
            Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show()
        }
    busy.value = null
}

/**
 * ActionHandler2 kind 2: one action of the distributor's stock desk (biz.php?a=distributor, "act"
 * [act] with [pairs], e.g. "supply" with the order id and the PIN). [busy] is up while it runs; the
 * desk's reply replaces [orders] (the DistributorResponse the desk shows) and its message, or a
 * failure's, goes to [status].
 */
fun runOrderAction(
    scope: CoroutineScope,
    busy: MutableState<Any?>,
    status: MutableState<Any?>,
    orders: MutableState<Any?>,
    act: String,
    vararg pairs: Pair<String, Any?>,
) {
    busy.value = true
    scope.launch {
        ApiClient.fetchDistributor(act, *pairs)
            .onSuccess { orders.value = it; status.value = it.error ?: it.err.ifBlank { null } ?: it.msg.ifBlank { null } }
            .onFailure { status.value = it.message }
        busy.value = false
    }
}
