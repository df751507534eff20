package app.ui2

import com.talvovia.app2.data.RrAct
import com.talvovia.app2.data.RrDetail
import kotlin.coroutines.Continuation

/**
 * The reseller order's cancel (mode 0, wallet_econ.php?a=rr_cancel) or decline (mode 1, rr_decline)
 * as the job RrOrderAction hands to WalletScreens.launchIfIdle: RrDetailCoroutine makes the call.
 * The continuation slot of the compiled callers is not read.
 */
class OrderResponseJob(
    private val detail: RrDetail,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val mode: Int,
) : suspend () -> Result<RrAct> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Result<RrAct> = RrDetailCoroutine(mode, detail).run() as Result<RrAct>
}
