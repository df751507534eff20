/*
 * Runs one admin request as a suspend function value and writes its outcome into Compose state
 * holders. A private constructor stores a numeric kind and three untyped slots (source, payload,
 * extra), and their meaning depends on the kind. The campaign constructor always sets kind 2. The
 * other constructor passes its kind through and leaves campaign null. invoke branches on kind and
 * makes the matching ApiClient call. It reports the outcome either through status, or through a
 * callback and an error state, and then resets loading.
 */
package app.ui2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.AdCampaign
import com.talvovia.app2.data.AdminApplication
import com.talvovia.app2.data.AdminVerification
import com.talvovia.app2.data.AdsResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Background work launched from the admin screens.
 * Kind 0 decides on an application, kind 1 handles a verification,
 * any other kind saves the edited ad campaign.
 */
internal class AdSubmitCoroutine private constructor(
    private val kind: Int,
    private val campaign: Any?,
    private val status: MutableState<Any?>,
    private val body: MutableState<Any?>,
    private val ctaText: MutableState<Any?>,
    private val ctaUrl: MutableState<Any?>,
    private val targetType: MutableState<Any?>,
    private val targetValue: MutableState<Any?>,
    private val targetCountry: MutableState<Any?>,
    private val latitude: MutableState<Any?>,
    private val longitude: MutableState<Any?>,
    private val source: Any?,
    private val loading: MutableState<Any?>,
    private val payload: Any?,
    private val extra: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds the campaign-save kind. The radius state goes in the source slot, onSaved in payload
     * and errorState in extra. invoke casts each one back out of those slots, so the argument
     * order must match those casts.
     */
    constructor(
        campaign: AdCampaign,
        status: MutableState<Any?>,
        body: MutableState<Any?>,
        ctaText: MutableState<Any?>,
        ctaUrl: MutableState<Any?>,
        targetType: MutableState<Any?>,
        targetValue: MutableState<Any?>,
        targetCountry: MutableState<Any?>,
        latitude: MutableState<Any?>,
        longitude: MutableState<Any?>,
        radius: MutableFloatState,
        loading: MutableState<Any?>,
        onSaved: (AdsResponse) -> Unit,
        errorState: MutableState<Any?>,
    ) : this(
        2, campaign, status, body, ctaText, ctaUrl, targetType, targetValue, targetCountry,
        latitude, longitude, radius, loading, onSaved, errorState
    )

    /**
     * Builds an admin decision. The action goes in payload and the note in extra, and invoke casts
     * both back to String. The 0 and 1 branches never read the campaign, which stays null here.
     */
    constructor(
        source: Any?,
        action: String,
        note: String,
        status: MutableState<Any?>,
        body: MutableState<Any?>,
        ctaText: MutableState<Any?>,
        ctaUrl: MutableState<Any?>,
        targetType: MutableState<Any?>,
        targetValue: MutableState<Any?>,
        targetCountry: MutableState<Any?>,
        latitude: MutableState<Any?>,
        longitude: MutableState<Any?>,
        loading: MutableState<Any?>,
        kind: Int,
    ) : this(
        kind, null, status, body, ctaText, ctaUrl, targetType, targetValue, targetCountry,
        latitude, longitude, source, loading, action, note
    )

    /**
     * In the admin branches, status receives the outcome message. The save branch instead reads
     * status as the campaign title.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val action = payload as String
                val application = source as AdminApplication
                // Stays "Failed" only when the server answers not ok without error text. A failed
                // request writes its exception message through onFailure instead.
                var msg = "Failed"
                ApiClient.decideApplication(application.id, action, extra as String)
                    .onSuccess { basic ->
                        if (basic.ok) {
                            // Appends "d" to the action, so action "approve" on application 7
                            // gives "#7 approved".
                            msg = "#${application.id} ${action}d"
                        } else {
                            val error = basic.error
                            if (error != null) {
                                msg = error
                            }
                        }
                        status.value = msg
                        if (basic.ok) {
                            // Reloads only after an ok answer, passing the same state holders
                            // through.
                            reloadAdminData(body, ctaText, ctaUrl, targetType, targetValue, targetCountry, latitude, longitude)
                        }
                    }
                    .onFailure { status.value = it.message }
                // Runs after either outcome has been handled, so the busy flag clears on both
                // paths. This branch writes null where the save branch writes false.
                loading.value = null
            }
            1 -> {
                val verification = source as AdminVerification
                var msg = "Failed"
                // Follows the same flow as the application branch. A success message names only
                // the id, for example "#12 handled".
                ApiClient.decideVerification(verification.id, payload as String, extra as String)
                    .onSuccess { basic ->
                        if (basic.ok) {
                            msg = "#${verification.id} handled"
                        } else {
                            val error = basic.error
                            if (error != null) {
                                msg = error
                            }
                        }
                        status.value = msg
                        if (basic.ok) {
                            reloadAdminData(body, ctaText, ctaUrl, targetType, targetValue, targetCountry, latitude, longitude)
                        }
                    }
                    .onFailure { status.value = it.message }
                loading.value = null
            }
            else -> {
                // This cast depends on the campaign constructor having put errorState in the extra
                // slot.
                @Suppress("UNCHECKED_CAST")
                val errorState = extra as MutableState<Any?>
                // targetValue, targetCountry, latitude and longitude must hold Strings, or the
                // casts throw. lat and lng become null when the text is not numeric, so "12.5"
                // sends 12.5 while "" sends null.
                val result = ApiClient.ads(
                    "update",
                    "campaign_id" to (campaign as AdCampaign).id,
                    "title" to status.value,
                    "body" to body.value,
                    "cta_text" to ctaText.value,
                    "cta_url" to ctaUrl.value,
                    "target_type" to targetType.value,
                    "target_value" to (targetValue.value as String).trim(),
                    "target_country" to (targetCountry.value as String).trim(),
                    "lat" to (latitude.value as String).toDoubleOrNull(),
                    "lng" to (longitude.value as String).toDoubleOrNull(),
                    "radius_km" to (source as MutableFloatState).floatValue,
                )
                // Set before the result is inspected, so progress stops showing whether onSaved or
                // the error path follows.
                loading.value = false
                @Suppress("UNCHECKED_CAST")
                val onSaved = payload as (AdsResponse) -> Unit
                // A response that carries an error and a failed request both end in errorState.
                // onSaved runs only for a response without an error.
                result
                    .onSuccess { response ->
                        if (response.error != null) {
                            errorState.value = response.error
                        } else {
                            onSaved(response)
                        }
                    }
                    .onFailure { errorState.value = it.message }
            }
        }
    }
}
