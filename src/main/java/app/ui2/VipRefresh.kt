package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Reloads the VIP status (more.php?a=vip, "status") into [state] on [scope], e.g. after the incognito switch. */
@Suppress("UNCHECKED_CAST")
fun launchRefresh(scope: CoroutineScope, state: MutableState<*>): Job =
    scope.launch { ApiClient.fetchVip("status").onSuccess { (state as MutableState<Any?>).value = it } }
