package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.Qeeper

/**
 * The wallet and qeeper cards in their compiled call form (an explicit composer, `$changed` and `$default`
 * masks), as the class-style list contents call them (IncomingDetailsContent, QeeperItemContent).
 */
object QeeperUi {
    /** [WalletScreens.QxCard]; default bit 1 leaves the modifier out, bit 2 the spacing. */
    @JvmStatic
    fun QxCard(modifier: Modifier?, spacing: Float, content: Any, composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            WalletScreens.QxCard(
                if (default and 1 != 0) null else modifier,
                if (default and 2 != 0) 0.dp else Dp(spacing),
                composableOf<@Composable ColumnScope.() -> Unit>(content),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** [app.ui2.QeeperCard] (AppComponents.kt): one qeeper's card with its open, room and follow taps. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun QeeperCard(qeeper: Qeeper, onOpen: Function0<*>, onRoom: Function0<*>, onFollow: Function0<*>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { app.ui2.QeeperCard(qeeper, { onOpen() }, { onRoom() }, { onFollow() }) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> composableOf(x: Any): T = x as T
}
