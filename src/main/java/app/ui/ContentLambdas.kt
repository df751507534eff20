package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.talvovia.app2.AppBody

/** Composable bodies the app wraps once (app.ui.ComposableSingletons holds them as lambdaN). */
object ContentLambdas {
    /** The app theme's content (ThemeDefaults, SettingsContent): the shell with the route graph. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val lambdaB: (Composer, Int) -> Unit = run {
        val body: @Composable () -> Unit = { AppBody() }
        body as (Composer, Int) -> Unit
    }
}
