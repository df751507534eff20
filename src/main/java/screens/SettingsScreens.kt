package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui2.EditProfile

// The profile and settings screens ComposableRoute opens, called with the route's callbacks, then
// the route's Composer and changed flags.

/** route "edit": app.ui2.EditProfile; [onBack] runs after a successful save. */
fun ProfileEditScreen(onBack: () -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { EditProfile(onBack) }
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** route "premium": app.ui2.premiumContent, the creator's premium prices and subscribers. */
fun SubscriptionScreen(onBack: () -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { app.ui2.premiumContent() }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
