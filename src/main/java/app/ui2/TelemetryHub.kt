/*
 * Acts as a zero-argument function reference to a screen's load function while carrying the scope
 * and three states that the load needs. kind chooses both the JVM signature given to the reference
 * and the work that invoke runs, so the two when blocks must stay aligned whenever a kind is added
 * or moved. invoke starts loading either by launching a DataLoadJob variant in scope or by calling
 * a loader with the same arguments.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.ui2.WalletScreens.Companion.startLoading
import kotlinx.coroutines.launch

// Reference to the local load function of the screen selected by kind.
class TelemetryHub(
    val scope: kotlinx.coroutines.CoroutineScope,
    val stateA: MutableState<Any?>,
    val stateB: MutableState<Any?>,
    val stateC: MutableState<Any?>,
    val kind: Int
    ) : kotlin.jvm.internal.FunctionReferenceImpl(
        0,
        WalletScreens::class.java,
        "load",
        when (kind) {
            /**
             * Kind 0 falls to the else signature below (HostCenterScreen), while kinds 1 to 6 each
             * name their own screen.
             */
            1 -> "MessagesScreen\$load(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V"
            2 -> "EconomyV1Screen\$load(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V"
            3 -> "HostEarningsScreen\$load\$79(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V"
            4 -> "FrndZooScreen\$load(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V"
            5 -> "QeepersScreen\$load(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V"
            6 -> "ResellerIncomingScreen\$load\$200(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V"
            else -> "HostCenterScreen\$load(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V"
        },
        0,
    ), () -> Any? {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Kinds 0, 3, 5 and the else branch launch DataLoadJob with selectors 0, 5, 11 and
                // 12. Kinds 1, 2 and 4 instead call loaders that are handed the scope directly.
                scope.launch(block = DataLoadJob(stateA, stateB, stateC, null, 0))
            }
            1 -> {
                WalletScreens.launchCollection(scope, stateA, stateB, stateC)
            }
            2 -> {
                startLoading(scope, stateA, stateB, stateC)
            }
            3 -> {
                scope.launch(block = DataLoadJob(stateA, stateB, stateC, null, 5))
            }
            4 -> {
                launchLoad(scope, stateA, stateB, stateC)
            }
            5 -> {
                scope.launch(block = DataLoadJob(stateA, stateB, stateC, null, 11))
            }
            else -> {
                scope.launch(block = DataLoadJob(stateA, stateB, stateC, null, 12))
            }
        }
    }
}
