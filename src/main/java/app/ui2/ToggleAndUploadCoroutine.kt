/*
 * Holds two suspend helpers that send a user action through ApiClient and write its outcome into
 * Compose state. toggleFlag only encodes the request and leaves all state handling to
 * handleStageResult. uploadMessageMedia chooses between a post and a story, then clears
 * loadingState and routes either the new id to callback or an error text to errorState.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.api.ApiClient
import com.talvovia.app2.data.IdResult
import com.talvovia.app2.data.StageState

suspend fun toggleFlag(
    enabled: Boolean,
    stateA: MutableState<StageState?>,
    stateB: MutableState<String>,
    stateC: MutableState<String>,
    context: Context
) {
    // For example, enabled = true sends the pair on to 1, and false sends on to 0.
    handleStageResult(stateA, stateB, stateC, context, ApiClient.updateStage("toggle", arrayOf("on" to (if (enabled) 1 else 0))))
}

suspend fun uploadMessageMedia(
    enabled: Boolean,
    source: SnapshotStateList<Pair<ByteArray, *>>,
    stateA: MutableState<Any?>,
    stateB: MutableState<Any?>,
    stateC: MutableState<Any?>,
    stateD: MutableState<Any?>,
    loadingState: MutableState<Any?>,
    errorState: MutableState<Any?>,
    callback: (Int) -> Unit
) {
        val result = if (!enabled) {
            val bytes = ArrayList(source.map { it.first })
            ApiClient.createPost(
                bytes,
                stateA.value as String,
                stateC.value as String,
                stateB.value as String,
                stateD.value as String,
            )
        } else {
            // The story path uses only the first entry, so source must not be empty.
            val first = source[0]
            ApiClient.uploadStory(first.first, stateA.value as String, stateB.value as String)
        }
        if (result.isSuccess) {
            val idResult: IdResult = result.getOrThrow()
            loadingState.value = false
            if (idResult.ok) {
                callback(idResult.id)
            } else {
                errorState.value = idResult.error
            }
        }
        result.exceptionOrNull()?.let {
            loadingState.value = false
            errorState.value = it.message
        }
    }
