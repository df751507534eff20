/*
 * Builds the wallet screen's lazy list by appending item slots to the LazyListScope it is given,
 * choosing the rows from the current tab. Each slot is a small renderer object that receives the
 * caller's callbacks and states, so the rows read and write state that the caller owns. The
 * integer passed to each renderer picks which variant it draws.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.HomeScreenContent
import com.talvovia.app2.data.EconPack
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.WalletEcon
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy-list content of the wallet screen.
 *
 * `tabIndex` 0 shows the wallet tab: its rows, the packages row (only when
 * the wallet has packages), the pack row when `pack` is set and, when
 * `showExtras` is false, the extra action rows (the last one only for
 * reseller level 1). Any other index shows the second tab.
 */
 class WalletScreenContent(val wallet: WalletEcon, val pack: EconPack?,
                                   val showExtras: Boolean,
                                   val tabIndex: MutableState<Int>,
                                   val onAction: ((String) -> Unit),
                                   val filterState: MutableState<String>,
                                   val sortState: MutableState<String>,
                                   val scope: CoroutineScope,
                                   val context: Context,
                                   val searchState: MutableState<String>,
                                   val amountState: MutableState<String>,
                                   val noteState: MutableState<String>,
                                   val dateState: MutableState<String>,
                                   val statusState: MutableState<String?>,
                                   val profileState: MutableState<Me?>
                                      ) :  ((LazyListScope) -> Unit) {
    /**
     * tabIndex.value is read each time the content is built, so the tab selected at that moment
     * decides which rows are added.
     */
    override fun invoke(p1: LazyListScope){

                                       if (tabIndex.value == 0) {
                                           // The wallet tab uses WalletRowContent variant 2; the
                                           // other tab uses variants 0 and 1.
                                           p1.item { WalletRowContent(wallet, onAction, 2) }
                                           p1.item { WalletStampOpenContent() }
                                           p1.item { HomeScreenContent(onAction, 7) }
                                           p1.item { TextButtonLabel(showExtras, 0) }
                                           // Packages row, only when the wallet has packages.
                                           if (wallet.packages.isNotEmpty()) {
                                               // The packages row receives the filter and sort
                                               // states together with showExtras.
                                               p1.item { CardRenderer(wallet, showExtras, filterState, sortState, 2) }
                                           }
                                           // This slot is added even when pack is null, unlike
                                           // PackItem below, which is added only for a non-null
                                           // pack.
                                           p1.item { ComposableRenderer(pack, 3) }
                                           // PackItem gets the caller's search, amount, note, date
                                           // and status states, so its entries are kept in state
                                           // that the caller owns.
                                           pack?.let { p ->
                                               p1.item { PackItem(context, p, scope, searchState, amountState, noteState, dateState, statusState, showExtras) }
                                           }
                                           if (!showExtras) {
                                               p1.item { HomeScreenContent(onAction, 8) }
                                               p1.item { HomeScreenContent(onAction, 9) }
                                               // A null profile or a null level counts as 0, so row
                                               // 10 stays hidden until a profile with
                                               // reseller_level 1 is present.
                                               if ((profileState.value?.reseller_level ?: 0) == 1) {
                                                   p1.item { HomeScreenContent(onAction, 10) }
                                               }
                                           }
                                       } else {
                                           // The second tab has no conditional slots, so it always
                                           // contains exactly six items: two wallet rows, one
                                           // action row, an earnings card and two more action
                                           // rows.
                                           p1.item { WalletRowContent(wallet, onAction, 0) }
                                           p1.item { HomeScreenContent(onAction, 4) }
                                           p1.item { WalletRowContent(wallet, onAction, 1) }
                                           p1.item { EarningsCardContent(wallet, 1) }
                                           p1.item { HomeScreenContent(onAction, 5) }
                                           p1.item { HomeScreenContent(onAction, 6) }
                                       }
                                   }
}
