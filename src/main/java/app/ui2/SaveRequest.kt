/*
 * Suspend callback that saves a date of birth through the API and reports the outcome in a toast.
 * invoke sends the request. handleResponse then clears the pending flag, stores the returned user
 * in Session when one is present, shows a message, and resets loading.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import com.talvovia.app2.data.MeResponse
import com.talvovia.app2.data.Session
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope

// Kind 0 (the date of birth's save, ActionTask kind 11 on the edit screen); kind 1 (the cached flag: Cache.map and
// lookupFlag, declared nowhere) is in src/pending/java/app/ui2/SaveRequest.kt.
internal class SaveRequest private constructor(
    private val kind: Int,
    private val pending: MutableState<Boolean>?,
    private val context: Context,
    private val key: String,
    private val loading: MutableState<Boolean?>
) : suspend (CoroutineScope) -> Unit {

    constructor(key: String, pending: MutableState<Boolean>, context: Context, loading: MutableState<Boolean?>) :
        this(0, pending, context, key, loading)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            handleResponse(ApiClient.setDob(key))
        } else {
            // Any kind other than 0 is rejected with an exception.
            throw IllegalArgumentException("SaveRequest kind $kind")
        }
    }

    private fun handleResponse(response: Result<MeResponse>) {
        // Pending is cleared before any result handling, whether the call succeeded or failed.
        pending?.value = false
        if (response.isSuccess) {
            val me = response.getOrThrow()
            val message: String
            // A successful call can still carry no user; in that case the server's error text, or
            // "Could not save", is shown.
            if (me.user != null) {
                Session.setMe(me.user)
                message = me.message ?: "Saved"
            } else {
                message = me.error ?: "Could not save"
            }
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, message, 1).show()
        }
        response.exceptionOrNull()?.let {
            Toast.makeText(context, it.message ?: "Could not save", 1).show()
        }
        // Loading returns to null on every path.
        loading.value = null
    }
}
