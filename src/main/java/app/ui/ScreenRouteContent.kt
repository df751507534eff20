/*
 * Provides the content of a navigation destination as a composable function object that takes the
 * animated scope and the back stack entry, with kind selecting which screen is shown. The
 * secondary constructors fix the pairing of kind and target: a CoroutineScope for kinds 0 and 1,
 * and a RoomViewModel for kind 2. invoke casts target to match. Each branch builds its screen
 * callbacks with remember, keyed on navController and, for launch actions, also on scope and
 * onBack, so the callbacks survive recomposition until those inputs change.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.screens.ActionDialog
import app.screens.PrimaryScreen
import app.screens.SecondaryScreen
import com.talvovia.app2.data.SimpleAction
import com.talvovia.app2.data.StateNavigateAction
import com.talvovia.app2.room.RoomScreen
import com.talvovia.app2.room.RoomViewModel
import com.talvovia.app2.room.v2.StateUpdater
import kotlinx.coroutines.CoroutineScope

/*
 * Content of a navigation destination. [target] is a CoroutineScope for kinds 0 and 1
 * and the RoomViewModel for the room destination.
 */
class ScreenRouteContent(
    val kind: Int,
    val navController: NavHostController,
    val target: Any?,
    val onBack: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** "me" (kind 0) and "settings" (kind 1): the shell's coroutine scope and sign-out callback. */
    constructor(navController: NavHostController, scope: CoroutineScope, onSignedOut: () -> Unit, kind: Int) :
        this(kind, navController, scope, onSignedOut)

    /** "room/{id}": the shared room view model; [onLeave] runs when the room is left. */
    constructor(onLeave: () -> Unit, navController: NavHostController, roomViewModel: RoomViewModel) :
        this(2, navController, roomViewModel, onLeave)

@Composable
override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
    // Any kind other than 0 or 1 takes the room branch, so target must be a RoomViewModel there,
    // otherwise the cast throws ClassCastException.
    when (kind) {
        0 -> {
            val scope = target as CoroutineScope
            // This flag lives for the composition of this destination; while it is true the
            // ActionDialog is composed. The same state object is also handed to StateUpdater and
            // StateNavigateAction.
            val showDialog = remember { mutableStateOf(false) }
            if (showDialog.value) {
                // The remember call has no key because showDialog itself stays the same object for
                // the whole composition.
                val onDismiss = remember { StateUpdater(18, showDialog) }
                val onConfirm = remember { SimpleAction(19) }
                ActionDialog(onDismiss, onConfirm)
            }
            // The numeric second argument selects the behaviour inside the shared callback class,
            // so the same class with a different number yields a different callback.
            val onNavigate = remember(navController) { NavControllerAction(navController, 13) }
            val onSelect = remember(navController) { NavControllerHandler(navController, 9) }
            // The launch action captures both scope and onBack, so both are keys; this screen uses
            // mode 0, and the settings screen uses modes 1 and 2.
            val onAction = remember(scope, onBack) { @Suppress("UNCHECKED_CAST") (LaunchAction(scope, onBack, 0) as () -> Unit) }
            val onStateSelect = remember(navController) { StateNavigateAction(2, navController, showDialog) }
            val onEvent = remember(navController) { ActionLambda(navController, 1) }
            PrimaryScreen(null, onNavigate, onSelect, onAction, onStateSelect, onEvent)
        }
        // The settings screen gets two listener and launch pairs, told apart by the codes 19 and
        // 20 and the modes 1 and 2.
        1 -> {
            val scope = target as CoroutineScope
            val onSelect = remember(navController) { NavControllerListener(navController, 19) }
            val onAction = remember(scope, onBack) { @Suppress("UNCHECKED_CAST") (LaunchAction(scope, onBack, 1) as () -> Unit) }
            val onSelect2 = remember(navController) { NavControllerListener(navController, 20) }
            val onAction2 = remember(scope, onBack) { @Suppress("UNCHECKED_CAST") (LaunchAction(scope, onBack, 2) as () -> Unit) }
            SecondaryScreen(onSelect, onAction, onSelect2, onAction2)
        }
        else -> {
            // Room id from the "id" argument, 0 when missing or not a number
            val id = entry.arguments?.getString("id")?.toIntOrNull() ?: 0
            // The room id is not a remember key, so these callbacks depend only on navController
            // and are reused when a different room id arrives.
            val onSelect = remember(navController) { NavControllerListener(navController, 9) }
            val onAction = remember(navController) { NavControllerCallback(navController, 3) }
            val viewModel = target as RoomViewModel
            val onSelect2 = remember(navController) { NavControllerListener(navController, 10) }
            val onAction2 = remember(navController) { NavControllerCallback(navController, 4) }
            RoomScreen(id, onBack, onSelect, onAction, viewModel, onSelect2, onAction2)
        }
    }
}
}
