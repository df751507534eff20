package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.ui.ContentLambdas

/**
 * The body ThemeDefaults.ThemeContent runs inside its density: the app's content
 * (ContentLambdas.lambdaB) under MaterialTheme with ThemeDefaults' dark or light colour scheme, its
 * shapes and its typography.
 */
class SettingsContent(val darkTheme: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        val body: @Composable () -> Unit = {
            MaterialTheme(
                colorScheme = if (darkTheme) ThemeDefaults.darkColorScheme else ThemeDefaults.lightColorScheme,
                shapes = ThemeDefaults.shapes,
                typography = ThemeDefaults.typography,
            ) {
                ContentLambdas.lambdaB(currentComposer, 0)
            }
        }
        // The body runs with the caller's composer (a class can't implement a composable function type).
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(c, 0)
    }
}
