/*
 * Builds three ad screens: the campaign list, the new-ad form and one campaign's stats. Each
 * screen keeps its own remembered state and hands those states to helper objects that do the
 * network work. The list keeps its reply untyped in mine and message and passes those same states
 * to every row, so a row's action or edit can reload the list. The list casts mine back to
 * AdsResponse on each recomposition. The form keeps one MutableState per field and gives them all
 * to CreateAdAction on submit, which writes loading, error, response and success back. The stats
 * screen loads once per id into its own cache.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import com.talvovia.app2.data.AdCampaign
import com.talvovia.app2.data.AdGuideline
import com.talvovia.app2.data.AdsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A screen title with a back arrow. */
@Composable
private fun AdsTitle(title: String, goBack: (() -> Unit)?) {
    // The back button is left out when goBack is null, as the stats screen passes it, so there the
    // title starts at the row's edge.
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (goBack != null) IconButton(onClick = goBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
    }
}

/**
 * Route "ads": my campaigns (biz.php?a=ads, action "my"), the list's rows laid out by
 * [ActionHandler2] kind 1 ([CampaignRow]: a [CampaignCard] whose Pause / Resume / End run
 * [CampaignAction]; the list reloads after, WalletScreens.launchTelemetry).
 * "New ad" opens "ads/new"; Stats opens "ads/{id}" through [onNavigate].
 */
@Composable
fun AdsManager(onNavigate: (Any?) -> Unit, goBack: () -> Unit) {
    // One scope serves the whole list and is passed down to every row, so a row's action or reload
    // is not tied to that row's composition but ends when the manager leaves composition.
    val scope = rememberCoroutineScope()
    // mine and message are typed Any? so that helpers taking MutableState<Any?> can share them;
    // mine is read back as AdsResponse below, so anything else stored in it fails that cast.
    val mine = remember { mutableStateOf<Any?>(null) }
    val message = remember { mutableStateOf<Any?>(null) }
    // Holds the id of the campaign whose edit sheet is open, or null; each row compares it to its
    // own id, so only the matching row shows the sheet.
    val editing = remember { mutableStateOf<Any?>(null) }
    // Keyed on Unit, so the first load runs once when the screen enters composition; the edit
    // sheet's save calls the same function again with the list's scope.
    LaunchedEffect(Unit) { WalletScreens.launchTelemetry(this, mine, message) }
    val ads = mine.value as AdsResponse?
    val rows = remember(ads) { ads?.let { ActionHandler2(it, onNavigate, scope, mine, message, editing) } }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item { AdsTitle("Ads", goBack) }
        item { Button(onClick = { onNavigate("ads/new") }) { Text("New ad") } }
        (ads?.error ?: message.value)?.let { item { Text(it.toString(), color = AppColors.textSecondary) } }
        // The empty notice needs a loaded reply: while ads is still null, neither this notice nor
        // any row appears.
        if (ads != null && ads.campaigns.isEmpty()) item { Text("No campaigns yet.", color = AppColors.textSecondary) }
        rows?.invoke(this)
    }
}

/**
 * One row of the campaign list (ActionHandler2 kind 1): the campaign's card, whose Stats opens
 * "ads/{id}" through [onClick]. [editing] holds the id of the campaign whose edit form is open
 * (one at a time); [mine] and [message] are the manager's list and its message line.
 */
@Composable
fun CampaignRow(
    campaign: AdCampaign,
    onClick: Function1<Any?, Unit>,
    scope: CoroutineScope,
    mine: MutableState<Any?>,
    message: MutableState<Any?>,
    editing: MutableState<Any?>,
) {
    // Keying on the status drops the item's remembered flags when the status changes, for example
    // from active to paused. The pause flag then starts again from the new status instead of
    // keeping the old toggle.
    key(campaign.status) { CampaignItem(campaign, scope, mine, message, editing) { onClick(it) } }
}

/**
 * One campaign of the manager: the card's flags run the campaign's actions once each: Pause
 * (CampaignAction kind 0), Resume (1), End (2); "Edit & resubmit" opens [CampaignEditForm] under
 * the card; Stats opens the campaign.
 */
