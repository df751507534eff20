/*
 * Draws one small piece of UI chosen by an integer kind, casting the single untyped payload to the
 * data class that kind expects. A caller builds a ContentSlot with a payload and a kind, then
 * calls the instance like a function inside a composable. invoke dispatches on kind: it draws most
 * cases inline and hands kinds 14, 19, 20 and 21 to private render helpers. Kinds 0 and 11 through
 * 21 are matched in the outer when, and kinds 1 through 10 in a nested one. Any other kind reads
 * the payload as Me. The slot keeps no state beyond its two constructor values, and a payload
 * whose type does not match its kind throws ClassCastException at the cast.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui2.AppColors
import app.ui2.IconCatalog
import app.ui2.WalletScreens.Companion.GemIcon as coinIcon
import app.ui2.WalletScreens.Companion.EmojiIcon as emojiBadge
import app.ui2.formatQp
import app.ui2.showAvatar
import app.ui2.WalletScreens.Companion.styledText
import com.talvovia.app2.data.AgencyLedger
import com.talvovia.app2.data.ApplyCountry
import com.talvovia.app2.data.B2bInfo
import com.talvovia.app2.data.BattleCard
import com.talvovia.app2.data.BattleResponse
import com.talvovia.app2.data.Comment
import com.talvovia.app2.data.HostEarn
import com.talvovia.app2.data.IncomingCall
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.ModUser
import com.talvovia.app2.data.Package
import com.talvovia.app2.data.Person
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.PremiumState
import com.talvovia.app2.data.QpRow
import com.talvovia.app2.data.RrIncoming
import com.talvovia.app2.data.RrPack
import com.talvovia.app2.data.SubEntry
import com.talvovia.app2.data.ThreadResponse
import com.talvovia.app2.data.VipPlan
import com.talvovia.app2.data.WardrobeItem
import com.talvovia.app2.data.ZooCard

/*
 * Composable content slots: [kind] selects which type [payload] holds
 * and how it is drawn.
 */
