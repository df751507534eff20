/*
 * Builds the gift-sending bottom sheet: a recipient row, category tabs, a two-row grid of gifts,
 * and a footer with the balance, a quantity picker and a send button. GiftSheetContent draws
 * everything from state it is handed, and the top-level functions hold the actions run by its
 * taps. The choices live in caller-owned MutableState objects (toAll, cat, sel, qty, qtyOpen).
 * Taps write to them, and Compose recomposes the sheet to show the change. A send reads sel, qty
 * and toAll at tap time and passes them to onSend, so the caller decides what sending does.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.Gift
import com.talvovia.app2.data.UserCard
import app.ui2.AppColors.Accent
import app.ui2.CurrencyIcon
import app.ui2.AppColors.OnAccent
import app.ui2.formatGroupedNumber

/**
 * Keeps no state of its own. Every displayed value comes through the constructor, and the
 * MutableState fields are the only way changes flow back to the caller. The grid draws shown
 * exactly as given; cat is used here only to highlight a tab.
 */
class GiftSheetContent(
    private val shown: List<Gift>,
    private val recipients: List<UserCard>,
    private val target: UserCard,
    private val onTarget: (UserCard) -> Unit,
    private val toAll: MutableState<Boolean>,
    private val cats: List<Pair<String, String>>,
    private val cat: MutableState<String>,
    private val sel: MutableState<Gift?>,
    private val onRecharge: (() -> Unit)?,
    private val onSend: (Gift, Int, Boolean) -> Unit,
    private val qp: Long,
    private val qtyOpen: MutableState<Boolean>,
    private val qty: MutableState<Int>,
    private val qtyPresets: List<Int>
) {
    // Content of the gift ModalBottomSheet
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // navigationBarsPadding keeps the footer above the system navigation bar; of the explicit
        // padding, only the bottom gets 8dp.
        Column(
            modifier = Modifier.navigationBarsPadding().padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
        ) {
            Row(
                modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "To", color = Color.White.copy(alpha = 0.6f), fontSize = 11.sp)
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives the chip list the width left between the "To" label and the
                // name text, so a long list scrolls inside that space instead of pushing the name
                // off screen.
                LazyRow(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    content = RoomActionFn(recipients, target, onTarget, toAll) as LazyListScope.() -> Unit,
                )
                // Echoes the current choice: "Everyone" while toAll is set, otherwise target's
                // name. It is capped at 90dp and ellipsized so a long name cannot squeeze the chip
                // row.
                Text(
                    text = if (toAll.value) "Everyone" else target.name,
                    modifier = Modifier.widthIn(max = 90.dp),
                    color = Accent,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // A plain scrolling Row, so every tab is composed at once rather than lazily. Each
            // pair is (key, label): key is what gets stored in cat, and label is the text shown.
            Row(
                modifier = Modifier.padding(horizontal = 12.dp).horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                cats.forEach { pair ->
                    val key = pair.first
                    val label = pair.second
                    // Matching is by key, so if cat holds a key that no pair has, no tab is
                    // highlighted.
                    val selected = cat.value == key
                    // A tap stores this tab's key in cat through selectCategory. Tapping the tab
                    // that is already selected writes the same value again and changes nothing.
                    Column(
                        modifier = Modifier.clickable(onClick = PkSheetThunk(key, cat, 4) as () -> Unit).padding(vertical = 4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = label,
                            color = if (selected) Color.White else Color.White.copy(alpha = 0.55f),
                            fontSize = 12.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                        )
                        // Underline marking the selected category
                        Box(
                            modifier = Modifier
                                .padding(top = 3.dp)
                                .width(16.dp)
                                .height(2.dp)
                                .clip(RoundedCornerShape(1.dp))
                                .background(if (selected) Accent else Color.Transparent)
                        )
                    }
                }
            }
            // With two fixed rows and a fixed 172dp height, cells fill top to bottom and then left
            // to right. Indices 0 and 1 share the first column, 2 and 3 the second, and so on, and
            // the grid scrolls sideways.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth().height(172.dp).padding(horizontal = 4.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                // Keys come from each gift's id, so ids must be distinct within shown or the lazy
                // grid throws. Stable keys let a cell keep its identity when the list is replaced.
                // Each cell is drawn by GiftItemContent, which also receives sel.
                items(
                    shown.size,
                    key = GiftItemKeyFn(CaseDispatchFunction1(2) as (Any) -> Any, shown),
                    contentType = GiftItemTypeFn(GiftItemNullKey.INSTANCE, shown),
                ) { i ->
                    GiftItemContent(shown, sel)(this, i)
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The balance chip is only tappable when onRecharge is non-null; the safe call
                // inside the lambda covers the null case either way.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .clickable(enabled = onRecharge != null) { onRecharge?.invoke() }
                        .padding(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CurrencyIcon("qp", 12f)
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = formatGroupedNumber(qp),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Color.White.copy(alpha = 0.5f)
                    )
                }
                // The weighted spacer pushes the quantity picker and send button to the right
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                // Wrapping the chip and the DropdownMenu in one Box anchors the menu to the
                // quantity chip.
                Box {
                    // Left half of a split pill, with only its left corners rounded; the send Box
                    // that follows rounds only its right corners, so the two read as one control.
                    // A tap flips qtyOpen.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 14.dp))
                            .background(Color.White.copy(alpha = 0.12f))
                            .clickable { qtyOpen.value = !qtyOpen.value }
                            .height(28.dp)
                            .padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows whatever Int qty holds, not just preset values; for example, qty
                        // 10 renders as ×10.
                        Text(
                            text = "×${qty.value}",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Icon(
                            imageVector = Icons.Filled.ExpandLess,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = Color.White.copy(alpha = 0.7f)
                        )
                    }
                    // The open state lives in qtyOpen, so a dismiss and a preset pick both close
                    // the menu by setting it to false.
                    DropdownMenu(
                        expanded = qtyOpen.value,
                        onDismissRequest = { qtyOpen.value = false },
                        containerColor = Color(0xFF2A1A35)
                    ) {
                        // One item per preset, in list order; a value repeated in qtyPresets
                        // appears twice. Each item's click runs select with its own n.
                        qtyPresets.forEach { n ->
                            DropdownMenuItem(
                                text = { Text(text = n.toString()) },
                                onClick = RoomPanelSupplier(n, qty, qtyOpen) as () -> Unit
                            )
                        }
                    }
                }
                // Sends the selected gift with the chosen quantity; disabled until a gift is selected
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 14.dp, bottomEnd = 14.dp, bottomStart = 0.dp))
                        .background(if (sel.value != null) Accent else Accent.copy(alpha = 0.35f))
                        .clickable(enabled = sel.value != null, onClick = RoomSheetAction3(sel, onSend, qty, toAll) as () -> Unit)
                        .height(28.dp)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Only the label depends on toAll; the click action is the same in both cases,
                    // and toAll is passed to onSend as the third argument.
                    Text(
                        text = if (toAll.value) "Send all" else "Send",
                        color = OnAccent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

}

/**
 * The gift sheet's "To" row (RoomActionFn kind 1): an "All" chip when there is more than one of
 * [recipients], then each recipient; a tap picks everyone ([toAll]) or one card through [onTarget].
 */
fun populateRecipients(recipients: List<UserCard>, toAll: MutableState<Boolean>, target: UserCard, onTarget: (UserCard) -> Unit, scope: LazyListScope): Any {
    // with(scope) lets item and items be called as LazyListScope members. With an empty recipients
    // list, the row shows nothing at all; with exactly one recipient, it shows that avatar and no
    // "All" chip.
    with(scope) {
        // The "all" entry is only offered when there is more than one recipient
        if (recipients.size > 1) {
            // The "All" pill (GiftSheetAllItem).
            item(key = "all") { GiftSheetAllItem(toAll)(this) }
        }
        // Recipients are keyed by id, and LazyRow rejects duplicate keys, so ids must
        // be distinct. No id may equal the "all" key used above. Each is an avatar (UserItemContent).
        items(
            recipients.size,
            key = UserItemKeyFn(CaseDispatchFunction1(3) as (Any) -> Any, recipients),
            contentType = UserItemTypeFn(UserItemNullKey.INSTANCE, recipients),
        ) { i -> UserItemContent(recipients, target, onTarget, toAll)(this, i) }
    }
    return Unit
}

/**
 * Returns the card's id unchanged, so two cards with equal ids give equal keys.
 */
internal fun recipientKey(card: UserCard): Any = card.id

/**
 * The gift sheet's send button (RoomSheetAction3 kind 3): the selected gift of [sel] goes through
 * [onSend] in the quantity [qty], to everyone while [toAll] is set.
 */
fun sendSelectedGift(sel: MutableState<Gift?>, onSend: (Gift, Int, Boolean) -> Unit, qty: MutableState<Int>, toAll: MutableState<Boolean>): Any {
    // Reads sel once into a local, so the null check and the onSend call see the same gift. This
    // also gives a smart cast, which a MutableState's value property cannot get.
    val gift = sel.value
    // With no gift selected, nothing happens. The send button is also disabled in that state, so
    // this check only matters if the function is called some other way.
    if (gift != null) {
        // Quantity and the everyone flag are read at call time. For example, gift G with qty 10
        // and toAll true results in onSend(G, 10, true).
        onSend(gift, qty.value, toAll.value)
    }
    return Unit
}

/** A preset of the gift sheet's quantity menu (RoomPanelSupplier kind 0): [n] becomes the quantity and the menu closes. */
fun select(n: Int, qty: MutableState<Int>, qtyOpen: MutableState<Boolean>): Any {
    // The preset is stored as is, with no range check; n = 0 would become the quantity.
    qty.value = n
    // Both writes happen in the same click, so the next recomposition shows the new quantity with
    // the menu already closed.
    qtyOpen.value = false
    return Unit
}

// A category tab of the gift sheet (PkSheetThunk kind 4).
fun selectCategory(key: String, cat: MutableState<String>): Any {
    // Stores key as given, without checking it against cats; a key that matches no tab leaves
    // every tab unhighlighted.
    cat.value = key
    return Unit
}

/** A gift's key in the gift grid (CaseDispatchFunction1 case 2). */
fun giftKey(gift: Gift): Any = gift.id
