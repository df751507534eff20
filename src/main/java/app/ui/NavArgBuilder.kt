package app.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Declares a route's query argument (AppContentLambda): 3 is "to" of web?to={to}, 4 is "c" of
 * post/{id}?c={c}. Both are optional strings (the screens parse and default them), so a route
 * without the query part still matches.
 */
class NavArgBuilder(private val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = true
        builder.defaultValue = null
    }
}
