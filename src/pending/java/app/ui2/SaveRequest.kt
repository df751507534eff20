package app.ui2

import android.content.Context
import android.widget.Toast
import com.talvovia.app2.data.MeResponse
import com.talvovia.app2.data.Session
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The rest of app.ui2.SaveRequest: its kind 0 (the date of birth's save: updateDob and the toast) is in the build
// (src/main/java/app/ui2/SaveRequest.kt); kind 1 below reads Cache.map and lookupFlag(key, context), declared nowhere.
/**
 * Kind 1 (three-argument constructor) loads the flag for key into loading. Kind 0 sends updateDob
 * for key and reports the outcome in a toast.
 */
internal class SaveRequest private constructor(
    private val kind: Int,
    private val pending: MutableState<Boolean>?,
    private val context: Context,
    private val key: String,
    private val loading: MutableState<Boolean?>
) : suspend (CoroutineScope) -> Unit {

    constructor(context: Context, key: String, loading: MutableState<Boolean?>) :
        this(1, null, context, key, loading)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            // Kind 0 (handleResponse(ApiClient.setDob(key))) is in the build.
        } else {
            // A non-null value means the flag is already loaded, so it is not fetched again.
            if (loading.value != null) return
            // Cached per key; computed off the main thread on a miss
            var cached = Cache.map.get(key) as Boolean?
            if (cached == null) {
                cached = withContext(Dispatchers.Default) { lookupFlag(key, context) }
            }
            loading.value = cached
        }
    }
}
