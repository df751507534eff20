package app.ui2

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import app.api.ApiClient
import com.talvovia.app2.data.LegalResponse
import com.talvovia.app2.data.PremiumState
import com.talvovia.app2.data.SubRow
import com.talvovia.app2.data.SupportResponse
import com.talvovia.app2.data.UserCard
import com.talvovia.app2.data.VipStatus
import com.talvovia.app2.data.WebTicket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * route "follow_requests" (account.php?a=follow_requests): the people asking to follow the
 * private account, each with Accept and Decline; a tap on a row passes the user id on.
 */
@Composable
fun followRequestsContent(onOpenProfile: (Int) -> Unit) {
    val scope = rememberCoroutineScope()
    val requests = remember { mutableStateOf<List<UserCard>>(emptyList()) }
    var loaded by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(reload) { ApiClient.getFollowRequests(0, "list").onSuccess { requests.value = it.requests; error = null }.onFailure { error = it.message }; loaded = true }
    val current = requests.value
    if (!loaded) { Column(Modifier.padding(16.dp)) { SkeletonCard(Modifier.fillMaxWidth().height(56.dp)) }; return }
    if (error != null) { ErrorMessage(error ?: "") { loaded = false; reload++ }; return }
    if (current.isEmpty()) { EmptyState("No follow requests", "When your account is private, requests to follow you show here"); return }
    LazyColumn(contentPadding = PaddingValues(vertical = 8.dp)) {
        // The request cards (UserListItems variant 2): Accept and Decline run LaunchCardAction
        // (FollowRequestAction "accept" / "decline"), which shows the updated list.
        @Suppress("UNCHECKED_CAST")
        items(current.size, itemContent = UserListItems(current, { onOpenProfile((it as UserCard).id) }, scope, requests as MutableState<Any?>, 2))
    }
}

