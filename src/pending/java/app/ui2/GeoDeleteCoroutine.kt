package app.ui2

import android.content.Context
import app.api.Api

// Deletes a geo row and hands the reply to the result handler.
suspend fun geoDelete(
    index: Int,
    context: Context,
    listState: z0.v0_2,
    loadingState: z0.v0_2,
    errorState: z0.v0_2,
) {
    // The row is addressed by its index under the "i" key.
    val result = Api.update("geo_del", arrayOf<Pair<String, Any>>("i" to index))
    // Every reply is passed on, including a failed one. Nothing is checked before the hand-off.
    AdminDashboardStats.handleStageResult(listState, loadingState, errorState, context, result)
}
