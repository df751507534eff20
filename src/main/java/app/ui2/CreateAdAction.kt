/*
 * Sends an ad-creation request built from form state. invoke reads the current value of each
 * MutableState field and packs the audience options into one JSON string. It puts the other fields
 * into a string map and passes both, with the optional image bytes, to ApiClient.createAd. When
 * the call returns, it writes the outcome into loading, error, response and success for the UI
 * that observes them.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.AdsResponse
import kotlinx.coroutines.CoroutineScope

class CreateAdAction(
    val totalBudget: Double,
    val title: MutableState<String>,
    val body: MutableState<String>,
    val ctaText: MutableState<String>,
    val ctaUrl: MutableState<String>,
    val format: MutableState<String>,
    val objective: MutableState<String>,
    val lat: MutableState<String>,
    val lng: MutableState<String>,
    val radiusKm: androidx.compose.runtime.MutableFloatState,
    val targetType: MutableState<String>,
    val targetValue: MutableState<String>,
    val targetCountry: MutableState<String>,
    val dailyBudget: MutableState<String>,
    val bidType: MutableState<String>,
    val bidAmount: MutableState<String>,
    val days: MutableState<String>,
    val interests: MutableState<String>,
    val ageMin: MutableState<String>,
    val ageMax: MutableState<String>,
    val gender: MutableState<String>,
    val imageBytes: MutableState<ByteArray?>,
    val loading: MutableState<Boolean>,
    val error: MutableState<String?>,
    val response: MutableState<AdsResponse?>,
    val success: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Quotes and backslashes are stripped from the interests so they cannot end the JSON string early
        val audience = "{\"interests\":\"${interests.value.replace("\\", "").replace("\"", "")}\",\"age_min\":${ageMin.value.ifBlank { "null" }},\"age_max\":${ageMax.value.ifBlank { "null" }},\"gender\":\"${gender.value}\"}"
        // Every value is sent as a string. totalBudget is truncated by toLong, so 149.99 goes out
        // as "149", and radiusKm uses Float.toString, so 12.5 becomes "12.5". Only target value
        // and target country are trimmed.
        val fields = mapOf(
            "title" to title.value,
            "body" to body.value,
            "cta_text" to ctaText.value,
            "cta_url" to ctaUrl.value,
            "format" to format.value,
            "objective" to objective.value,
            "lat" to lat.value,
            "lng" to lng.value,
            "radius_km" to (radiusKm as androidx.compose.runtime.MutableFloatState).floatValue.toString(),
            "target_type" to targetType.value,
            "target_value" to targetValue.value.trim(),
            "target_country" to targetCountry.value.trim(),
            "daily_budget" to dailyBudget.value,
            "total_budget" to totalBudget.toLong().toString(),
            "bid_type" to bidType.value,
            "bid_amount" to bidAmount.value,
            "days" to days.value,
            "audience" to audience
        )
        val result = ApiClient.createAd(fields, imageBytes.value)
        loading.value = false
        // A successful call can still carry an API error. When r.error is set it goes to error and
        // success is left alone; only an error-free response is stored and sets success to true.
        result.onSuccess { r ->
            if (r.error != null) error.value = r.error
            else { response.value = r; success.value = true }
        }
        result.onFailure { e -> error.value = e.message }
    }
}
