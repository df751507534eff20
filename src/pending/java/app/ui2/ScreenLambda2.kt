/*
 * Renders one of several small Compose fragments, chosen by the integer kind: wardrobe and trade
 * price notes, chat-removal text, a battle header, a wager field, a contributor strip, a cash-out
 * card, a copy icon, page counters, a moderation label and an action button. The object is itself
 * a (Composer, Int) function, so it can be passed wherever a composable lambda is expected. invoke
 * checks the skip flags first, then runs the private body, which calls Content. Content switches
 * on kind and casts subject and extra to the types that branch needs. No state is held beyond the
 * three constructor values; mutable values arrive as MutableState, MutableIntState or
 * SnapshotStateList objects owned by the caller.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.BattleMyCard
import com.talvovia.app2.data.BattleResponse
import com.talvovia.app2.data.CashoutInfo
import com.talvovia.app2.data.DmThread
import com.talvovia.app2.data.HoldNext
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.PayState
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.QpCard
import com.talvovia.app2.data.Tier
import com.talvovia.app2.data.WardrobeItem
import com.talvovia.app2.data.ZooCard
import com.talvovia.app2.data.ZooResponse
import com.talvovia.app2.room.v2.ClickAction
import com.talvovia.app2.room.v2.ValueSetterAction
import screens.ScreenLambda
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Composable bodies selected by [kind]; [subject] and [extra] hold the captured values. */
class ScreenLambda2(val kind: Int, val subject: Any?, val extra: Any?) : (Any?, Any?) -> Any? {

    /**
     * Wrapping Content in a composable lambda gives invoke an object it can call with an explicit
     * composer; it is built once per instance, so every invocation reuses the same lambda.
     */
    private val body: @Composable () -> Unit = { Content() }

