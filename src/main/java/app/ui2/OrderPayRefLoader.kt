/*
 * Runs as a coroutine block that loads order data into Compose state owned by the caller. The two
 * public constructors take the same arguments, and the position of loading or orderId picks the
 * variant. Variant 0 wraps loadMoreItems in a loading flag. The other variant fetches the order
 * detail through ApiClient and writes the detail, error, pay reference and paid flag.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body: variant 0 runs [loadPosts] while [loading] is set to true;
 * otherwise fetches the order detail and copies its pay_ref into state.
 */
class OrderPayRefLoader private constructor(
    val variant: Int,
    val orderId: Int,
    val loading: MutableState<Any?>,
    val error: MutableState<String?>,
    val payRef: MutableState<String>,
    val paid: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Passing orderId first selects variant 1, the order-detail fetch.
     */
    constructor(
        orderId: Int,
        loading: MutableState<Any?>,
        error: MutableState<String?>,
        payRef: MutableState<String>,
        paid: MutableState<Boolean>,
    ) : this(1, orderId, loading, error, payRef, paid)

    /**
     * Passing loading first selects variant 0.
     */
    constructor(
        loading: MutableState<Any?>,
        orderId: Int,
        error: MutableState<String?>,
        payRef: MutableState<String>,
        paid: MutableState<Boolean>,
    ) : this(0, orderId, loading, error, payRef, paid)

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // The flag brackets the suspend call, so observers see true for its whole
                // duration.
                loading.value = true
                loadMoreItems(orderId, error, payRef, paid, null)
                loading.value = false
            }
            else -> {
                val result = ApiClient.fetchRrOrderDetail(orderId)
                result.onSuccess { detail ->
                    loading.value = detail
                    error.value = null
                    // An existing non-blank payRef is kept. A null pay_ref writes an empty string.
                    if (payRef.value.isBlank()) payRef.value = detail.order.pay_ref ?: ""
                    // A non-blank pay_ref marks the order as paid.
                    if (!detail.order.pay_ref.isNullOrBlank()) paid.value = true
                }
                // On failure only error changes, so loading, payRef and paid keep their previous
                // values.
                result.exceptionOrNull()?.let { error.value = it.message }
            }
        }
    }
}
