package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.talvovia.app2.data.PremiumState
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope

/** The sheet's on/off switch (auto-renew): shows [checked], reports a flip to [onCheckedChange]. */
@Composable
fun ToggleSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Switch(checked = checked, onCheckedChange = onCheckedChange)
}

/**
 * SubscribeAction's paging mode: the next page of [userId]'s posts (home.php?a=user_posts, older
 * than [before]) goes after the ones in [list]; [cursor] gets the page's next_before (null at the
 * end, which stops further loads); a failure puts its message into [error] and keeps the cursor
 * cleared until the list is loaded again.
 */
suspend fun loadMoreItems(
    userId: Int,
    list: MutableState<*>,
    cursor: MutableState<*>,
    error: MutableState<*>,
    before: Int?,
) {
    @Suppress("UNCHECKED_CAST")
    val message = error as MutableState<String?>
    @Suppress("UNCHECKED_CAST")
    val list = list as MutableState<List<Any?>>
    @Suppress("UNCHECKED_CAST")
    val cursor = cursor as MutableState<Int?>
    ApiClient.getUserPosts(userId, before)
        .onSuccess { page ->
            list.value = list.value + page.posts
            cursor.value = page.next_before
            message.value = null
        }
        .onFailure { message.value = it.message }
}

/**
 * A creator's subscribe button on their profile (premium.php?a=state for [creatorId]): shown when the
 * creator has a monthly price; it opens the subscription sheet (subscribeSheetContent), whose pay
 * button subscribes (LoadBizPageAction kind 1) and whose switch turns auto-renew on and off. Too little QP
 * closes the sheet and opens the wallet through [onRoute].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreatorSubscribe(creatorId: Int, onRoute: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val premium = remember(creatorId) { mutableStateOf<PremiumState?>(null) }
    val paying = remember { mutableStateOf(false) }
    val open = remember { mutableStateOf(false) }
    val reload = remember { mutableStateOf(0) }
    LaunchedEffect(creatorId, reload.value) { ApiClient.loadPremiumState(creatorId).onSuccess { premium.value = it } }
    val state = premium.value ?: return
    if (state.sub_price <= 0) return
    OutlinedButton(onClick = { open.value = true }, modifier = Modifier.fillMaxWidth()) {
        Text(if (state.subscribed_until != null) "Subscribed" else "Subscribe · ${formatQp(state.sub_price)} QP / month")
    }
    if (open.value) {
        val close = { open.value = false }
        ModalBottomSheet(onDismissRequest = close) {
            subscribeSheetContent(
                scope, creatorId, context,
                onSubscribed = { reload.value++ },
                onRefresh = close,
                cancel = { open.value = false; onRoute("wallet") },
                premium = premium, paying = paying,
            )(this)
        }
    }
}
