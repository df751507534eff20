package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The admin centre as the navigation graph's "admin" route calls it. */
object InfoScreens {
    /** route "admin": reports, ID verifications and applications to decide. */
    @JvmStatic
    fun InfoScreen(goBack: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { AdminCenter(goBack) }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
