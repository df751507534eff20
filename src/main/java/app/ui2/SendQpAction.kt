/*
 * Delivers an item through ApiClient.deliverRr with a token and reports the outcome in the Compose
 * states passed in. A success updates the flags and status text and then starts a search with the
 * remaining states; a failure sets the error text.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.RrDetail
import kotlinx.coroutines.CoroutineScope

class SendQpAction( val detail: RrDetail, val token:String, val sending: MutableState<Boolean>,
                    val sentFlag: MutableState<Boolean>, val doneFlag: MutableState<Boolean> , val statusText: MutableState<String> ,
                    val scope: CoroutineScope , val mode:Int,val stateO: MutableState<String>, val stateP: MutableState<String> , val stateQ: MutableState<String?> ,
                    val stateR: MutableState<String>,val errorText:MutableState<String>) {

    suspend fun run() {
        val id = detail.id
        // On success all three flags are cleared and a status line is built from the grouped
        // amount and the buyer name. A search is then launched in scope with mode.
        ApiClient.deliverRr(id, token).onSuccess {
                sending.value = false
                sentFlag.value = false
                doneFlag.value = false
                val s = detail.qp.let {
                    app.ui2.formatGroupedNumber(
                        it
                    )
                } + " QP sent to " + detail.buyer_name
                statusText.value = s
                app.ui2.WalletScreens.launchSearch(scope, stateO, stateP, stateQ, stateR,mode)
            }.onFailure { e ->
                sending.value = false
                // On failure only sending is reset. A fixed message is used when the exception has
                // none.
                val m = e.message ?: "Could not send"
                errorText.value = m}
    }
}
