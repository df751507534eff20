/*
 * Renders the edit-and-resubmit form for an ad campaign with Compose. The public constructor fixes
 * kind 0 and passes each state holder to the private constructor, which stores it in a loosely
 * typed field. invoke dispatches on kind, and EditSheetBody casts the fields back and binds each
 * one to an input. All form values live in MutableState objects owned by the caller, so every edit
 * writes straight into the caller's state rather than into local copies. The submit button's
 * handler is a ResetFormAction2 built from those same states plus the scope, the campaign and
 * onSubmit.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.compose.runtime.currentComposer
import app.ui.UiAction
import com.talvovia.app2.data.AdCampaign
import com.talvovia.app2.data.FeedResponse
import kotlinx.coroutines.CoroutineScope

// Kind 0 (the campaign's Edit and resubmit sheet) of app.ui2.CampaignContent; kind 1 (the home feed's
// pull-to-refresh body: FeedListContent, ShowNewItemsAction, RetryAction kind 1, declared nowhere) and its
// constructor are in src/pending/java/app/ui2/CampaignContent.kt.
/**
 * Content of the campaign edit bottom sheet (kind 0) or of the pull-to-refresh feed (kind 1).
 * Both kinds share the same fields; each body casts them to the types its constructor received.
 */
@Suppress("UNCHECKED_CAST")
internal class CampaignContent private constructor(
    private val kind: Int,
    private val contextOrKey: Any?,
    private val scope: CoroutineScope,
    private val campaignOrListState: Any?,
    private val onSubmit: Function1<*, *>,
    private val headlineState: MutableState<*>,
    private val textState: MutableState<*>,
    private val buttonState: MutableState<*>,
    private val linkState: MutableState<*>,
    private val locationTypeState: MutableState<*>,
    private val latitudeState: MutableState<*>,
    private val longitudeState: MutableState<*>,
    private val radiusState: Any?,
    private val cityState: Any?,
    private val countryState: Any?,
    private val errorMessage: Any?,
    private val submittingState: Any?,
) {
    /**
     * This is the kind-0 constructor. Its arguments reach the private constructor in the same
     * order as its parameters, and EditSheetBody casts each field back to the type declared here.
     * Reordering or retyping any parameter therefore means changing the matching cast as well.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        campaign: AdCampaign?,
        onSubmit: Function1<*, *>,
        headlineState: MutableState<String>,
        textState: MutableState<String>,
        buttonState: MutableState<String>,
        linkState: MutableState<String>,
        locationTypeState: MutableState<String>,
        latitudeState: MutableState<String>,
        longitudeState: MutableState<String>,
        radiusState: MutableFloatState,
        cityState: MutableState<String>,
        countryState: MutableState<String>,
        errorMessage: MutableState<String?>,
        submittingState: MutableState<Boolean>,
    ) : this(
        0,
        context,
        scope,
        campaign,
        onSubmit,
        headlineState,
        textState,
        buttonState,
        linkState,
        locationTypeState,
        latitudeState,
        longitudeState,
        radiusState,
        cityState,
        countryState,
        errorMessage,
        submittingState,
    )

    /**
     * receiver is never read and only kind picks the body; a kind that the when does not match
     * draws nothing.
     */
    @Composable
    operator fun invoke(receiver: Any) {
        when (kind) {
            0 -> EditSheetBody()
        }
    }

    @Composable
    private fun EditSheetBody() {
        // Each cast depends on the kind-0 constructor having stored exactly these types.
        // MutableState type arguments are erased at runtime, so a mismatched String or Boolean
        // would only surface where the value is read.
        val context = contextOrKey as Context
        val campaign = campaignOrListState as AdCampaign?
        val headline = headlineState as MutableState<String>
        val text = textState as MutableState<String>
        val button = buttonState as MutableState<String>
        val link = linkState as MutableState<String>
        val location = locationTypeState as MutableState<String>
        val latitude = latitudeState as MutableState<String>
        val longitude = longitudeState as MutableState<String>
        val radius = radiusState as MutableFloatState
        val city = cityState as MutableState<String>
        val country = countryState as MutableState<String>
        val error = errorMessage as MutableState<String?>
        val submitting = submittingState as MutableState<Boolean>

        // The whole form scrolls as one column, so fields below the visible area stay reachable.
        // The top padding is zero, the sides get 20dp and the bottom gets 32dp.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 32.dp),
        ) {
            Text(
                "Edit and resubmit",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge,
            )
            // The numbers in the Headline and Text labels are only label text; nothing in this
            // body trims or rejects longer input.
            WalletScreens.labeledTextField(headline.value, { headline.value = it }, "Headline (60)")
            WalletScreens.labeledTextField(text.value, { text.value = it }, "Text (150)", minLines = 3)
            // Both boxes carry weight 1, so the Button and Link fields split the row evenly.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(Modifier.weight(1f)) {
                    WalletScreens.labeledTextField(button.value, { button.value = it }, "Button")
                }
                Box(Modifier.weight(1f)) {
                    WalletScreens.labeledTextField(
                        link.value,
                        { link.value = it },
                        "Link (https://…)",
                        keyboardType = KeyboardType.Uri,
                    )
                }
            }
            Text(
                "Shows in",
                Modifier.padding(top = 10.dp),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Row(
                Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each chip writes its key string into the location state, and a chip is shown
                // selected when its key equals the current value. At most one chip is selected,
                // and a value that matches no key selects none.
                for ((key, label) in listOf(
                    "radius" to "📍 Area",
                    "city" to "🏙️ City",
                    "state" to "🗺️ State",
                    "country" to "🌍 Country",
                )) {
                    WalletScreens.selectableChip(label, location.value == key) { location.value = key }
                }
            }
            // Only the "radius" key shows coordinates and the slider. Every other value, including
            // one that matches no chip, falls through to the city and country fields.
            if (location.value == "radius") {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.weight(1f)) {
                        WalletScreens.labeledTextField(
                            latitude.value,
                            { latitude.value = it },
                            "Latitude",
                            keyboardType = KeyboardType.Decimal,
                        )
                    }
                    Box(Modifier.weight(1f)) {
                        WalletScreens.labeledTextField(
                            longitude.value,
                            { longitude.value = it },
                            "Longitude",
                            keyboardType = KeyboardType.Decimal,
                        )
                    }
                }
                // The click handler is a UiAction built with 7, the context and the longitude and
                // latitude states. It is remembered per context so it is not rebuilt on every
                // recomposition, and it is cast to a no-argument function to fit onClick.
                OutlinedButton(
                    onClick = remember(context) { UiAction(7, context, longitude, latitude) } as () -> Unit,
                    shape = RoundedCornerShape(10.dp),
                    content = { ThemeComposables.useLocationOutlinedButton.invoke(this, currentComposer, 0) },
                )
                // The radius is shown with one decimal in the default locale, so 12.345 displays
                // as "12.3", and some locales print a comma instead of a point.
                Text("Radius · ${String.format("%.1f", radius.floatValue)} km", fontSize = 12.sp)
                // The slider keeps the radius between 0.5 and 50. It writes back on every drag
                // step, which recomposes the label above with the new value.
                Slider(
                    value = radius.floatValue,
                    onValueChange = { radius.floatValue = it },
                    valueRange = 0.5f..50f,
                )
            } else {
                // The "city", "state" and "country" keys, and any unknown value, share this row.
                // Its first field always edits the city state, whatever label it shows.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 2 against 1 gives this field two thirds of the row when the Country
                    // field is present, and the whole row when it is not.
                    Box(Modifier.weight(2f)) {
                        // For "state" the label reads State, and for "country" it reads Country
                        // code, yet both still write into the city state. For example, choosing
                        // Country and typing "DE" stores "DE" in city.
                        WalletScreens.labeledTextField(
                            city.value,
                            { city.value = it },
                            if (location.value == "city") "City" else if (location.value == "state") "State" else "Country code",
                        )
                    }
                    // The Country field is hidden only for the "country" key, where the first
                    // field already takes the country code.
                    if (location.value != "country") {
                        Box(Modifier.weight(1f)) {
                            WalletScreens.labeledTextField(country.value, { country.value = it }, "Country")
                        }
                    }
                }
            }
            // The error text appears only while the error state is non-null, and setting the state
            // back to null removes it.
            error.value?.let {
                Text(it, Modifier.padding(top = 6.dp), color = AppColors.error, fontSize = 12.sp)
            }
            val label = if (submitting.value) "Checking…" else "Submit again"
            // The button is enabled only when nothing is being submitted and both the headline and
            // the text contain non-whitespace characters. A headline of "  " keeps it disabled,
            // and a submit in progress blocks a second tap.
            PrimaryButton(
                label,
                remember(scope, campaign, onSubmit) {
                    ResetFormAction2(
                        scope,
                        submitting,
                        error,
                        campaign,
                        headline,
                        text,
                        button,
                        link,
                        location,
                        city,
                        country,
                        latitude,
                        longitude,
                        radius,
                        onSubmit,
                    )
                } as () -> Unit,
                Modifier.fillMaxWidth().padding(top = 12.dp),
                enabled = !submitting.value && !headline.value.isBlank() && !text.value.isBlank(),
            )
        }
    }
}
