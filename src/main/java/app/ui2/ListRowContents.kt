package app.ui2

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
import app.ui.ItemContent
import com.talvovia.app2.data.Notification
import com.talvovia.app2.data.RecordItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Rows and keys of the notifications list (app.ui.GroupedListContent) and the wallet records list
// (app.ui.RecordListContent), both in app/ui/AppContentLambda.kt.

/** Picks a list item's stable key: 20 is a notification's id. */
class IdSelector(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as Notification).id
}

/** The key of the item at an index, from [selector]. */
class ItemKeyFactory(private val selector: (Any?) -> Any, private val items: List<Any?>, private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])
}

/**
 * One notification: who did it and what it is about. A tap on the row opens its subject through
 * [onItemClick] (ref_type, ref_id); a tap on the picture opens the user through [onItemSelected].
 */
class GroupRowContent(
    private val items: List<Any?>,
    private val onItemClick: (Any?, Any?) -> Unit,
    private val onItemSelected: (Any?) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val n = items[index] as Notification
        val from = n.from
        Row(
            Modifier.fillMaxWidth().clickable { onItemClick(n.ref_type.orEmpty(), n.ref_id) }.padding(16.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (from != null) {
                WalletScreens.showAvatar(from.avatar, from.name.ifBlank { from.username }, 40.dp, null, Modifier.clickable { onItemSelected(from.id) }, null)
                Spacer(Modifier.width(12.dp))
            }
            Column(Modifier.weight(1f)) {
                if (from != null) Text(from.name.ifBlank { "@" + from.username }, fontWeight = FontWeight.SemiBold)
                Text(about(n), color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    private fun about(n: Notification): String = when (n.ref_type) {
        "post" -> if (n.comment_id > 0) "commented on your post" else "reacted to your post"
        "room", "chatroom" -> "invited you to a room"
        "dm" -> "sent you a message"
        "wallet", "cashout", "payout_kyc" -> "wallet update"
        "agency", "application" -> "agency update"
        "user", "follow" -> "started following you"
        else -> n.ref_type.orEmpty()
    }
}

/** One wallet record: what it was, when, the signed amount and the balance after it. */
class RecordRowContent(private val record: RecordItem, private val kind: Int) : ItemContent() {
    @Composable
    override fun Content(scope: LazyItemScope) {
        Row(Modifier.fillMaxWidth().padding(16.dp, 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(record.note?.takeIf { it.isNotBlank() } ?: record.type.replace('_', ' '), fontWeight = FontWeight.SemiBold)
                Text(record.at, color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    (if (record.amount >= 0) "+" else "-") + formatQp(kotlin.math.abs(record.amount)),
                    color = if (record.amount >= 0) AppColors.success else AppColors.red,
                    fontWeight = FontWeight.Bold,
                )
                Text(formatQp(record.balance_after), color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * "Load more" under the records: fetches the page before the last shown record
 * (wallet_econ.php?a=records) for [filter] (the currency) and appends it to the list in [pageState];
 * [cursorState] keeps the id it loaded before, [hasMore] whether the server has more.
 */
class LoadMoreContent(
    private val scope: CoroutineScope,
    private val filter: String,
    private val records: List<RecordItem>,
    private val loadingState: MutableState<Any?>,
    private val cursorState: MutableState<Any?>,
    private val hasMore: MutableState<Boolean>,
    private val pageState: MutableState<Any?>,
) : ItemContent() {
    @Composable
    override fun Content(scope: LazyItemScope) {
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.Center) {
            if (loadingState.value == true) {
                CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
            } else {
                TextButton(onClick = { load() }) { Text("Load more") }
            }
        }
    }

    private fun load() {
        val before = records.lastOrNull()?.id ?: 0
        loadingState.value = true
        scope.launch {
            ApiClient.getRecords(before, filter).onSuccess { page ->
                cursorState.value = before
                pageState.value = records + page.items
                hasMore.value = page.more
            }
            loadingState.value = false
        }
    }
}
