/*
 * Builds the business hub and the single business page screens. BusinessHub has DataLoadJob fill
 * three untyped states, then shows either my page or a creation form, followed by the nearby
 * pages. BizPageScreen reads one page by id, and its follow, call, link and review actions go to
 * the helper action classes. The owner also gets BizForm, which holds one state per field and
 * hands them to pageSaveJob. On both screens a reload counter is a LaunchedEffect key, so bumping
 * it (after a save, a follow change or a form submit) fetches the data again.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import com.talvovia.app2.data.BizMineResponse
import com.talvovia.app2.data.BizPage
import kotlinx.coroutines.launch

/**
 * Route "business": my business page (or the form that submits one, [pageSaveJob]) and the
 * businesses nearby ([DataLoadJob] 1: biz.php?a=business mine / nearby). A page opens
 * "business/{id}" through [onNavigate].
 */
@Composable
fun BusinessHub(onNavigate: (Any?) -> Unit, goBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // The states are typed Any? and get cast where they are read: mine to BizMineResponse at the
    // card, nearby to List<BizPage>.
    val mine = remember { mutableStateOf<Any?>(null) }
    val noPage = remember { mutableStateOf<Any?>(false) }
    val nearby = remember { mutableStateOf<Any?>(null) }
    // Bumping this counter re-keys the effect below so DataLoadJob runs again, as BizForm's
    // onSaved does after a page is submitted.
    val reload = remember { mutableIntStateOf(0) }
    LaunchedEffect(reload.intValue) { DataLoadJob(1, mine, noPage, nearby).run() }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = goBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            Text("Business", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
        }
        // This stays null until the load answers, so until then neither my page nor the creation
        // form is drawn.
        val me = mine.value as BizMineResponse?
        val page = me?.business
        // There are three cases: an answer holding a page shows my page, an answer without one
        // shows the form, and no answer yet shows nothing.
        if (page != null) {
            SectionTitle("My page", Modifier)
            BizRow(page) { onNavigate("business/${page.id}") }
            // A page whose status isn't "approved" shows BizPageComposables kind 2 in a card where
            // the advertise button would otherwise be.
            if (page.status != "approved") WalletScreens.QxCard { BizPageComposables(page, 2)(Unit) }
            else OutlinedButton(onClick = { onNavigate("ads/new") }) { Text("Advertise nearby") }
        } else if (me != null) {
            SectionTitle("Create your business page", Modifier)
            // The form gets a null page, so it starts empty and offers name and category, with
            // categories given as key-to-label pairs.
            BizForm(null, me.categories.map { it.k to it.n }, scope) { reload.intValue++ }
        }
        // This is an unchecked cast, and both a null and an empty list hide the whole Nearby
        // section.
        @Suppress("UNCHECKED_CAST") val list = nearby.value as List<BizPage>?
        if (!list.isNullOrEmpty()) {
            SectionTitle("Nearby", Modifier)
            list.forEach { b -> BizRow(b) { onNavigate("business/${b.id}") } }
        }
    }
}

