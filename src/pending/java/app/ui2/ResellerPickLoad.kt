/*
 * Each invocation calls traceSend in a new coroutine, passing the page, the query and two state
 * holders. The invocation returns without waiting for that coroutine.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.telemetry.traceSend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResellerPickLoad(
    private val coroutineScope: CoroutineScope,
    private val loadPage: Int,
    private val loadQuery: Int,
    private val loading: MutableState<Boolean>,
    private val page: MutableState<Boolean?>
) : Function0<Unit> {
    override
    operator fun invoke() {
        coroutineScope.launch {
            traceSend(loadPage, loadQuery, loading, page)
        }
    }
}