class ContentSlot(
    val payload: Any,
    val kind: Int,
) {

    /**
     * Drawn for kind 14. It shows the plan length in months and its QP price, centred in a padded
     * column.
     */
    @Composable
    private fun renderVipPlan() {
        val p = payload as VipPlan
        Column(Modifier.padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("${p.months} mo", style = MaterialTheme.typography.titleSmall)
            Text("${p.qp.formatQp()} QP", style = MaterialTheme.typography.labelMedium)
            // The discount badge appears only when off is positive, so an off of 20 shows "-20%"
            // and an off of 0 shows no badge.
            if (p.off > 0) styledText("-${p.off}%", AppColors.gold, Color.White)
        }
    }

    /**
     * Drawn for kind 19 as a gradient card: a title row, a fixed explanation, then two chips built
     * from the PremiumState counts.
     */
    @Composable
    private fun renderPremiumState() {
        val st = payload as PremiumState
        Column(
            Modifier
                .background(Brush.linearGradient(listOf(Color(0xFF3B0764), AppColors.gradientEnd)))
                .padding(18.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(s0.b_2.f(), null, tint = AppColors.premium)
                Spacer(Modifier.width(8.dp))
                Text(
                    "Premium",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            Text(
                "Monthly subscribers, paid first messages and premium lives. Paid like gifts: the QP becomes your Citrine at your track rate, cashable after the 7-day hold.",
                Modifier.padding(top = 4.dp),
                color = Color.White.copy(alpha = 0.85f),
                style = MaterialTheme.typography.bodySmall,
            )
            // The spacer separates the explanation from the chip row, which spaces its chips 8 dp
            // apart.
            Spacer(Modifier.height(10.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both chips share a translucent white background over the gradient, so they read
                // as tags rather than buttons.
                styledText("${st.subscribers} subscribers", Color.White.copy(alpha = 0.18f), Color.White)
                styledText("${st.month_qp.formatQp()} QP this month", Color.White.copy(alpha = 0.18f), Color.White)
            }
        }
    }

    /**
     * Drawn for kind 20. It shows the RrIncoming stock in large accent text with the number of
     * pending orders underneath.
     */
    @Composable
    private fun renderTradeStock() {
        val r = payload as RrIncoming
        Column(
            Modifier
                .background(Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)))
                .padding(16.dp)
        ) {
            Text("TRADE STOCK", color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.labelMedium)
            Text("${r.stock.formatQp()} QP", color = AppColors.accent, style = MaterialTheme.typography.displaySmall)
            // The plural follows pending: 1 gives "1 open order", while 0 or 3 give "open orders".
            Text(
                "${r.pending} open order${if (r.pending == 1) "" else "s"} · QP you send comes from here",
                color = Color.White.copy(alpha = 0.8f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    /**
     * Drawn for kind 21 as a pack tile. The box fills whatever size the parent gives it, so the
     * bonus corner label and the centred price column share that space.
     */
    @Composable
    private fun renderRrPack() {
        val p = payload as RrPack
        Box(Modifier.fillMaxSize()) {
            // The bonus label is pinned to the top-end corner and appears only when bonus is
            // positive, so it never covers the centred content.
            if (p.bonus > 0) {
                Text(
                    "+${p.bonus}",
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 6.dp, end = 8.dp),
                    color = AppColors.bonus,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            Column(
                Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    coinIcon("qp", 13.dp)
                    Spacer(Modifier.width(4.dp))
                    // maxLines = 1 keeps large QP amounts on one line inside a narrow tile.
                    Text(
                        p.qp.formatQp(),
                        color = AppColors.highlight,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
                Spacer(Modifier.height(4.dp))
                // The suggested rupee price is formatted with the same formatQp helper as the QP
                // amount above it.
                Text(
                    "₹${p.suggest_inr.formatQp()}",
                    color = AppColors.priceText,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }

    /**
     * As an operator, invoke lets callers write slot() instead of naming a method. Each branch
     * casts payload on its own, so only the branch for the current kind performs a cast.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            // Only a status exactly equal to "paid" gets the first badge. Every other status,
            // including other spellings or casing, gets the second.
            15 -> emojiBadge(if ((payload as AgencyLedger).status == "paid") "✅" else "⏳")
            // A QpRow whose type is exactly "credit" gets the first badge, and any other type gets
            // the second.
            16 -> emojiBadge(if ((payload as QpRow).type == "credit") "📦" else "↗")
            0 -> {
                // Kind 0 draws an incoming-call row: an avatar with an accent dot beside the
                // caller's name and a fixed subtitle.
                val c = payload as IncomingCall
                Row(verticalAlignment = Alignment.CenterVertically) {
                    c.avatar.showAvatar(name = c.name, size = 44.dp, dot = AppColors.accent)
                    Spacer(Modifier.width(12.dp))
                    Column {
                        // When the display name is empty or only whitespace, the username is shown
                        // instead.
                        Text(c.name.ifBlank { c.username })
                        Text(
                            "Private Live · video call",
                            color = AppColors.muted,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
            13 -> {
                // Kind 13 draws a purchasable package tile: an optional tag, the QP amount, an
                // optional bonus and the local price string.
                val pk = payload as Package
                Column(Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // A null tag skips both the badge and the spacer after it, so untagged
                    // packages start directly with the QP row.
                    pk.tag?.let {
                        styledText(it.uppercase(), AppColors.gold, Color.White)
                        Spacer(Modifier.height(4.dp))
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        coinIcon("qp", 12.dp)
                        Spacer(Modifier.width(4.dp))
                        Text(pk.qp.formatQp(), style = MaterialTheme.typography.titleLarge)
                    }
                    // The bonus line is drawn only for a positive bonus_qp, so a package with no
                    // bonus stays one line shorter.
                    if (pk.bonus_qp > 0) {
                        Text(
                            "+${pk.bonus_qp.formatQp()} bonus",
                            color = AppColors.bonus,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    Text(pk.price_local, Modifier.padding(top = 4.dp), style = MaterialTheme.typography.labelLarge)
                }
            }
            // Kind 17 shows the online dot only while the person is online. Kind 18 on the next
            // line never shows a dot.
            17 -> { val p = payload as Person; p.avatar.showAvatar(name = p.name, size = 32.dp, dot = if (p.online) AppColors.online else null) }
            18 -> { val e = payload as SubEntry; e.avatar.showAvatar(name = e.name, size = 32.dp) }
            11 -> {
                // Reading intValue during composition subscribes this slot to the state, so the
                // label redraws whenever the count changes.
                val n = (payload as MutableIntState).intValue
                // "s" is added only when n is above 1, so 1 reads "1 new post" and 4 reads "4 new
                // posts".
                Text(
                    "$n new post${if (n > 1) "s" else ""}",
                    Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            19 -> renderPremiumState()
            20 -> renderTradeStock()
            21 -> renderRrPack()
            14 -> renderVipPlan()
            else -> when (kind) {
                8 -> Text("Challenge ${(payload as BattleCard).user.name}")
                // The payload is cast to BattleResponse twice, once for each end of the wager
                // range.
                9 -> Text("Wager QP (${(payload as BattleResponse).min_wager} to ${(payload as BattleResponse).max_wager.formatQp()})")
                10 -> Text("Buy ${(payload as ZooCard).subject.name}'s card?")
                // A saved post shows the filled save icon and an unsaved one shows the outline,
                // both tinted with the highlight colour.
                12 -> Icon(
                    if ((payload as Post).saved) IconCatalog.saveFilledIcon else IconCatalog.saveIcon,
                    "Save",
                    Modifier.size(24.dp),
                    tint = AppColors.highlight,
                )
                3 -> Text((payload as ApplyCountry).name)
                2 -> Text("Ban @${(payload as ModUser).username}?")
                1 -> Text("Buy ${(payload as WardrobeItem).name}?")
                7 -> {
                    // Kind 7 draws the host earnings card: the current slab, the Citrine salary,
                    // this month's gift QP and, when a next slab exists, progress toward it.
                    val h = payload as HostEarn
                    Column(
                        Modifier
                            .background(Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)))
                            .padding(18.dp)
                    ) {
                        // With no current slab, the card shows the fixed "Below H1" message
                        // instead of a slab name.
                        Text(
                            h.current?.let { "Current slab · ${it.slab}" } ?: "Below H1 · keep earning",
                            color = Color.White.copy(alpha = 0.8f),
                            style = MaterialTheme.typography.labelMedium,
                        )
                        Spacer(Modifier.height(4.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(s0.b_2.f(), null, Modifier.size(26.dp), tint = AppColors.accent)
                            Spacer(Modifier.width(8.dp))
                            // Without a current slab the salary reads as 0, because the missing
                            // value falls back to 0L before it is formatted.
                            Text(
                                (h.current?.salary_citrine ?: 0L).formatQp(),
                                color = AppColors.accent,
                                style = MaterialTheme.typography.displaySmall,
                            )
                            Spacer(Modifier.width(6.dp))
                            Text(
                                "Citrine salary",
                                color = Color.White.copy(alpha = 0.7f),
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                        Spacer(Modifier.height(8.dp))
                        Text(
                            "This month · ${h.monthly_qp.formatQp()} gift QP earned",
                            color = Color.White,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // Copying h.next into a local val lets the null check smart-cast it, so
                        // the block below can read next's fields without further null handling.
                        val next = h.next
                        if (next != null) {
                            // Share of the next slab's target reached this month.
                            val progress = if (next.target_qp > 0L) {
                                (h.monthly_qp.toFloat() / next.target_qp).coerceIn(0f, 1f)
                            } else {
                                0f
                            }
                            Spacer(Modifier.height(8.dp))
                            // The lambda form of progress passes a value that was already computed
                            // and clamped above.
                            LinearProgressIndicator(
                                progress = { progress },
                                modifier = Modifier.fillMaxWidth(),
                                color = AppColors.accent,
                                trackColor = Color.White.copy(alpha = 0.2f),
                            )
                            Spacer(Modifier.height(4.dp))
                            // The remaining amount is target minus earned: a 120,000 target with
                            // 30,000 earned reads "90,000 QP to" the next slab, followed by that
                            // slab's Citrine salary.
                            Text(
                                "${(next.target_qp - h.monthly_qp).formatQp()} QP to ${next.slab} · ${next.salary_citrine.formatQp()} C",
                                color = Color.White.copy(alpha = 0.85f),
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }
                // Kind 5 words its message by reply count: one reply gives "Its 1 reply goes with
                // it.", three give "Its 3 replies go with it." and none gives the disappearing
                // message.
                5 -> { val c = payload as Comment; Text(if (c.replies.isNotEmpty()) "Its ${c.replies.size} ${if (c.replies.size == 1) "reply goes" else "replies go"} with it." else "It disappears for everyone.") }
                // When the thread has no peer, the generic "this person" wording is used instead
                // of a name.
                4 -> Text("Block ${(payload as ThreadResponse).peer?.name ?: "this person"}")
                6 -> {
                    // Kind 6 draws the partner pricing card, with fixed headings above one line of
                    // retail figures taken from B2bInfo.
                    val b = payload as B2bInfo
                    Column(
                        Modifier
                            .background(Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)))
                            .padding(18.dp)
                    ) {
                        Text(
                            "Partner pricing",
                            color = Color.White.copy(alpha = 0.8f),
                            style = MaterialTheme.typography.labelMedium,
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            "Buy QP in bulk, resell at retail",
                            color = Color.White,
                            style = MaterialTheme.typography.headlineSmall,
                        )
                        Spacer(Modifier.height(6.dp))
                        // "%.2f" rounds retail_per_qp to two decimals, so 0.5 prints as 0.50. The
                        // decimal separator follows the device's default locale.
                        Text(
                            "Public retail: ₹90 = ${b.retail_qp_per_90} QP (₹${"%.2f".format(b.retail_per_qp)}/QP)",
                            color = AppColors.accent,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                else -> Text(
                    "Next time, one touch opens TalvoVia as @${(payload as Me).username} on this phone. Your password is never stored · a new fingerprint on the phone switches it off.",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
