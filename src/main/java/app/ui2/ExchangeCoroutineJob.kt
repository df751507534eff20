package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.CxResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launch-block form of [runExchange] that the exchange button's LoadingStarter starts: the
 * Citrine [amount] and the states in runExchange's order, then the continuation slot the Java caller
 * passes (null).
 */
class ExchangeCoroutine(
    private val amount: Long,
    private val submitting: MutableState<Boolean>,
    private val confirming: MutableState<Boolean>,
    private val exchangeResult: MutableState<CxResult?>,
    private val amountInput: MutableState<String>,
    private val scope: CoroutineScope,
    private val stats: MutableState<Any?>,
    private val statsLoading: MutableState<Any?>,
    private val error: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) =
        runExchange(amount, submitting, confirming, exchangeResult, amountInput, scope, stats, statsLoading, error)
}
