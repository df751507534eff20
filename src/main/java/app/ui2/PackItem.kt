package app.ui2

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.billing.PlayBillingManager
import com.talvovia.app2.data.EconPack
import kotlin.jvm.functions.Function3

class PackItem(
    val context: Context,
    val pack: EconPack,
    val scope: CoroutineScope,
    val expandedState: MutableState<Boolean>,
    val amountState: MutableState<String>,
    val errorState: MutableState<Any?>,
    val inputState: MutableState<Any?>,
    val focusState: MutableState<Any?>,
    val cacheSnapshotEnabled: Boolean,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, c: Composer, i: Int) {
        // Nothing changed since the last composition: skip this group
        if ((i and 0x11) == 16 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        val isExpanded = expandedState.value
        // The key is "qx_pack_" plus the pack id, e.g. "qx_pack_7"; priceDisplay is null when
        // cacheSnapshotEnabled is false.
        val priceDisplay = if (cacheSnapshotEnabled) PlayBillingManager.prices["qx_pack_" + pack.id] else null
        // remember and PackSummary are composables; they run through a composable lambda with this Composer.
        val row: @Composable () -> Unit = {
        // Rebuilt only when scope, context or pack change; the states and the flag are not
        // keys, so the ones captured first stay in use.
        @Suppress("UNCHECKED_CAST")
        val action = remember(scope, context, pack) {
            SignUpAction(context, pack, scope, expandedState as MutableState<Any?>, amountState as MutableState<Any?>, errorState, inputState, focusState, cacheSnapshotEnabled)
        }
        WalletScreens.PackSummary(pack, isExpanded, priceDisplay, action)
        }
        @Suppress("UNCHECKED_CAST")
        (row as (Composer, Int) -> Unit)(c, 0)
    }
}
