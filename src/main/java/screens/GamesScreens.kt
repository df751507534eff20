// The game screens that the navigation graph's ComposableRoute calls as top-level `screens.*`
// functions with the route's Composer: Friend Zoo ("frndzoo") and battles ("battle").
package screens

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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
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
import app.ui2.ActionButton
import app.ui2.BattleResponseAction
import app.ui2.AppColors
import app.ui2.BattleWagerContent
import app.ui2.FormLambdas
import app.ui2.DataLoadJob
import app.ui2.SectionTitle
import app.ui2.WalletScreens
import app.ui2.formatGroupedNumber
import com.talvovia.app2.data.BattleCard
import com.talvovia.app2.data.BattleResponse
import com.talvovia.app2.data.ZooCard
import com.talvovia.app2.data.ZooResponse
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
private fun runWith(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

@Composable
private fun GameTitle(title: String, onBack: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
    }
}

/**
 * route "frndzoo": Friend Zoo: my card, the market sorted by value / price / new, my zoo and the
 * latest trades (more.php?a=zoo, [DataLoadJob] 6); "Buy" and "Activate my card" go through
 * more.php?a=zoo_action. A person's id goes to [onOpenUser] (their profile).
 */
fun ProfileContent(onOpenUser: Function1<Any?, Unit>, onBack: Function0<Unit>, composer: Composer, changed: Int) =
    runWith(composer) { FrndZoo(onOpenUser, onBack) }

@Composable
private fun FrndZoo(onOpenUser: (Any?) -> Unit, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val sort = remember { mutableStateOf<Any?>("value") }
    val zoo = remember { mutableStateOf<Any?>(null) }
    val error = remember { mutableStateOf<Any?>(null) }
    val reload = remember { mutableIntStateOf(0) }
    val context = androidx.compose.ui.platform.LocalContext.current
    val activating = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(sort.value, reload.intValue) { DataLoadJob(6, sort, zoo, error).run() }
    fun act(action: String, vararg pairs: Pair<String, Any?>) {
        scope.launch {
            ApiClient.zooAction(action, *pairs)
                .onSuccess { r -> error.value = r.error; if (r.ok) reload.intValue++ }
                .onFailure { error.value = it.message }
        }
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        GameTitle("Friend Zoo", onBack)
        (error.value as String?)?.let { Text(it, color = AppColors.error) }
        val z = zoo.value as ZooResponse? ?: return@Column
        Text("${formatGroupedNumber(z.qp)} QP · royalties ${z.royalties}", color = AppColors.textSecondary)
        val mine = z.my_card
        // Activating runs the card's own submit (SubmitActionCoroutine mode 0: zoo_action activate, a
        // toast, then the zoo reloads in the current order); on the main thread for its toasts.
        if (mine == null) Button(onClick = {
            activating.value = true
            @Suppress("UNCHECKED_CAST")
            scope.launch(kotlinx.coroutines.Dispatchers.Main) {
                app.ui2.SubmitActionCoroutine(context, scope, error as androidx.compose.runtime.MutableState<com.talvovia.app2.data.SettingsResponse?>, activating, sort as androidx.compose.runtime.MutableState<String>, zoo as androidx.compose.runtime.MutableState<Boolean>, 0).invoke()
            }
        }, enabled = activating.value != true) { FormLambdas.activateCardButton.invoke(this, currentComposer, 0) }
        else ZooRow(mine, null, onOpenUser)
        SectionTitle("Market", Modifier)
        Row { listOf("value" to "Top", "price" to "Cheapest", "new" to "New").forEach { (k, n) -> ActionButton(n, sort.value == k) { sort.value = k } } }
        z.market.forEach { c -> ZooRow(c, if (c.owned_by_me || c.mine || c.locked) null else ({ act("buy", "card_id" to c.id) }), onOpenUser) }
        SectionTitle("My zoo", Modifier)
        // The first commit's empty notices (FormLambdas / ZooComposableLambdas 8 and 9).
        if (z.my_zoo.isEmpty()) FormLambdas.emptyZooMessage.invoke(this, currentComposer, 0)
        z.my_zoo.forEach { c -> ZooRow(c, null, onOpenUser) }
        SectionTitle("Latest trades", Modifier)
        if (z.trades.isEmpty()) FormLambdas.noTradesMessage.invoke(this, currentComposer, 0)
        z.trades.forEach { t -> Text("@${t.buyer} bought ${t.card} from @${t.seller} for ${t.paid} QP", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall) }
    }
}

