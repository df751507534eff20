package app.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

/**
 * The lifecycle observer SubscriptionLambda kind 0 registers on [entry] (navigation-compose's
 * visible-entries effect): the entry joins [entries] once it starts (at once while [inspecting], as
 * in a preview) and leaves it when it stops.
 */
class ListenerBindingLambda(
    private val entry: NavBackStackEntry,
    private val entries: List<*>,
    private val inspecting: Boolean,
) : LifecycleEventObserver {
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val visible = entries as MutableList<NavBackStackEntry>
        if (inspecting && !visible.contains(entry)) visible.add(entry)
        if (event == Lifecycle.Event.ON_START && !visible.contains(entry)) visible.add(entry)
        if (event == Lifecycle.Event.ON_STOP) visible.remove(entry)
    }
}
