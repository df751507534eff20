/*
 * Two API helpers: one sends a report and swallows any failure, and the other looks up states and
 * filters them by case-insensitive substring.
 */
package app.ui

import com.talvovia.app2.data.GeoResponse

import app.api.ApiClient
import app.api.getStream

internal suspend fun reportQuery(query: String) {
    runCatching { ApiClient.reportCrash(query) }
}

internal suspend fun filterStates(query: String, input: String): List<String> {
    val dim: GeoResponse? = ApiClient.getStream(query).getOrNull()
    // A failed fetch and a response with null states both give an empty list.
    val states = dim?.states ?: return emptyList()
    if (input.isBlank()) return states
    val buf = ArrayList<String>()
    for (state in states) {
        // For example, input "CA" keeps "California".
        if (state.contains(input, true)) {
            buf.add(state)
        }
    }
    return buf
}
