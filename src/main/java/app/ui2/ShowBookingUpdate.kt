package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.BookResult
import com.talvovia.app2.data.Show

class ShowBookingUpdate(
    private val showId: Int,
    private val mine: Boolean,
    private val shows: MutableState<List<Show>>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The coroutine form the Java callers build (IntBoolCallback: book 0 / unbook 1 from a show
     * row); the continuation slot is unused and both kinds run the same update.
     */
    constructor(showId: Int, mine: Boolean, shows: MutableState<List<Show>>, continuation: kotlin.coroutines.Continuation<*>?, kind: Int) : this(showId, mine, shows)

    /** Launched as a coroutine block: runs [update]. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = update()

    /**
     * On failure nothing changes. On success, a new list replaces shows.value so observers see the
     * update.
     */
    suspend fun update() {
        ApiClient.fetchBook(showId, mine).onSuccess { r: BookResult ->
            // Only the booked show takes the new booking flags.
            shows.value = shows.value.map { s ->
                if (s.id == showId) s.copy(booked = r.booked, mine = r.mine) else s
            }
        }
    }
}
