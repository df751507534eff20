/*
 * Saves a business page through bizAction, using "create" when no page exists yet and "update"
 * with the page's id otherwise, then writes the outcome into the caller's Compose states. Only the
 * name is trimmed, and the lat and lng text fields are parsed to Double. The saving flag is
 * cleared once the request returns, whether it succeeded or failed.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.BizPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Creates a new page or updates the existing one, then reports the outcome. */
suspend fun pageSaveJob(
    page: BizPage?,
    name: MutableState<String>,
    category: MutableState<String>,
    description: MutableState<String>,
    city: MutableState<String>,
    address: MutableState<String>,
    phone: MutableState<String>,
    website: MutableState<String>,
    ctaLabel: MutableState<String>,
    ctaUrl: MutableState<String>,
    lat: MutableState<String>,
    lng: MutableState<String>,
    saving: MutableState<Boolean>,
    error: MutableState<String?>,
    editing: MutableState<Boolean>,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    events: MutableState<String?>,
) {
    val r = if (page == null) ApiClient.bizAction("create",
        "name" to name.value.trim(), "category" to category.value,
        "description" to description.value, "city" to city.value, "address" to address.value,
        "phone" to phone.value, "website" to website.value, "cta_label" to ctaLabel.value,
        "cta_url" to ctaUrl.value, "lat" to lat.value.toDoubleOrNull(),
        "lng" to lng.value.toDoubleOrNull())
    else ApiClient.bizAction("update",
        "id" to page.id, "description" to description.value, "city" to city.value,
        "address" to address.value, "phone" to phone.value, "website" to website.value,
        "cta_label" to ctaLabel.value, "cta_url" to ctaUrl.value,
        "lat" to lat.value.toDoubleOrNull(), "lng" to lng.value.toDoubleOrNull())
    saving.value = false
    // An error string in the response and a failed request both end up in error. The first shows
    // the server's text and the second shows the exception message.
    r.onSuccess { resp ->
        if (resp.error != null) error.value = resp.error
        else {
            // Success messages reuse the error state, so the form shows them in the same place as
            // failures.
            error.value = if (page == null) "✅ Page submitted · we review it within a day" else "✅ Saved"
            editing.value = false
            // Clearing events is launched in the caller's scope after 1.5 seconds, so this
            // function returns without waiting for it.
            scope.launch { delay(1500); events.value = null }
        }
    }.onFailure { error.value = it.message }
}
