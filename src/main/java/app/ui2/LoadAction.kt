/*
 * Starts one of two loads with the states captured at construction. The post constructor sets mode
 * 1, whose invoke calls launchRefresh with the post list; the order constructor sets mode 0, whose
 * invoke calls WalletScreens.launchSearch with the result state. Both hand the same loading,
 * selected and error states through unchanged.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

class LoadAction : () -> Unit {
    private val mode: Int
    private val scope: CoroutineScope
    /**
     * Post id in mode 1, order id in mode 0.
     */
    private val id: Int
    // The post list in post-detail mode, a fourth state in order-detail mode
    private val target: Any
    private val loadingState: MutableState<Any?>
    private val selectedState: MutableState<Any?>
    private val errorState: MutableState<Any?>

    constructor(
        scope: CoroutineScope,
        postId: Int,
        posts: SnapshotStateList<Any?>,
        loadingState: MutableState<Any?>,
        selectedState: MutableState<Any?>,
        errorState: MutableState<Any?>
    ) {
        mode = 1
        this.scope = scope
        id = postId
        target = posts
        this.loadingState = loadingState
        this.selectedState = selectedState
        this.errorState = errorState
    }

    constructor(
        scope: CoroutineScope,
        loadingState: MutableState<Any?>,
        selectedState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        resultState: MutableState<Any?>,
        orderId: Int
    ) {
        mode = 0
        this.scope = scope
        id = orderId
        this.loadingState = loadingState
        this.selectedState = selectedState
        this.errorState = errorState
        target = resultState
    }

    override fun invoke() {
        when (mode) {
            // Each cast matches the type stored by the constructor that chose the mode, so mode
            // and target always agree.
            0 -> WalletScreens.launchSearch(scope, loadingState, selectedState, errorState, target as MutableState<Any?>, id)
            else -> launchRefresh(scope, id, target as SnapshotStateList<Any?>, loadingState, selectedState, errorState)
        }
    }
}
