/*
 * Builds the body of the subscription sheet as a ColumnScope lambda that reads premium and paying
 * on each composition. While premium is null it shows only a spinner. Once premium is loaded it
 * shows the creator header and the perk list, followed by either the current subscription with an
 * auto-renew switch or a subscribe button with the user's balance. The switch hands its work to
 * AutoRenewToggle and the button to LoadBizPageAction, and both receive the same shared state
 * objects.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.ChartIcons
import com.talvovia.app2.data.PremiumState
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Content of the subscription bottom sheet; shows a spinner until the premium state is loaded.
fun subscribeSheetContent(
    scope: CoroutineScope,
    creatorId: Int,
    context: Context,
    onSubscribed: () -> Unit,
    onRefresh: () -> Unit,
    cancel: () -> Unit,
    premium: MutableState<PremiumState?>,
    paying: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 0.dp, bottom = 28.dp)) {
        val s = premium.value

        // Returning from the Column lambda ends this composition pass after the spinner; when
        // premium is set later, the lambda recomposes with the full content.
        if (s == null) {
            CircularProgressIndicator(modifier = Modifier.padding(20.dp), color = AppColors.Blue)
            return@Column
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            WalletScreens.showAvatar(s.creator.avatar, s.creator.name, 48.dp, AppColors.Accent)
            Spacer(Modifier.width(12.dp))
            Column {
                Text("Subscribe to ${s.creator.name}", style = MaterialTheme.typography.titleMedium)
                Text(
                    "${formatQp(s.sub_price)} QP / month · ${s.subscribers} subscribers",
                    color = AppColors.Teal,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        // One check-marked row per perk; an empty perks list leaves just the two spacers.
        s.perks.forEach { perk ->
            Row(modifier = Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(ChartIcons.check(), null, modifier = Modifier.size(18.dp), tint = AppColors.Green)
                Spacer(Modifier.width(8.dp))
                Text(perk, style = MaterialTheme.typography.bodyMedium)
            }
        }
        Spacer(Modifier.height(14.dp))

        // A non-null subscribed_until selects the already-subscribed view. It is multiplied by
        // 1000 because Date takes milliseconds, so a value of 86400 becomes 86,400,000 ms, one day
        // after the epoch.
        if (s.subscribed_until != null) {
            Text(
                "Subscribed until " + SimpleDateFormat("d MMM yyyy", Locale.US).format(Date(s.subscribed_until!! * 1000)) +
                    if (s.auto_renew) " · renews automatically" else " · will not renew",
                color = AppColors.Green,
                style = MaterialTheme.typography.labelLarge
            )
            Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Auto-renew", modifier = Modifier.weight(1f))
                // The toggle is kept across recompositions and rebuilt only when scope or
                // creatorId changes. premium is passed as the state object itself rather than its
                // current value.
                val onToggle = remember(scope, creatorId) { AutoRenewToggle(creatorId, scope, premium) }
                ToggleSwitch(s.auto_renew, onToggle)
            }
        } else {
            val label = if (paying.value) "Paying…" else "Subscribe · ${formatQp(s.sub_price)} QP"
            // paying is captured as a state object rather than a key, so toggling it does not
            // rebuild the action. A caller that passes fresh lambdas on every recomposition
            // rebuilds it each time.
            // LoadBizPageAction kind 1: paying goes up, then SubscribeAction's subscribe mode (premium.php?a=subscribe)
            // runs in scope and clears it.
            val onClick = remember(scope, creatorId, context, onSubscribed, onRefresh, cancel) {
                LoadBizPageAction(scope, paying, creatorId, context, onSubscribed, onRefresh, cancel)
            }
            // The button is disabled and relabelled while paying is true, so taps during a payment
            // do not start a second one.
            PrimaryButton(label, { onClick.invoke() }, Modifier.fillMaxWidth(), enabled = !paying.value, outlined = false)
            // Shows the balance from the loaded state, formatted the same way as the price in the
            // header.
            Text(
                "You have ${formatQp(s.qp)} QP · 30 days · renews monthly, cancel any time",
                modifier = Modifier.padding(top = 6.dp).align(Alignment.CenterHorizontally),
                color = AppColors.Black,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