@Composable
private fun CampaignItem(c: AdCampaign, scope: CoroutineScope, mine: MutableState<Any?>, message: MutableState<Any?>, editing: MutableState<Any?>, onNavigate: (Any?) -> Unit) {
    // paused reflects the server's status; the pause flag starts from it, and the effect below
    // only acts when the two differ.
    val paused = c.status == "paused"
    val edit = remember { mutableStateOf(false) }
    // Each of these flags is flipped by the card, and each LaunchedEffect below turns one flip
    // into one action.
    val pause = remember { mutableStateOf(paused) }
    val end = remember { mutableStateOf(false) }
    // Also runs on first composition, where the inequality skips it. A tap on a running campaign
    // sets true, which differs from paused (false), so kind 0 is sent; on a paused campaign a tap
    // sets false and kind 1 is sent.
    LaunchedEffect(pause.value) { if (pause.value != paused) CampaignAction(scope, c, mine, message, if (pause.value) 0 else 1).invoke() }
    // Once end is true, kind 2 is sent; if the flag later returns to false, the effect relaunches
    // but sends nothing.
    LaunchedEffect(end.value) { if (end.value) CampaignAction(scope, c, mine, message, 2).invoke() }
    // The local edit flag is reset at once and the request moves into the shared editing state, so
    // opening this card's sheet closes any other card's sheet.
    LaunchedEffect(edit.value) { if (edit.value) { edit.value = false; editing.value = c.id } }
    WalletScreens.QxCard {
        // The card gets the flag states themselves rather than callbacks. Stats builds the route
        // from the id of what the card hands back, so id 42 gives "ads/42".
        with(CampaignCard(c, scope, { onNavigate("ads/${it.id}") }, edit, pause, end)) { Content() }
        // Closing and saving both clear editing, which removes the sheet. On save, the message
        // line shows the reply's message, or "Sent for review" when it has none.
        if (editing.value == c.id) CampaignEditForm(c, scope, { editing.value = null }) { saved ->
            editing.value = null
            message.value = saved.message ?: "Sent for review"
            // The reload runs in the manager's scope, so it keeps running even though clearing
            // editing has just removed the sheet from composition.
            WalletScreens.launchTelemetry(scope, mine, message)
        }
    }
}

/**
 * "Edit & resubmit" of a campaign the review declined or holds: the first commit's edit sheet
 * ([CampaignContent] kind 0) over its headline, text, button, link and where it shows, prefilled
 * from [c]; "Submit again" ([ResetFormAction2]) sends them (biz.php?a=ads update, [AdSubmitCoroutine]
 * kind 2) and hands the reply to [onSaved]; a refusal stays on the sheet. Closing the sheet runs [onCancel].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CampaignEditForm(c: AdCampaign, scope: CoroutineScope, onCancel: () -> Unit, onSaved: (AdsResponse) -> Unit) {
    val context = LocalContext.current
    // Each field state starts from the campaign's value, with null becoming empty text.
    fun s(v: String?) = mutableStateOf(v.orEmpty())
    // Keyed on the campaign id, so another campaign gets freshly prefilled fields while ordinary
    // recompositions keep what was typed.
    val title = remember(c.id) { s(c.title) }; val body = remember(c.id) { s(c.body) }
    val ctaText = remember(c.id) { s(c.cta_text) }; val ctaUrl = remember(c.id) { s(c.cta_url) }
    val targetType = remember(c.id) { s(c.target_type) }; val targetValue = remember(c.id) { s(c.target_value) }
    val targetCountry = remember(c.id) { s(c.target_country) }
    val lat = remember(c.id) { s(c.lat?.toString()) }; val lng = remember(c.id) { s(c.lng?.toString()) }
    // A radius of zero or less falls back to 10 km: radius_km 0 gives 10f, and 25 gives 25f.
    val radius = remember(c.id) { mutableFloatStateOf(c.radius_km.takeIf { it > 0 }?.toFloat() ?: 10f) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // Built once per campaign id, the sheet holds these same state objects, so it reads and writes
    // exactly what the fields show. The onSaved it captures is the one from that id's first
    // composition.
    val sheet = remember(c.id) {
        CampaignContent(context, scope, c, onSaved, title, body, ctaText, ctaUrl, targetType, lat, lng, radius, targetValue, targetCountry, error, loading)
    }
    // Dismissing the sheet runs onCancel, which the row uses to clear editing and so remove the
    // sheet.
    ModalBottomSheet(onDismissRequest = onCancel) { sheet(this) }
}

/**
 * Route "ads/new": the ad form ([CreateAdAction], biz.php?a=ads create) with the guidelines
 * (action "guidelines"); after sending, the review's decision, score and reasons.
 */