/** The follow-requests screen the navigation graph opens (NavRouteContent), with the route's Composer. */
object MainScreens {
    /** route "follow_requests": a tap on a row passes the user id on. */
    @JvmStatic
    fun StartScreen(onOpenProfile: (Any?) -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { followRequestsContent { id -> onOpenProfile(id) } }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/**
 * route "support" (biz.php?a=support): the help topics and the support e-mail; a topic opens the
 * route of the site page "/pages/support.php?subject=..." ("web?to=...") through [onOpen].
 */
@Composable
fun supportContent(onOpen: (String) -> Unit) {
    var support by remember { mutableStateOf<SupportResponse?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(reload) { ApiClient.getSupport().onSuccess { support = it; error = null }.onFailure { error = it.message } }
    val current = support
    if (current == null) {
        if (error != null) ErrorMessage(error ?: "") { reload++ } else Column(Modifier.padding(16.dp)) { SkeletonCard(Modifier.fillMaxWidth().height(160.dp)) }
        return
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (current.intro.isNotBlank()) text(current.intro)
        SoftCard {
            current.cards.forEach { card ->
                InfoRow(Icons.Outlined.HelpOutline, card.t, card.p, onClick = {
                    val path = "/pages/support.php?subject=" + java.net.URLEncoder.encode(card.subject.ifBlank { card.t }, "UTF-8")
                    onOpen("web?to=" + java.net.URLEncoder.encode(path, "UTF-8"))
                })
            }
            if (current.email.isNotBlank()) InfoRow(Icons.Outlined.Email, "Write to us", current.email)
        }
    }
}

/**
 * route "vip" (more.php?a=vip): the VIP status, its perks (VipCardContent), the daily QP line and
 * the plans to buy with QP ("buy" with months).
 */
@Composable
fun vipContent() {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val statusState = remember { mutableStateOf<VipStatus?>(null) }
    var status by statusState
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState
    // The plan being bought (b0.k2_2 kind 7 reads it).
    val months = remember { mutableIntStateOf(0) }
    // The status loads through the first commit's ScopedLaunchAction (case 4: launchRefresh, more.php?a=vip "status").
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = ScopedLaunchAction(scope, statusState, null, 4) as suspend CoroutineScope.() -> Unit)
    val current = status
    if (current == null) { Column(Modifier.padding(16.dp)) { SkeletonCard(Modifier.fillMaxWidth().height(160.dp)) }; return }
    val card = VipCardContent(0, current)
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SoftCard {
            Text(
                if (current.active) "VIP ${current.level} · ${current.days_left} days left" else "You are not VIP yet",
                color = AppColors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium,
            )
            text("Balance: ${formatGroupedNumber(current.balance)} QP")
            if (current.active) Row { with(card) { content() } }
        }
        if (current.features.isNotEmpty()) SoftCard { with(card) { content() } }
        SoftCard {
            current.plans.forEach { plan ->
                PrimaryButton(
                    "${plan.months} month${if (plan.months == 1) "" else "s"} · ${formatGroupedNumber(plan.qp)} QP" + if (plan.off > 0) " (−${plan.off}%)" else "",
                    busy,
                ) {
                    // The first commit's b0.k2_2 kind 7: more.php?a=vip "buy"; on success a toast, the status (launchRefresh)
                    // and the session reload; a refusal is toasted (the route gives this page no way to the wallet).
                    busy = true
                    months.intValue = plan.months
                    scope.launch { b0.k2_2(months, {}, busyState, context, scope, statusState, 7).invoke(this) }
                }
            }
        }
    }
}

/**
 * route "web?to={to}": a page of the website, opened signed in: a web ticket (more.php?a=web_ticket)
 * turns the path [to] into an address the WebView loads.
 */
@Composable
fun webContent(to: String) {
    var ticket by remember(to) { mutableStateOf<WebTicket?>(null) }
    var error by remember(to) { mutableStateOf<String?>(null) }
    LaunchedEffect(to) {
        ApiClient.requestWebTicket(to)
            .onSuccess { if (it.url.isNotBlank()) ticket = it else error = it.error ?: "This page is not available" }
            .onFailure { error = it.message }
    }
    val current = ticket
    when {
        current != null -> webView(WalletScreens.resolveUrl(current.url) ?: current.url, Modifier.fillMaxSize())
        error != null -> text(error ?: "", AppColors.error)
        else -> Column(Modifier.padding(16.dp)) { SkeletonCard(Modifier.fillMaxWidth().height(160.dp)) }
    }
}

/** route "legal/{doc}" (biz.php?a=legal): the document's title, date and text, and the other documents. */
@Composable
fun legalSection(doc: String) {
    var shown by remember { mutableStateOf(doc) }
    var legal by remember { mutableStateOf<LegalResponse?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(shown, reload) { ApiClient.fetchLegal(shown).onSuccess { legal = it; error = null }.onFailure { error = it.message } }
    val current = legal
    if (current == null) {
        if (error != null) ErrorMessage(error ?: "") { reload++ } else Column(Modifier.padding(16.dp)) { SkeletonCard(Modifier.fillMaxWidth().height(160.dp)) }
        return
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(current.title, color = AppColors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
        if (current.updated.isNotBlank()) text("Updated ${current.updated}", AppColors.textMuted)
        text(HtmlCompat.fromHtml(current.html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim())
        if (current.company.isNotBlank() || current.email.isNotBlank()) text(listOf(current.company, current.email).filter { it.isNotBlank() }.joinToString(" · "))
        Row { current.docs.filter { it.k != current.doc }.forEach { d -> ActionButton(d.n, false) { shown = d.k } } }
    }
}

/**
 * route "premium" (premium.php): the creator's own prices, the monthly subscription
 * (PremiumCardContent 0) and the paid first message (PremiumCardContent 1), saved with "set";
 * then the subscribers ("subscribers" list) with their renewals.
 */
@Composable
fun premiumContent() {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val premiumState = remember { mutableStateOf<PremiumState?>(null) }
    val premium by premiumState
    val subPrice = remember { mutableIntStateOf(0) }
    val dmPrice = remember { mutableIntStateOf(0) }
    val subscribersState = remember { mutableStateOf<List<SubRow>>(emptyList()) }
    val subscribers by subscribersState
    var busy by remember { mutableStateOf(false) }
    // The first commit's AppSuspendLambda kind 16: premium.php?a=state (with the two prices), then "subscribers".
    LaunchedEffect(Unit) { app.actions.AppSuspendLambda(premiumState, subPrice, dmPrice, subscribersState, 16).invoke(this) }
    val current = premium
    if (current == null) { Column(Modifier.padding(16.dp)) { SkeletonCard(Modifier.fillMaxWidth().height(160.dp)) }; return }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SoftCard {
            text("${current.subscribers} subscribers · ${formatQp(current.month_qp)} QP this month", AppColors.textPrimary)
            if (!current.can_offer) text("Premium opens once your account qualifies as a creator.")
        }
        SoftCard { with(PremiumCardContent(0, current, subPrice)) { invoke() } }
        SoftCard { with(PremiumCardContent(1, current, dmPrice)) { invoke() } }
        PrimaryButton("Save prices", busy) {
            scope.launch {
                busy = true
                ApiClient.setPremiumPrices(subPrice.intValue, dmPrice.intValue)
                    .onSuccess { Toast.makeText(context, if (it.ok) it.message ?: "Saved" else it.error ?: "", Toast.LENGTH_SHORT).show() }
                    .onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
                busy = false
            }
        }
        if (subscribers.isNotEmpty()) SoftCard {
            subscribers.forEach { s ->
                ListRow(s.name.ifBlank { "@" + s.username }, "@${s.username} · ${formatQp(s.price)} QP · ${s.renewals} renewals", "⭐",
                    trailing = if (s.auto_renew) "Auto-renew" else "")
            }
        }
    }
}