/** A page in a list: logo, name, category and city, rating. */
@Composable
private fun BizRow(page: BizPage, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        WalletScreens.PageAvatar(page, 44.dp, page.is_following)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(page.name + if (page.is_verified) " ✔" else "", color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
            // Blank parts are dropped before joining, so category "Cafe" with a blank city reads
            // just "Cafe" with no separator.
            Text(listOf(page.category, page.city).filter { it.isNotBlank() }.joinToString(" · "), color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
        // The rating shows only above zero and is rounded to one decimal, e.g. 3.96 prints "★
        // 4.0".
        if (page.avg_rating > 0) Text("★ ${"%.1f".format(page.avg_rating)}", color = AppColors.gold)
    }
}

/** The create/edit form of a page; [pageSaveJob] sends it, [onSaved] runs after a save. */
@Composable
private fun BizForm(page: BizPage?, categories: List<Pair<String, String>>, scope: kotlinx.coroutines.CoroutineScope, onSaved: () -> Unit) {
    // These remember calls have no keys, so the fields take the page's values once; a later reload
    // of the same page doesn't refresh them while the form stays composed.
    val name = remember { mutableStateOf(page?.name ?: "") }
    // The fallback order is the page's category, then the first offered category key, then
    // "other".
    val category = remember { mutableStateOf(page?.category ?: categories.firstOrNull()?.first ?: "other") }
    val description = remember { mutableStateOf(page?.description ?: "") }
    val city = remember { mutableStateOf(page?.city ?: "") }
    val address = remember { mutableStateOf(page?.address ?: "") }
    val phone = remember { mutableStateOf(page?.phone ?: "") }
    val website = remember { mutableStateOf(page?.website ?: "") }
    val ctaLabel = remember { mutableStateOf(page?.cta_label ?: "Visit Us") }
    val ctaUrl = remember { mutableStateOf(page?.cta_url ?: "") }
    // Coordinates are held as text, blank when the page has none, and are handed to pageSaveJob
    // with the rest.
    val lat = remember { mutableStateOf(page?.lat?.toString() ?: "") }
    val lng = remember { mutableStateOf(page?.lng?.toString() ?: "") }
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // This starts true, and after pageSaveJob returns, onSaved runs only if that job has set it
    // false.
    val editing = remember { mutableStateOf(true) }
    val loading = remember { mutableStateOf(false) }
    val events = remember { mutableStateOf<String?>(null) }
    // Name and category are offered only for a new page, and only the first four categories become
    // chips.
    if (page == null) {
        OutlinedTextField(name.value, TextFieldHandler(14, name), label = { Text("Business name") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        Row { categories.take(4).forEach { (k, n) -> ActionButton(n, category.value == k) { category.value = k } } }
    }
    // Each pair binds one field state to its label, and typing writes straight into that state.
    listOf(description to "Description", city to "City", address to "Address", phone to "Phone", website to "Website", ctaLabel to "Button label", ctaUrl to "Button link")
        .forEach { (state, label) -> OutlinedTextField(state.value, { state.value = it }, label = { Text(label) }, modifier = Modifier.fillMaxWidth()) }
    error.value?.let { Text(it, color = AppColors.textSecondary) }
    Button(
        onClick = {
            saving.value = true
            scope.launch {
                // This passes the launched coroutine's own scope as the job's scope argument.
                pageSaveJob(page, name, category, description, city, address, phone, website, ctaLabel, ctaUrl, lat, lng, saving, error, editing, this, loading, events)
                if (!editing.value) onSaved()
            }
        },
        enabled = !saving.value && (page != null || name.value.isNotBlank()),
    ) { Text(if (page == null) "Submit page" else "Save") }
}

/**
 * Route "business/{id}": one business page (biz.php?a=business, action "get"): details, call and
 * its own button ([BizPageAction]), follow, the reviews and a review of mine (action "review").
 * The owner edits the page here. "Advertise" opens "ads/new" through [onNavigate].
 */
@Composable
fun BizPageScreen(onNavigate: (Any?) -> Unit, id: Int) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val page = remember { mutableStateOf<BizPage?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val reload = remember { mutableIntStateOf(0) }
    val rating = remember { mutableIntStateOf(5) }
    val review = remember { mutableStateOf("") }
    // The effect is keyed on id and the reload counter. The error becomes the server's error, or
    // "Page not found" when no page came back, and is cleared otherwise; a failed call shows the
    // exception's message.
    LaunchedEffect(id, reload.intValue) {
        ApiClient.bizAction("get", "business_id" to id)
            .onSuccess { r -> page.value = r.business; error.value = r.error ?: if (r.business == null) "Page not found" else null }
            .onFailure { error.value = it.message }
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        error.value?.let { Text(it, color = AppColors.error) }
        // Until a page is loaded, only the error line above is drawn.
        val p = page.value ?: return@Column
        Row(verticalAlignment = Alignment.CenterVertically) {
            WalletScreens.PageAvatar(p, 64.dp, false)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(p.name + if (p.is_verified) " ✔" else "", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
                Text("${p.category} · ${p.city} · ${p.followers} followers", color = AppColors.textSecondary)
                if (p.avg_rating > 0) Text("★ ${"%.1f".format(p.avg_rating)}", color = AppColors.gold)
            }
        }
        if (p.description.isNotBlank()) Text(p.description, color = AppColors.textPrimary)
        if (p.hours.isNotBlank()) Text("Hours: ${p.hours}", color = AppColors.textSecondary)
        if (p.address.isNotBlank()) Text(p.address, color = AppColors.textSecondary)
        // Follow: ShowFlowAction case 0 runs ThreadActionCoroutine2 (biz.php?a=business "follow"), whose follow-up
        // (launchInScope) reads the page again into [following]; a changed answer reloads the page (count and label).
        val following = remember(p.id, p.is_following) { mutableStateOf(p.is_following) }
        val busy = remember { mutableStateOf(false) }
        // Example: the page says not following and the follow read gives true, so the page
        // reloads. The reloaded page says true, the state at the line above is rebuilt as true,
        // and this effect sees them equal and stops.
        LaunchedEffect(following.value) { if (following.value != p.is_following) reload.intValue++ }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // busy is shared with the review button, so one running action disables the other.
            Button(onClick = { ShowFlowAction(scope, p, p.id, following, busy).invoke() }, enabled = !busy.value) { BizPageComposables(p, 0)(Unit) }
            if (p.phone.isNotBlank()) OutlinedButton(onClick = { BizPageAction(context, p, 0)() }) { Text("Call") }
            if (p.cta_url.isNotBlank()) OutlinedButton(onClick = { BizPageAction(context, p, 1)() }) { BizPageComposables(p, 1)(Unit) }
        }
        // The owner check compares the signed-in user's id with the page's user_id; with nobody
        // signed in the id is null, so the viewer isn't treated as the owner.
        val mine = com.talvovia.app2.data.Session.me.value?.id == p.user_id
        if (mine) {
            if (p.status != "approved") WalletScreens.QxCard { BizPageComposables(p, 2)(Unit) }
            else OutlinedButton(onClick = { onNavigate("ads/new") }) { Text("Advertise nearby") }
            SectionTitle("Edit page", Modifier)
            // Categories are empty here because an existing page's form hides the name and
            // category inputs.
            BizForm(p, emptyList(), scope) { reload.intValue++ }
        }
        SectionTitle("Reviews", Modifier)
        if (p.reviews.isEmpty()) Text("No reviews yet.", color = AppColors.textSecondary)
        p.reviews.forEach { r ->
            Column {
                // The rating is clamped before repeating the star, e.g. 7 gives five stars and -1
                // gives none.
                Text("@${r.username} · " + "★".repeat(r.rating.coerceIn(0, 5)), color = AppColors.textPrimary, fontWeight = FontWeight.Medium)
                if (r.body.isNotBlank()) Text(r.body, color = AppColors.textSecondary)
            }
        }
        if (!mine) {
            // Tapping star n sets the rating to n and fills stars 1 to n; the rating starts at 5.
            Row { (1..5).forEach { n -> Text(if (n <= rating.intValue) "★" else "☆", color = AppColors.gold, style = MaterialTheme.typography.titleLarge, modifier = Modifier.clickable { rating.intValue = n }.padding(2.dp)) } }
            OutlinedTextField(review.value, TextFieldHandler(15, review), label = { Text("Your review") }, modifier = Modifier.fillMaxWidth())
            // LoadBizPageAction kind 0: ActionCoroutine mode 0 posts it (biz.php?a=business "review"), then clears it
            // and reads the page again.
            Button(onClick = { LoadBizPageAction(p.id, p, scope, rating, review, page, busy).invoke() },
                enabled = review.value.isNotBlank() && !busy.value) { Text("Post review") }
        }
    }
}
