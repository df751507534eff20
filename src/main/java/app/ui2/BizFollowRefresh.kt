package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The follow-up of a business follow (ThreadActionCoroutine2 kind 0): launches in [scope] a fresh
 * read of business page [id] (biz.php?a=business, action "get") and puts whether I follow it now
 * into [following]; [busy] stays set while that read runs. A failed read leaves [following] as it was.
 */
fun launchInScope(scope: CoroutineScope, id: Int, following: MutableState<Boolean>, busy: MutableState<Boolean>): Job {
    busy.value = true
    return scope.launch {
        try {
            ApiClient.bizAction("get", "business_id" to id).onSuccess { r -> r.business?.let { following.value = it.is_following } }
        } finally {
            busy.value = false
        }
    }
}
