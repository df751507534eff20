/*
 * Draws one of three small pieces of UI, chosen by the mode fixed at construction. Modes 0 and 1
 * show a one-line input hint read from a MutableState<String>. Mode 2 draws a priced pack tile
 * with an optional badge, amounts, prices and a corner check mark. Each instance is a composable
 * lambda, so callers build it with the matching constructor and hand it to a composable slot.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.EconPack

/**
 * pack holds either a MutableState<String> for modes 0 and 1 or an EconPack for mode 2, and invoke
 * casts it back according to mode, so mode and the stored value must agree.
 */
class EconPackCard private constructor(
    val mode: Int,
    val highlighted: Boolean,
    val pack: Any?,
    val isIfsc: Boolean
) : @Composable () -> Unit {
    /**
     * Building from an EconPack always selects mode 2, the tile layout.
     */
    constructor(highlighted: Boolean, pack: EconPack, isIfsc: Boolean) : this(2, highlighted, pack, isIfsc)
    /**
     * The caller picks the mode here, and invoke casts text to MutableState<String> only for 0 and
     * 1.
     */
    constructor(highlighted: Boolean, isIfsc: Boolean, text: MutableState<String>, mode: Int) : this(mode, highlighted, text, isIfsc)

    @Composable
    override fun invoke() {
        when (mode) {
            // The hint appears only once the field holds text and highlighted is false. With
            // isIfsc true it reads "9 to 18 digits"; otherwise it reads "Full account number /
            // IBAN".
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val state = pack as MutableState<String>
                val text = state.value
                if (text.isNotEmpty() && !highlighted) {
                    androidx.compose.material3.Text(
                            if (isIfsc) "9 to 18 digits" else "Full account number / IBAN"
                        )
                }
            }
            // Same visibility rule as mode 0, but the hint describes the code field instead.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val state = pack as MutableState<String>
                val text = state.value
                if (text.isNotEmpty() && !highlighted) {
                    androidx.compose.material3.Text(
                            if (isIfsc) "11 characters, e.g. SBIN0001234" else "At least 4 characters"
                        )
                }
            }
            else -> {
                val pack = pack as EconPack
                val ifsc = isIfsc
                val highlighted = highlighted
                Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                    // The badge is drawn only for a highlighted pack. Its text is the pack's badge
                    // in upper case, so a highlighted pack must carry a non-null badge or the !!
                    // throws.
                    if (highlighted) {
                        BadgeChip(
                                pack.badge!!.uppercase(),
                                AppColors.accent,
                                Color.White,
                                Modifier.align(Alignment.TopCenter).padding(top = 6.dp)
                            )
                    }
                    // Amounts and prices sit in a column centred in the Box, under the badge,
                    // which is anchored to the top centre.
                    Column(
                            modifier = Modifier.align(Alignment.Center).padding(horizontal = 6.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            CurrencyIcon("qp", 13f)
                            Spacer(Modifier.width(4.dp))
                            Text(
                                    formatQp(pack.base_qp),
                                    color = AppColors.textPrimary,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.titleLarge
                                )
                            // The bonus is drawn only when it is positive. For example, base 500
                            // with bonus 50 shows the base amount and then "+" followed by the
                            // formatted 50; a bonus of 0 shows the base alone.
                            if (pack.bonus_qp > 0) {
                                Spacer(Modifier.width(2.dp))
                                Text(
                                        "+${formatQp(pack.bonus_qp)}",
                                        color = AppColors.bonus,
                                        fontWeight = FontWeight.SemiBold,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.titleSmall
                                    )
                            }
                        }
                        Spacer(Modifier.height(5.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The struck-through original price appears only when it is strictly
                            // higher than the current price. With original 499 and price 399, both
                            // values go through formatQp and are shown as struck "₹"+499 next to
                            // "₹"+399; equal prices show only the current one.
                            if (pack.original_price_inr > pack.price_inr) {
                                Text(
                                        "₹${formatQp(pack.original_price_inr)}",
                                        color = AppColors.textMuted,
                                        textDecoration = TextDecoration.LineThrough,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                Spacer(Modifier.width(4.dp))
                            }
                            Text(
                                    "₹${formatQp(pack.price_inr)}",
                                    color = AppColors.accent,
                                    fontWeight = FontWeight.SemiBold,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.labelLarge
                                )
                        }
                    }
                    // In this mode the isIfsc flag alone decides whether the corner mark is drawn,
                    // separately from highlighted.
                    if (ifsc) {
                        // Check mark shown in the top-end corner of the selected pack.
                        Box(
                                modifier = Modifier.align(Alignment.TopEnd)
                                    .size(20.dp)
                                    .clip(RoundedCornerShape(topStart = 12.dp))
                                    .background(AppColors.accent),
                                contentAlignment = Alignment.Center
                            ) {
                            Icon(
                                    Icons.Filled.Check,
                                    null,
                                    Modifier.size(12.dp),
                                    tint = Color.White
                                )
                        }
                    }
                }
            }
        }
    }
}
