package app.ui2

import android.content.Context
import app.api.ApiClient

// Deletes a geo row and hands the reply to the result handler.
suspend fun geoDelete(
    index: Int,
    context: Context,
    listState: androidx.compose.runtime.MutableState<String?>,
    loadingState: androidx.compose.runtime.MutableState<String?>,
    errorState: androidx.compose.runtime.MutableState<String>,
) {
    // The row is addressed by its index under the "i" key.
    val result = ApiClient.postAccountAction("geo", "geo_del", arrayOf<Pair<String, Any?>>("i" to index))
    // Every reply is passed on, including a failed one. Nothing is checked before the hand-off.
    handleStageResult(listState, loadingState, errorState, context, result)
}