@Composable
fun CreateAdScreen(goBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Every form value is its own remembered state, all later handed to CreateAdAction. The
    // defaults (100 a day for 7 days) make the total 700 before any typing.
    fun s(v: String) = mutableStateOf(v)
    val title = remember { s("") }; val body = remember { s("") }
    val ctaText = remember { s("Learn more") }; val ctaUrl = remember { s("") }
    val format = remember { s("feed") }; val objective = remember { s("traffic") }
    val lat = remember { s("") }; val lng = remember { s("") }
    val radius = remember { mutableFloatStateOf(10f) }
    val targetType = remember { s("radius") }; val targetValue = remember { s("") }; val targetCountry = remember { s("") }
    val dailyBudget = remember { s("100") }; val bidType = remember { s("cpm") }; val bidAmount = remember { s("50") }
    val days = remember { s("7") }; val interests = remember { s("") }
    val ageMin = remember { s("18") }; val ageMax = remember { s("65") }; val gender = remember { s("all") }
    val image = remember { mutableStateOf<ByteArray?>(null) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val response = remember { mutableStateOf<AdsResponse?>(null) }
    val success = remember { mutableStateOf(false) }
    val guidelines = remember { mutableStateOf<List<AdGuideline>>(emptyList()) }
    // Guidelines load once; on failure the list stays empty and the section at the end stays
    // hidden.
    LaunchedEffect(Unit) { ApiClient.getGuidelines().onSuccess { guidelines.value = it.guidelines } }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AdsTitle("New ad", goBack)
        val sent = response.value
        // After a successful send, the review result replaces the form and the column returns
        // early, so none of the fields below are composed.
        if (success.value && sent != null) {
            WalletScreens.QxCard {
                Text(sent.message ?: "Ad submitted", fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
                // The score is appended only when there is a decision; a decision d with score 82
                // reads "Review: d · score 82".
                sent.decision?.let { Text("Review: $it" + (sent.score?.let { sc -> " · score $sc" } ?: ""), color = AppColors.textSecondary) }
                // Reasons with level "hard" are shown in the error colour, and all others in
                // secondary text.
                sent.reasons.forEach { Text("• ${it.text}", color = if (it.level == "hard") AppColors.error else AppColors.textSecondary) }
            }
            Button(onClick = goBack) { Text("Done") }
            return@Column
        }
        field(title, "Headline"); field(body, "Text"); field(ctaText, "Button text"); field(ctaUrl, "Link")
        SectionTitle("Where", Modifier)
        Row { listOf("feed" to "Feed", "story" to "Stories", "room" to "Rooms").forEach { (k, n) -> ActionButton(n, format.value == k) { format.value = k } } }
        Row { listOf("radius" to "Near a place", "city" to "City", "country" to "Country").forEach { (k, n) -> ActionButton(n, targetType.value == k) { targetType.value = k } } }
        // Only the chosen target type's fields are shown, but every target state keeps its value
        // and all of them are sent. Any type other than radius or city shows the country field.
        when (targetType.value) {
            "radius" -> {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(lat.value, { lat.value = it }, label = { Text("Latitude") }, singleLine = true, modifier = Modifier.weight(1f))
                    OutlinedTextField(lng.value, { lng.value = it }, label = { Text("Longitude") }, singleLine = true, modifier = Modifier.weight(1f))
                }
                Text("Radius ${radius.floatValue.toInt()} km", color = AppColors.textSecondary)
                // The slider keeps the radius between 1 and 100; the label truncates it, so 9.7
                // shows as "9 km".
                Slider(radius.floatValue, { radius.floatValue = it }, valueRange = 1f..100f)
            }
            "city" -> field(targetValue, "City")
            else -> field(targetCountry, "Country code")
        }
        SectionTitle("Audience", Modifier)
        field(interests, "Interests")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Ages keep only digits and at most two of them, so "1a23" becomes "12".
            OutlinedTextField(ageMin.value, { ageMin.value = it.filter(Char::isDigit).take(2) }, label = { Text("Min age") }, singleLine = true, modifier = Modifier.weight(1f))
            OutlinedTextField(ageMax.value, { ageMax.value = it.filter(Char::isDigit).take(2) }, label = { Text("Max age") }, singleLine = true, modifier = Modifier.weight(1f))
        }
        Row { listOf("all" to "All", "male" to "Men", "female" to "Women").forEach { (k, n) -> ActionButton(n, gender.value == k) { gender.value = k } } }
        SectionTitle("Budget", Modifier)
        Row { listOf("cpm" to "Per 1,000 views", "cpc" to "Per click").forEach { (k, n) -> ActionButton(n, bidType.value == k) { bidType.value = k } } }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Budget and days keep only digits, so the total below can parse them; the bid field
            // is kept exactly as typed.
            OutlinedTextField(dailyBudget.value, { dailyBudget.value = it.filter(Char::isDigit) }, label = { Text("₹ a day") }, singleLine = true, modifier = Modifier.weight(1f))
            OutlinedTextField(days.value, { days.value = it.filter(Char::isDigit) }, label = { Text("Days") }, singleLine = true, modifier = Modifier.weight(1f))
            OutlinedTextField(bidAmount.value, { bidAmount.value = it }, label = { Text("Bid ₹") }, singleLine = true, modifier = Modifier.weight(1f))
        }
        // Empty or unparsable parts count as zero. For example, 100 a day for 7 days gives 700.0,
        // shown as "Total ₹700"; while the total is 0, the submit button stays disabled.
        val total = (dailyBudget.value.toDoubleOrNull() ?: 0.0) * (days.value.toIntOrNull() ?: 0)
        Text("Total ₹${"%.0f".format(total)}", color = AppColors.textPrimary, fontWeight = FontWeight.Medium)
        error.value?.let { Text(it, color = AppColors.error) }
        // onClick sets loading before launching, so the button disables at once and a second tap
        // cannot start another send. CreateAdAction gets every state and writes the outcome back
        // into them.
        Button(
            onClick = {
                loading.value = true
                error.value = null
                val send = CreateAdAction(total, title, body, ctaText, ctaUrl, format, objective, lat, lng, radius, targetType, targetValue,
                    targetCountry, dailyBudget, bidType, bidAmount, days, interests, ageMin, ageMax, gender, image, loading, error, response, success)
                scope.launch { send(this) }
            },
            enabled = !loading.value && title.value.isNotBlank() && total > 0,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (loading.value) "Sending…" else "Submit for review") }
        if (guidelines.value.isNotEmpty()) {
            SectionTitle("Guidelines", Modifier)
            guidelines.value.forEach { g -> Text("${g.t}: ${g.p}", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

@Composable
private fun field(state: MutableState<String>, label: String) {
    // A full-width field that keeps every keystroke as typed and is not limited to one line.
    OutlinedTextField(state.value, { state.value = it }, label = { Text(label) }, modifier = Modifier.fillMaxWidth())
}

/**
 * Route "ads/{id}": one campaign's stats (biz.php?a=ads stats through [AdsFetchCoroutine] 0): views,
 * clicks, CTR, budget used and the daily rows.
 */
@Composable
fun adCampaignScreen(id: Int) {
    // The reply is kept untyped here and cast to AdsResponse when read.
    val cache = remember { mutableStateOf<Any?>(null) }
    // Keyed on id, so opening another campaign reloads; kind 0 asks for the stats.
    LaunchedEffect(id) { AdsFetchCoroutine(id, cache, 0).invoke(this) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val r = cache.value as AdsResponse?
        val c = r?.campaign
        // A missing or blank title, including while loading, falls back to "Campaign 42" for id
        // 42.
        AdsTitle(c?.title?.ifBlank { null } ?: "Campaign $id", null)
        // Until the reply arrives, only the title is shown.
        if (r == null) return@Column
        r.error?.let { Text(it, color = AppColors.error) }
        if (c != null) {
            Row { WalletScreens.StatusBadge(c.status) }
            WalletScreens.QxCard {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    WalletScreens.showLabeledValue("Views", "${c.impressions}")
                    WalletScreens.showLabeledValue("Clicks", "${c.clicks}")
                    // CTR is shown with two decimals; the budget share is truncated to a whole
                    // percent, so 37.9 shows as "37%".
                    WalletScreens.showLabeledValue("CTR", "${"%.2f".format(r.ctr)}%")
                    WalletScreens.showLabeledValue("Budget used", "${r.budget_used_pct.toInt()}%")
                }
            }
            Text("₹${"%.0f".format(c.spent_inr)} spent of ₹${"%.0f".format(c.total_budget_inr)} · ${c.start_date} – ${c.end_date}", color = AppColors.textSecondary)
        }
        // The heading appears only when there are daily rows, followed by one line per day.
        if (r.daily.isNotEmpty()) SectionTitle("By day", Modifier)
        r.daily.forEach { d -> Text("${d.date}: ${d.impressions} views · ${d.clicks} clicks", color = AppColors.textPrimary) }
    }
}
