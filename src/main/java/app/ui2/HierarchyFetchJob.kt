package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient

/** Fetches one hierarchy level from [ApiClient], stores the response on success or the error
 *  message on failure, then clears the loading flag. */
internal class HierarchyFetchJob(
    private val token: String,
    private val params: Array<Pair<String, String>>,
    private val responseState: MutableState<Any?>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val kind: Int,
) {
    suspend fun run() {
        // kind picks the endpoint: 0 agency, 1 distributor, 2 subNetwork, 3 reseller, any other
        // value subDistributor.
        val result = when (kind) {
            0 -> ApiClient.agency(token, *params)
            1 -> ApiClient.fetchDistributor(token, *params)
            2 -> ApiClient.subNetwork(token, *params)
            3 -> ApiClient.getReseller(token, *params)
            else -> ApiClient.subDistributor(token, *params)
        }
        // A failure leaves responseState holding its earlier value; only errorState changes.
        if (result.isSuccess) responseState.value = result.getOrNull()
        result.exceptionOrNull()?.let { errorState.value = it.message }
        // Runs after either outcome has been stored.
        loadingState.value = false
    }
}
