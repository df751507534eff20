package e0

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry

/**
 * Stands for the onDispose result of navigation-compose's visible-entries effect (DialogHost's
 * PopulateVisibleList: `onDispose { entry.lifecycle.removeObserver(observer) }`), built by
 * app.profile.SubscriptionLambda kind 0 with kind 1, the only kind it is built with.
 */
class j1_2(private val kind: Int, private val entry: NavBackStackEntry, private val observer: LifecycleObserver) :
    DisposableEffectResult {
    override fun dispose() {
        entry.lifecycle.removeObserver(observer)
    }
}