@Composable
private fun ZooRow(c: ZooCard, onBuy: (() -> Unit)?, onOpenUser: (Any?) -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onOpenUser(c.subject.id) }.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        WalletScreens.showAvatar(c.subject.avatar, c.subject.name.ifBlank { c.subject.username }, 40.dp)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(c.subject.name.ifBlank { "@" + c.subject.username }, color = AppColors.textPrimary, fontWeight = FontWeight.Medium)
            Text("value ${c.value} · ${c.trades} trades" + (c.owner?.let { " · owned by @${it.username}" } ?: ""), color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
        if (onBuy != null) TextButton(onClick = onBuy) { Text("Buy ${c.price}") }
    }
}

/**
 * route "battle": wager battles (more.php?a=battle): my card and QP, open battles to accept or
 * decline, cards to challenge with a wager, and recent results (more.php?a=battle_action).
 */
fun BattleContent(onOpenUser: Function1<Any?, Unit>, onBack: Function0<Unit>, composer: Composer, changed: Int) =
    runWith(composer) { Battles(onOpenUser, onBack) }

@Composable
private fun Battles(onOpenUser: (Any?) -> Unit, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val data = remember { mutableStateOf<BattleResponse?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    val wager = remember { mutableStateOf("") }
    val context = LocalContext.current
    val busy = remember { mutableStateOf(false) }
    // The card being challenged: the wager dialog is open while it is set.
    val challenged = remember { mutableStateOf<BattleCard?>(null) }
    LaunchedEffect(Unit) { ApiClient.getBattle().onSuccess { data.value = it }.onFailure { message.value = it.message } }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        GameTitle("Battles", onBack)
        message.value?.let { Text(it, color = AppColors.textSecondary) }
        val b = data.value ?: return@Column
        Text("${formatGroupedNumber(b.qp)} QP" + (b.my_card?.let { " · my card value ${it.value}" } ?: ""), color = AppColors.textPrimary)
        if (b.my_card == null) FormLambdas.activateFirstMessage.invoke(this, currentComposer, 0)
        if (b.open.isNotEmpty()) {
            FormLambdas.openBattlesHeader.invoke(this, currentComposer, 0)
            b.open.forEach { r ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("${r.challenger.name} vs ${r.defender.name} · ${r.wager} QP", Modifier.weight(1f), color = AppColors.textPrimary)
                    if (r.i_defend) {
                        // BattleResponseAction (0 accept, 1 decline) runs ActionCoroutine mode 2, which toasts the outcome and reloads.
                        TextButton(onClick = { BattleResponseAction(r, scope, busy, context, data, message, 0).invoke() }, enabled = !busy.value) { FormLambdas.acceptFightButton.invoke(this, currentComposer, 0) }
                        TextButton(onClick = { BattleResponseAction(r, scope, busy, context, data, message, 1).invoke() }, enabled = !busy.value) { FormLambdas.declineButton.invoke(this, currentComposer, 0) }
                    }
                }
            }
        }
        FormLambdas.challengeCardHeader.invoke(this, currentComposer, 0)
        b.cards.forEach { c ->
            Row(Modifier.fillMaxWidth().clickable { onOpenUser("user/${c.user.id}") }, verticalAlignment = Alignment.CenterVertically) {
                WalletScreens.showAvatar(c.user.avatar, c.user.name.ifBlank { c.user.username }, 36.dp)
                Spacer(Modifier.width(8.dp))
                Text("${c.user.name.ifBlank { "@" + c.user.username }} · value ${c.value}", Modifier.weight(1f), color = AppColors.textPrimary)
                TextButton(onClick = { wager.value = ""; challenged.value = c }, enabled = !busy.value) { FormLambdas.challengeButton.invoke(this, currentComposer, 0) }
            }
        }
        challenged.value?.let { c ->
            AlertDialog(
                onDismissRequest = { challenged.value = null },
                title = { Text(c.user.name.ifBlank { "@" + c.user.username }) },
                text = { OutlinedTextField(wager.value, { wager.value = it.filter(Char::isDigit) }, label = { Text("Wager QP (${b.min_wager}–${b.max_wager})") }, singleLine = true, modifier = Modifier.fillMaxWidth()) },
                // BattleWagerContent: "Send challenge", enabled for a wager in range and within my QP; its
                // ActionRunner kind 1 closes the dialog and runs ActionCoroutine mode 1 (challenge with the
                // wager): the result is toasted and the screen reloads.
                confirmButton = { BattleWagerContent(c, scope, context, b, wager, challenged, busy, data, message).invoke(currentComposer, 0) },
                dismissButton = { TextButton(onClick = { challenged.value = null }) { FormLambdas.cancelButton.invoke(this, currentComposer, 0) } },
            )
        }
        if (b.recent.isNotEmpty()) {
            FormLambdas.recentResultsHeader.invoke(this, currentComposer, 0)
            b.recent.forEach { r -> Text("${r.challenger.name} vs ${r.defender.name} · ${r.wager} QP · ${r.winner?.let { "won by $it" } ?: r.status}", color = AppColors.textSecondary) }
        }
    }
}
