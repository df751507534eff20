package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** ProfileScreen's load, bound to [scope], [userId] and its two states. */
private fun LoadAction(scope: CoroutineScope, userId: Int?, state: MutableState<Any?>, loading: MutableState<Boolean>): () -> Unit = {
    load(scope, userId, state, loading)
}

/** Notifications tab: reloads the list in [scope]. */
private fun LoadAction(loading: MutableState<Boolean>, nav: MutableState<NavState>, unread: MutableIntState, scope: CoroutineScope): () -> Unit = {
    scope.launch { NotificationsLoadCoroutine(loading, nav, unread) }
}