    /**
     * p1 must be the Composer and p2 a Number holding the change flags; any other argument types
     * fail the casts with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // When the low two bits of the flags equal 2, nothing relevant has changed, and if the
        // composer is also skipping, the whole group is skipped without running Content.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        // A composable lambda runs as a (Composer, Int) function, so it can be driven with the given composer.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Any?).invoke(composer, 0)
        // The result is Unit both when the body ran and when the group was skipped.
        return Unit
    }

    @Composable
    private fun Content() {
        // Each branch casts subject and extra to its own types, so a caller must pair kind with
        // matching values; a mismatch throws ClassCastException during composition. Any kind
        // outside 0 to 10 falls through to the else branch.
        when (kind) {
            0 -> {
                val item = subject as WardrobeItem
                // A null Me is allowed and shows a balance of 0 QP.
                val me = extra as Me?
                Text(text = Fmt.qp(item.price_qp) + " QP for " + item.valid_days + " days. Your balance: " + Fmt.qp(me?.qp ?: 0L) + " QP.")
            }
            1 -> {
                // Only the exact string "delete" selects the delete message, and only then is
                // extra cast to DmThread; any other action shows the clear-chat text and never
                // reads extra.
                val action = subject as String
                Text(text = if (action == "delete") "The chat with " + (extra as DmThread).peer.name + " is removed from your list and its messages are cleared for you. The other person keeps their copy." else "All messages in this chat are cleared for you. The other person keeps their copy.")
            }
            2 -> {
                val response = subject as BattleResponse
                @Suppress("UNCHECKED_CAST")
                val onNoCardClick = extra as () -> Unit
                Column(modifier = Modifier.background(Brush.linearGradient(listOf(Color(0xFF7F1D1D), Color(0xFFEF4444)))).padding(18.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(s0.d_2.r(), contentDescription = null, tint = Color.White)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(text = "Battle Arena", color = Color.White, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                    }
                    Text(text = "Put QP on your FrndZoo card and challenge another card. Card value and activity decide the winner, who takes the pot.", modifier = Modifier.padding(top = 4.dp), color = Color.White.copy(alpha = 0.9f), style = MaterialTheme.typography.bodySmall)
                    Spacer(modifier = Modifier.height(10.dp))
                    // With no my_card, the card summary is replaced by a button that calls
                    // onNoCardClick, so the balance line appears only when a card exists.
                    val myCard: BattleMyCard? = response.my_card
                    if (myCard != null) {
                        Row(modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(Color.White.copy(alpha = 0.15f)).padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                            Fmt.Avatar(myCard.avatar, "Me", 40.dp, AppColors.Highlight)
                            Spacer(modifier = Modifier.width(10.dp))
                            Column {
                                Text(text = "Your card \u00b7 " + Fmt.qp(myCard.value) + " QP", color = Color.White, style = MaterialTheme.typography.titleSmall)
                                // The balance comes from response.qp, not from the card, while the
                                // value and post count come from the card.
                                Text(text = myCard.posts.toString() + " posts \u00b7 balance " + Fmt.qp(response.qp) + " QP", color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.labelSmall)
                            }
                        }
                    } else {
                        Button(onClick = onNoCardClick, colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = AppColors.Accent), content = BattleContent.noCardButtonContent)
                    }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val stake = subject as MutableState<String>
                val response = extra as BattleResponse
                Column {
                    Text(text = "Both sides put in the same wager. The winner takes the pot (minus the platform cut).", color = AppColors.Muted, style = MaterialTheme.typography.bodySmall)
                    // Remembered without keys, so one setter instance is kept for this call site
                    // across recompositions.
                    val onStakeChange = remember { StateSetter(2, stake) }
                    OutlinedTextField(
                        value = stake.value,
                        onValueChange = onStakeChange,
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        // The label is drawn by a shared lambda class, driven with the current composer.
                        label = { ScreenLambda(response, 9).invoke(currentComposer, 0) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true
                    )
                    Row(modifier = Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // A chip counts as selected only when the text equals the amount's plain
                        // digits: "500" selects the 500 chip, while "0500" or "500 " selects none.
                        for (amount in listOf(100, 500, 1000, 5000)) {
                            val label = Fmt.qp(amount.toLong())
                            val selected = stake.value == amount.toString()
                            // Keyed by amount, so each chip keeps its own action across
                            // recompositions.
                            val onPick = remember(amount) { ValueSetterAction(amount, 2, stake) }
                            Fmt.AmountChip(label, selected, onPick)
                        }
                    }
                }
            }
            4 -> {
                val card = subject as ZooCard
                val response = extra as ZooResponse
                Column {
                    val price = card.price
                    // The post-trade value is (growth_pct + 100) * price / 100. For example,
                    // growth_pct 10 and price 200 give 110 * 200 / 100 = 220 QP.
                    Text(text = "Price " + Fmt.qp(price.toLong()) + " QP \u00b7 after the trade the card is worth " + Fmt.qp(((response.rules.growth_pct + 100) * price / 100).toLong()) + " QP.", style = MaterialTheme.typography.bodyMedium)
                    Text(text = "You have " + Fmt.qp(response.qp) + " QP", modifier = Modifier.padding(top = 6.dp), color = AppColors.Secondary, style = MaterialTheme.typography.labelSmall)
                }
            }
            5 -> {
                val contributors = subject as List<*>
                val onSelect = extra as Function1<*, *>
                Column(modifier = Modifier.padding(vertical = 10.dp)) {
                    Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(s0.f_2.o(), contentDescription = null, modifier = Modifier.size(18.dp), tint = AppColors.Highlight)
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(text = "Top contributors this week", style = MaterialTheme.typography.titleSmall)
                    }
                    // The row content is rebuilt only when the contributor list or the selection
                    // callback changes, so scrolling recompositions reuse it.
                    val rowContent = remember(contributors, onSelect) { ListContent(onSelect, contributors, 0) }
                    LazyRow(contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), content = rowContent)
                }
            }
            6 -> {
                val info = subject as CashoutInfo
                val state = extra as PayState
                Column(modifier = Modifier.background(Brush.linearGradient(listOf(Color(0xFFB8870B), AppColors.Highlight))).padding(20.dp)) {
                    Text(text = "CASHABLE NOW", color = Color.White.copy(alpha = 0.85f), style = MaterialTheme.typography.labelMedium)
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text(text = Fmt.qp(info.cashable), color = Color.White, style = MaterialTheme.typography.displaySmall)
                        Spacer(modifier = Modifier.width(8.dp))
                        val local = info.local
                        // A blank local string falls back to a dollar sign followed by usd;
                        // otherwise the local text is shown as it is.
                        Text(text = "Citrine \u2248 " + (if (local.isBlank()) "\$" + info.usd else local), modifier = Modifier.padding(bottom = 8.dp), color = Color.White, style = MaterialTheme.typography.bodyMedium)
                    }
                    // The held amount is the citrine total minus the cashable part, and it is
                    // shown only when that difference is positive. For example, citrine 500 and
                    // cashable 300 show 200 held.
                    if (info.citrine > info.cashable) {
                        Text(text = Fmt.qp(info.citrine - info.cashable) + " Citrine still in the 7-day hold", color = Color.White.copy(alpha = 0.85f), style = MaterialTheme.typography.bodySmall)
                    }
                    val next: HoldNext? = state.hold.next
                    if (next != null) {
                        // A pending release of zero or less is hidden even when next exists.
                        if (next.citrine > 0L) {
                            // next.at is multiplied by 1000 because Date expects milliseconds, so
                            // at is read as seconds since the epoch and formatted in the device's
                            // default locale.
                            Text(text = "Next release \u00b7 " + Fmt.qp(next.citrine) + " Citrine on " + SimpleDateFormat("d MMM, HH:mm", Locale.getDefault()).format(Date(1000 * next.at)), color = Color.White, style = MaterialTheme.typography.labelSmall)
                        }
                    }
                    // The rate pill and its spacer appear only when a tier is present.
                    val tier: Tier? = info.tier
                    if (tier != null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Fmt.InfoPill(tier.rate.toString() + " Citrine = \$1 \u00b7 same rate for everyone", Color.White.copy(alpha = 0.22f), Color.White)
                    }
                }
            }
            7 -> {
                val card = extra as QpCard
                val context = subject as Context
                // Keyed on context and card, so the copy action is rebuilt whenever either of them
                // changes.
                val onCopy = remember(context, card) { ClickAction(26, context, card) }
                Icon(s0.c_2.j(), contentDescription = "Copy", modifier = Modifier.padding(start = 8.dp).size(16.dp).clickable(onClick = onCopy), tint = AppColors.Secondary)
            }
            8 -> {
                val pager = subject as PagerState
                val pages = extra as List<*>
                // currentPage is zero-based, so page index 2 of 5 pages shows "3/5".
                Text(text = (pager.currentPage + 1).toString() + "/" + pages.size, modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp), color = Color.White, style = MaterialTheme.typography.labelSmall)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val mode = extra as MutableState<String>
                // Only the mode value "ban" reads subject as a Post; any other mode shows the
                // remove-and-warn label without touching subject.
                Text(text = if (mode.value == "ban") "Ban @" + (subject as Post).user.username + " \u00b7 reason" else "Remove post + warn \u00b7 reason")
            }
            // Kind 10 has its own composable, which reads subject as a Context and extra as a
            // list.
            10 -> ActionButton()
            else -> {
                // Works like kind 8, but the counter is driven by a MutableIntState index over a
                // snapshot list, so it recomposes when either changes; index 0 with 4 entries
                // shows "1/4".
                val index = extra as MutableIntState
                val entries = subject as SnapshotStateList<*>
                Text(text = (index.intValue + 1).toString() + "/" + entries.size, modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp), color = Color.White, style = MaterialTheme.typography.labelSmall)
            }
        }
    }

    @Composable
    private fun ActionButton() {
        val items = extra as List<*>
        val context = subject as Context
        // The dispatcher is remembered per context and list pair, so the same click handler
        // survives recompositions until one of them changes.
        val onClick = remember(context, items) { ActionDispatcher(5, items, context) }
        Button(onClick = onClick, colors = ButtonDefaults.buttonColors(containerColor = AppColors.Blue), content = SharedContent.actionButtonContent)
    }
}
