package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/**
 * The host centre's fixed slot contents, in the compiled form the class-style contents pass on
 * (a function of the scope, the composer and `$changed`). [buttonLabel] labels the balance card's
 * button (BalanceCardContent), whose click the route gives as NavClickAction kind 1: open "cashout".
 */
object HostSingletons {
    @JvmField
    val buttonLabel: Function3<RowScope, Composer, Int, Unit> = { _, composer, _ ->
        v0.e6_2.b("Cash out", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
    }
}
