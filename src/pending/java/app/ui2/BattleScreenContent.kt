package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.ui.ActionLambdaHolder
import com.talvovia.app2.data.BattleResponse
import com.talvovia.app2.data.BattleRow
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy-list content of the battle screen: a summary row, the open battles
 * (when there are any), the cards, and the recent battles (when there are any).
 */
class BattleScreenContent (val response:BattleResponse,val onRowAction:()->Unit, val scope: CoroutineScope, val context: Context, val openState: MutableState<String>, val cardsState: MutableState<List<StockRow>>, val recentState: MutableState<List<BattleRow>>, val onSelect:(StockRow)->Unit, val cardSelection: MutableState<StockRow?>):((LazyListScope)->Unit) {
    override fun invoke(
        p1: LazyListScope
    ) {
    p1.item { ActionLambdaHolder(9,response, onRowAction) }

        if (response.open.isNotEmpty()) {
            // Open battles, keyed by battle id.
            p1.item { StagePrivacyScreens.openHeader() }
            // Keys must be unique within the list. Compose throws on a duplicate key, so two open
            // battles with the same id would fail.
            p1.items(response.open, key = { it.id }) {
                ListItemRenderer2(
                    it,
                    scope,
                    context,
                    openState,
                    cardsState,
                    recentState
                )
            }
        }

        // The cards header is always shown, even when there are no cards.
        p1.item { StagePrivacyScreens.cardsHeader() }
        // At most the first two cards are shown. These rows have no key, so they are tracked by
        // position.
        p1.items(response.cards.take(2)) {
            ListItemRenderer(
                it,
                onSelect,
                response,
                cardSelection
            )
        }
        // Recent battles, only when there are any.
        if (response.recent.isNotEmpty()) {
            p1.item { StagePrivacyScreens.recentHeader() }
            // The recent ids share the same key space as the open ids, so an id present in both
            // lists is a duplicate key.
            p1.items(response.recent, key = { it.id }) {
                RowContent(it)
            }
        }
    }
}
