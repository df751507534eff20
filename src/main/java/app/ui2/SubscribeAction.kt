/*
 * Runs one of three suspend jobs, chosen by the constructor used: subscribe to a creator, load the
 * next page of a scrolled list, or fetch a page of records. Each job writes its outcome back into
 * Compose MutableState values owned by the caller, and each clears the caller's loading flag when
 * it finishes, except the list loader, which leaves loading to loadMoreItems. The instance is
 * itself a suspend (CoroutineScope) -> Unit, so it can be launched directly. The generic fields
 * take a different meaning in each mode, and invoke casts them back.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.api.ApiClient
import com.talvovia.app2.data.PremiumResult
import com.talvovia.app2.data.Records
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope

/**
 * Field use by mode. Mode 0: page is the creator id, source the Context, moreFlag onSubscribed,
 * items onClose, extra onNeedQp. Mode 1: source is the last visible index, moreFlag the cursor,
 * items the list, extra the extra state. Mode 2: source is the kind, moreFlag the more flag, items
 * the error, extra the loading flag, and loadingFlag holds the records list.
 */
@Suppress("UNCHECKED_CAST")
class SubscribeAction private constructor(
    private val mode: Int,
    val page: Int,
    val source: Any?,
    val moreFlag: Any?,
    val items: Any?,
    val extra: Any?,
    val loadingFlag: MutableState<*>
) : suspend (CoroutineScope) -> Unit {

    constructor(
        creatorId: Int,
        context: Context,
        onSubscribed: () -> Unit,
        onClose: () -> Unit,
        onNeedQp: () -> Unit,
        loading: MutableState<Boolean>
    ) : this(0, creatorId, context, onSubscribed, onClose, onNeedQp, loading)

    /** The subscribe form as Java builds it (LoadBizPageAction kind 1): a trailing continuation slot. */
    constructor(
        creatorId: Int,
        context: Context,
        onSubscribed: () -> Unit,
        onClose: () -> Unit,
        onNeedQp: () -> Unit,
        loading: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?
    ) : this(creatorId, context, onSubscribed, onClose, onNeedQp, loading)

    constructor(
        lastVisibleIndex: State<Int>,
        loading: MutableState<Boolean>,
        cursor: MutableState<Int?>,
        list: MutableState<List<Any?>>,
        page: Int,
        state: MutableState<*>
    ) : this(1, page, lastVisibleIndex, cursor, list, state, loading)

    /**
     * In this mode the records state is stored in loadingFlag and the loading flag in extra, which
     * is why loadRecords reads them crosswise.
     */
    constructor(
        kind: String,
        page: Int,
        records: MutableState<List<Any?>?>,
        more: MutableState<Boolean>,
        error: MutableState<String?>,
        loading: MutableState<Boolean>
    ) : this(2, page, kind, more, error, loading, records)

    /** The records form as the Java coroutines build it (SaveDraftAction, DisputeSubmitAction): a trailing continuation slot. */
    constructor(
        kind: String,
        page: Int,
        records: MutableState<List<Any?>?>,
        more: MutableState<Boolean>,
        error: MutableState<String?>,
        loading: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?
    ) : this(kind, page, records, more, error, loading)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> subscribe()
            1 -> loadMore()
            else -> loadRecords()
        }
    }

    private suspend fun subscribe() {
        val context = source as Context
        val isLoading = loadingFlag as MutableState<Boolean>
        ApiClient.premiumAction(
                "subscribe",
                "creator_id" to page
        )
            .onSuccess { value ->
                val r = value as PremiumResult
                // Loading is cleared before any callback runs, so the UI is idle again even if a
                // callback closes the screen.
                isLoading.value = false
                if (r.ok) {
                    Toast.makeText(
                        context,
                        r.message ?: "Subscribed",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // On success the session is refreshed first, then onSubscribed runs, and then
                    // onClose.
                    Session.refresh()
                    (moreFlag as () -> Unit)()
                    (items as () -> Unit)()
                } else {
                    Toast.makeText(
                        context,
                        r.error ?: "Failed",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // A failed result triggers onNeedQp only when need_qp is exactly 1; other
                    // failures just show the error toast.
                    if (r.need_qp == 1) (extra as () -> Unit)()
                }
            }
            .onFailure { e ->
                isLoading.value = false
                Toast.makeText(
                    context,
                    e.message,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
    }

    // Fetches the next page once the list is scrolled to within three items of its end.
    private suspend fun loadMore() {
        val list = items as MutableState<List<Any?>>
        val cursor = moreFlag as MutableState<Int?>
        val isLoading = loadingFlag as MutableState<Boolean>
        // The fetch runs only when nothing is loading, a cursor exists, and the last visible index
        // has reached three items before the end. With 20 items, index 17 triggers it and index 16
        // does not.
        if (!isLoading.value && cursor.value != null &&
            (source as State<Int>).value >= list.value.size - 3
        ) {
            val next = cursor.value
            // The cursor is cleared before the suspend call, so a repeated trigger during the
            // fetch sees null and does nothing.
            cursor.value = null
            loadMoreItems(page, list, cursor, extra as MutableState<*>, next)
        }
    }

    private suspend fun loadRecords() {
        val isLoading = extra as MutableState<Boolean>
        val error = items as MutableState<String?>
        val result = ApiClient.getRecords(page, source as String)
        val more = moreFlag as MutableState<Boolean>
        result
            .onSuccess { value ->
                val records = value as Records
                val list = loadingFlag as MutableState<List<Any?>?>
                // Page 0 replaces the list. Later pages put the new items ahead of the existing
                // ones: existing [a, b] plus fetched [c] becomes [c, a, b]. A null list counts as
                // empty.
                list.value = if (page == 0) {
                    records.items
                } else {
                    records.items + (list.value ?: emptyList())
                }
                more.value = records.more
                error.value = null
                isLoading.value = false
            }
            .onFailure { e ->
                error.value = e.message
                // On failure the existing records and the more flag are left unchanged; only the
                // error and loading states are updated.
                isLoading.value = false
            }
    }
}
