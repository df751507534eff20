/*
 * Wraps a feed page load with a loading flag held in Compose state.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class SetLoadingAction(val loading: MutableState<Boolean>, val name:String, val detail:String, val stateF: MutableState<String?>, val stateG: MutableState<String?>, val stateM: MutableState<String?>, val mode:Int) {
    suspend fun run() {
        // The flag is raised before the suspending call and lowered after it returns.
        loading.value = true
        app.ui2.WalletScreens.loadFeedPage(
            name, detail,
            stateF, stateG, stateM, null,
        )
    loading.value = false
    }
}
