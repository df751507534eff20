/*
 * Loads rooms, countries and shows for the selected tab, location and query into Compose state. It
 * keeps the loading flag up for at least 420 ms and stores any rooms error message.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import kotlinx.coroutines.delay

suspend fun loadFeed(
    loading: MutableState<Boolean>,
    tab: MutableState<String>,
    customTab: MutableState<String>,
    location: MutableState<String>,
    query: MutableState<String>,
    rooms: MutableState<ArrayList<Any?>>,
    countries: MutableState<ArrayList<Any?>>,
    error: MutableState<String?>,
    shows: MutableState<ArrayList<Any?>>
) {
    val startedAt = System.currentTimeMillis()
    try {
        loading.value = true
        // "following" and "fav" are sent as the tag unchanged; any other tab sends the custom
        // tab's text instead.
        val selectedTag = when (tab.value) {
            "following" -> "following"
            "fav" -> "fav"
            else -> customTab.value
        }
        val roomsResult = ApiClient.getRooms(selectedTag, location.value, query.value)
        roomsResult.onSuccess {
            rooms.value = ArrayList(it.rooms)
            countries.value = ArrayList(it.countries)
            error.value = null
        }.onFailure { error.value = it.message }
        // Shows load even when rooms failed; a shows failure leaves shows and error untouched.
        val showsResult = ApiClient.loadShows(query.value)
        showsResult.onSuccess {
            shows.value = ArrayList(it.shows)
        }
    } finally {
        // Keeps the loading indicator visible for at least 420 ms.
        val remaining = 420L - (System.currentTimeMillis() - startedAt)
        // For example, a load that finished in 100 ms waits another 320 ms.
        if (loading.value && remaining > 0) {
            // runCatching absorbs a cancellation during the wait, so loading is still reset below.
            runCatching { delay(remaining) }
        }
        loading.value = false
    }
}
