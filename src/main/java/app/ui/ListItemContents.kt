package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import app.ui2.AppColors
import app.ui2.WalletScreens
import app.ui2.formatGroupedNumber
import app.ui2.formatQp
import com.talvovia.app2.data.B2bInfo
import com.talvovia.app2.data.HostEarn
import com.talvovia.app2.data.Notification
import com.talvovia.app2.data.RecordItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Lazy-list rows of the notifications list (GroupedListContent) and the wallet records list
// (RecordListContent), both in AppContentLambda.kt.

/**
 * A lazy-list item content in its compiled form, a Function3 of scope, composer and changed flags:
 * a class can't implement a composable function type, so [invoke] runs [Content] with the
 * caller's composer.
 */
abstract class ItemContent : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Content(scope) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    abstract fun Content(scope: LazyItemScope)
}

/**
 * A list header. 5 and 2: see the second constructor. 12: "Follow requests" with the pending count; a tap runs the callback (opens
 * follow_requests). 13: the "Notifications" title with "Clear all", which clears them on the server
 * (me.php?a=notif_clear) and empties the list held in the state.
 */
class HeaderItemContent(private val kind: Int, private val first: Any?, private val second: Any?) :
    ItemContent() {
    /**
     * The head of a wallet list over one reply (SwitchedCallback 8 and 9). 5: the host-earnings
     * card (this month's QP, current and next slab) of a HostEarn. 2: the retail price line above
     * the reseller tiers of a B2bInfo.
     */
    constructor(payload: Any?, kind: Int) : this(kind, payload, null)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content(scope: LazyItemScope) {
        if (kind == 5) {
            val e = first as HostEarn
            WalletScreens.QxCard {
                Text("This month", color = AppColors.textSecondary, style = MaterialTheme.typography.labelLarge)
                Text("${formatGroupedNumber(e.monthly_qp)} QP", color = AppColors.textPrimary, style = MaterialTheme.typography.displaySmall)
                Text(
                    e.current?.let { "Slab ${it.slab} · ${formatGroupedNumber(it.salary_citrine)} Citrine salary" } ?: "Below the first slab",
                    color = AppColors.textSecondary, style = MaterialTheme.typography.bodyMedium,
                )
                e.next?.let { Text("Next: ${it.slab} at ${formatGroupedNumber(it.target_qp)} QP", color = AppColors.textMuted, style = MaterialTheme.typography.labelSmall) }
                if (!e.is_host) Text("Apply as a host to earn a salary", color = AppColors.warning, style = MaterialTheme.typography.labelSmall)
            }
        } else if (kind == 2) {
            val b = first as B2bInfo
            Text(
                "Retail: ₹${b.retail_per_qp} per QP · ${b.retail_qp_per_90} QP per ₹90",
                Modifier.padding(horizontal = 16.dp), color = AppColors.textSecondary, style = MaterialTheme.typography.bodyMedium,
            )
        } else if (kind == 12) {
            val onOpen = first as () -> Unit
            val count = second as MutableIntState
            Row(
                Modifier.fillMaxWidth().clickable { onOpen() }.padding(16.dp, 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Follow requests", Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                Text(count.intValue.toString(), color = AppColors.accent, fontWeight = FontWeight.Bold)
            }
        } else {
            val launcher = first as CoroutineScope
            val list = second as MutableState<Any?>
            Row(Modifier.fillMaxWidth().padding(16.dp, 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Notifications", Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                TextButton(onClick = {
                    launcher.launch { ApiClient.clearNotifications().onSuccess { list.value = emptyList<Notification>() } }
                }) { Text("Clear all") }
            }
        }
    }
}

/** The content type of the item at an index: what a notification points at. */
class ContentTypeProvider(private val kind: Int, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = (items[index] as Notification).ref_type
}

/**
 * LazyListScope.item for the item contents above: they are the compiled form of an item lambda
 * (a Function3 of scope, composer and changed flags), handed on as the item's content.
 */
fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: Function3<LazyItemScope, Composer, Int, Unit>) =
    item(key, contentType, itemContent<@Composable LazyItemScope.() -> Unit>(content))

@Suppress("UNCHECKED_CAST")
private fun <T> itemContent(content: Any): T = content as T
