/*
 * Renders one lazy-list row by index. Mode 0 draws a clickable AdCampaign card whose content is
 * CampaignCardContent, and any other mode draws a BattleRow card whose content is RowContent kind
 * 4. The public constructors set the mode by their signature: the one taking a Context gives mode
 * 1, the one taking a Function1 gives mode 0, and payload then holds that Context or callback. In
 * both modes, host and the three MutableStates are passed through unchanged to the card content.
 */
package app.ui2

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talvovia.app2.data.AdCampaign
import com.talvovia.app2.data.BattleRow

import shared.ListHost

/**
 * Lazy list row content: mode 0 renders ad campaigns, any other mode renders battle rows.
 */
class ListItemRenderer2 private constructor(
    val mode: Int,
    val items: List<*>,
    val host: ListHost,
    val payload: Any,
    val selectedAd: MutableState<Any?>,
    val activeThread: MutableState<Any?>,
    val selectedBattle: MutableState<Any?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    constructor(
        items: List<*>,
        host: ListHost,
        context: Context,
        selectedAd: MutableState<Any?>,
        activeThread: MutableState<Any?>,
        selectedBattle: MutableState<Any?>
    ) : this(1, items, host, context, selectedAd, activeThread, selectedBattle)

    constructor(
        items: List<*>,
        onCampaignClick: Function1<*, *>,
        host: ListHost,
        selectedAd: MutableState<Any?>,
        activeThread: MutableState<Any?>,
        selectedBattle: MutableState<Any?>
    ) : this(0, items, host, onCampaignClick, selectedAd, activeThread, selectedBattle)

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var dirty = flags
        if ((flags and 6) == 0) {
            // When the caller has not already marked whether scope changed, it is checked here,
            // giving 4 for changed and 2 for unchanged; index is handled the same way with 32 and
            // 16.
            dirty = (if (composer.changed(scope)) 4 else 2) or flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The mask 0x93 keeps bit values 1, 2, 16 and 128. Skipping needs scope and index
        // unchanged, 128 set by the caller, and 1 clear. Example: flags 128 with nothing changed
        // gives dirty 128 or 2 or 16 = 146, so the row is skipped.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onCampaignClick = payload as (Any?) -> Unit
                // index must lie within items and the element there must be an AdCampaign, or this
                // line throws.
                val item = items[index] as AdCampaign
                composer.startReplaceGroup(1040695228)
                val modifier = Modifier.padding(bottom = 8.dp)
                composer.startReplaceGroup(1419042750)
                val invalid = composer.changed(onCampaignClick) or composer.changed(item)
                var onCardClick = composer.rememberedValue()
                // The click action is rebuilt only when the callback or the item changes, so
                // clickable receives the same object between recompositions.
                if (invalid || onCardClick === Composer.Empty) {
                    onCardClick = CampaignClickAction(onCampaignClick, item, 0)
                    composer.updateRememberedValue(onCardClick)
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                val cardModifier = modifier.clickable(onClick = onCardClick as () -> Unit)
                AppComponentsKt.showCard(
                    cardModifier,
                    12f,
                    h1.b_2.c(
                        92516081,
                        CampaignCardContent(item, host, onCampaignClick, selectedAd, activeThread, selectedBattle),
                        composer
                    ),
                    composer,
                    432,
                    0
                )
                composer.endReplaceGroup()
            }
            else -> {
                val item = items[index] as BattleRow
                composer.startReplaceGroup(-2118622116)
                val context = payload as Context
                // The battle card is passed a null modifier and 0f, unlike the padded, clickable
                // modifier and 12f given to the campaign card.
                AppComponentsKt.showCard(
                    null,
                    0f,
                    h1.b_2.c(
                        -1246512318,
                        RowContent(item, host, context, selectedAd, activeThread, selectedBattle, 4),
                        composer
                    ),
                    composer,
                    384,
                    3
                )
                composer.endReplaceGroup()
            }
        }
    }
}
