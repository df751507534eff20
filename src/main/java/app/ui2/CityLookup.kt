package app.ui2

import app.api.ApiClient
import app.api.getStream
import com.talvovia.app2.data.Me

// Suggests city names in the user's country; a blank query asks for the unfiltered list.
class CityLookup(
    private val user: Me?,
    private val kind: Int,
) {
    suspend operator fun invoke(query: String): List<String> {
        // With no user country, kind 0 sends a blank country while every other kind falls back to
        // "IN".
        val country = user?.country ?: if (kind == 0) "" else "IN"
        val response = (if (query.isBlank()) ApiClient.getStream(country = country)
        else ApiClient.getStream(country = country, query = query)).getOrNull()
        // A failed request or missing cities yields an empty list, never null.
        return response?.cities?.map { it.name }.orEmpty()
    }
}
