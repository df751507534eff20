package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.RrAct
import com.talvovia.app2.data.RrDetail

/**
 * The buyer's payment reference for [detail] (ReferenceSendAction hands it to WalletScreens.launchIfIdle):
 * sends the text [reference] holds when it runs (wallet_econ.php?a=rr_submit_ref). ReplyTaskLambda's kind 0,
 * still pending, holds the same body.
 */
class SendReferenceJob(private val detail: RrDetail, private val reference: MutableState<*>) : suspend () -> Result<RrAct> {
    override suspend fun invoke(): Result<RrAct> = ApiClient.submitRrRef(detail.id, reference.value as String)
}
