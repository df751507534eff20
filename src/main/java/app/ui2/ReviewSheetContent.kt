/*
 * Builds two Compose sheet bodies: a one-to-five star review form and a ticket price picker for a
 * live room, plus the modal sheet that hosts the picker. All their state is held by the caller as
 * MutableIntState or MutableState. Taps write straight into that state, and recomposition reads it
 * back for tints, highlights and labels. PremiumTicketSheet loads the creator's ticket prices once
 * and seeds the selection with the current price. It then passes both to PurchaseSheetContent,
 * whose button launches ThreadActionCoroutine2 in a scope tied to the sheet.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.BizPage
import app.ui2.AppColors.accent as AccentColor
import app.ui2.AppColors.gold as StarFilledColor
import app.ui2.AppColors.muted as StarEmptyColor
import app.ui2.AppColors.onAccent as OnAccentColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

@Composable
private fun ReviewSheetContent(
    scope: CoroutineScope,
    page: BizPage,
    index: Int,
    rating: MutableIntState,
    body: MutableState<String>,
    tags: MutableState<Set<String>>,
    showReview: MutableState<Boolean>,
) {
    // Tapping star n sets the rating to n, and every star up to the current rating is tinted
    // filled. A rating of 3 fills stars 1 to 3 and mutes 4 and 5, while the starting rating of 0
    // mutes all five.
    Row {
        (1..5).forEach { n ->
            Icon(
                Icons.Filled.Star,
                contentDescription = null,
                modifier = Modifier.size(28.dp).clickable { rating.intValue = n },
                tint = if (n <= rating.intValue) StarFilledColor else StarEmptyColor,
            )
        }
    }
    // Each edit is written back into the shared body state, so the text survives recomposition and
    // is read when the review is posted.
    DialogInput(body.value, { body.value = it }, "Write a review (optional)", minLines = 2)
    // The button is enabled only while rating is above 0, meaning a star has been picked.
    ActionButton(
        "Post review",
        {
            // The rating is clamped to 1..5 before sending. The tag set is joined with
            // joinToString's default ", " separator, so {"a","b"} is sent as "a, b" and an empty
            // set as an empty string.
            PublicPages.addReview(scope, page.page_id, rating.intValue.coerceIn(1, 5), body.value, tags.value.joinToString())
            // The page is updated locally right after the request is launched, without waiting for
            // a server answer, so the new rating and count show at once.
            page.my_rating = rating.intValue; page.review_count += 1
            // Clearing every hoisted field resets the form for the next review, and setting
            // showReview to false hides the sheet.
            rating.intValue = 0; body.value = ""; tags.value = emptySet(); showReview.value = false
        },
        Modifier.fillMaxWidth().padding(top = 6.dp),
        enabled = rating.intValue > 0,
        loading = false,
    )
}

@Composable
internal fun PurchaseSheetContent(
    scope: CoroutineScope,
    item: Int,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
    context: Context,
    items: List<Int>,
    price: MutableIntState,
) {
    Column(Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 28.dp)) {
        Text("Premium ticket", color = Color.White, style = MaterialTheme.typography.titleMedium)
        Text(
            "Viewers pay once to enter this live. Your subscribers and co-hosts enter free. You earn it like a gift.",
            color = Color.White.copy(alpha = 0.6f),
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(12.dp))
        // weight(1f) gives every option an equal share of the row. With three configured prices
        // plus Free, each box gets a quarter of the width.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The "Free" option (0) is always offered after the configured prices
            (items + listOf(0)).forEach { c ->
                Box(
                    Modifier
                        .weight(1f)
                        .height(40.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (price.intValue == c) AccentColor else Color.White.copy(alpha = 0.1f))
                        .clickable { price.intValue = c },
                    contentAlignment = Alignment.Center,
                ) {
                    // An option is highlighted when its value equals the selected price, so
                    // duplicate values highlight together. Zero reads "Free", and any other value
                    // goes through formatQp.
                    Text(
                        if (c == 0) "Free" else formatQp(c),
                        color = if (price.intValue == c) OnAccentColor else Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        Spacer(Modifier.height(14.dp))
        // The selected price is set for the live [item] (ThreadActionCoroutine2 kind 2, premium.php?a=set_room), then
        // reported before the sheet is dismissed; a refusal toasts and keeps the sheet.
        Button(
            onClick = {
                scope.launch(block = ThreadActionCoroutine2(item, price, onSelect, onDismiss, context))
            },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor, contentColor = OnAccentColor),
        ) {
            // The label mirrors the current selection, so the button shows the price that will be
            // submitted.
            Text(if (price.intValue == 0) "Free" else formatQp(price.intValue))
        }
    }
}

/**
 * A live's Tools → Premium ticket (the host's): the creator's ticket prices (premium.php?a=state) and Free in the
 * ticket sheet, [current] picked first; [onSet] gets the price the server took for [roomId].
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun PremiumTicketSheet(roomId: Int, current: Int, onSet: (Int) -> Unit, onDismiss: () -> Unit) {
    // The list starts empty, so only the Free option shows until the load completes.
    val prices = remember { mutableStateOf<List<Int>>(emptyList()) }
    // LaunchedEffect(Unit) runs the load once per entry into composition. If the load fails,
    // prices stay empty and Free is the only choice.
    LaunchedEffect(Unit) { app.api.ApiClient.loadPremiumState(null).onSuccess { prices.value = it.ticket_prices } }
    // remember seeds the selection from current only on first composition, so a later change to
    // current does not reset it.
    val price = remember { mutableIntStateOf(current) }
    androidx.compose.material3.ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF1B1326)) {
        // rememberCoroutineScope is bound to this sheet's composition, so a launched price update
        // is cancelled if the sheet leaves composition first.
        PurchaseSheetContent(rememberCoroutineScope(), roomId, onSet, onDismiss, LocalContext.current, prices.value, price)
    }
}
