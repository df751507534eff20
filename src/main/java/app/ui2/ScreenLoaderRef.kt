/*
 * Wraps one of several deferred actions as a function object, chosen by a case number fixed at
 * construction. The four-argument constructor stores a coroutine scope and two mutable states for
 * cases 0–7. The three-argument constructor fixes case 8 and stores a responder node, layout
 * coordinates and a rect provider. invoke casts the stored slots back according to the case: cases
 * 0–7 start loading work on the scope and return Unit, and every other case returns whatever
 * j0.e_2.M0 returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.telemetry.StateFetchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bound reference to a screen's local `load(scope, state, state)` function, used as a
 * `() -> Unit` callback. Invoking it launches the screen's fetch coroutine on the scope.
 * Case 8 computes a child's local rect for a bring-into-view request instead.
 */
class ScreenLoaderRef private constructor(
    private val caseId: Int,
    private val receiver: Any,
    private val firstArg: Any,
    private val secondArg: Any
) : () -> Any? {

    /**
     * Callers must pass a caseId in 0..7 here; any other value sends invoke down the first branch,
     * where casting the scope to a responder node throws ClassCastException.
     */
    constructor(scope: CoroutineScope, firstState: MutableState<*>, secondState: MutableState<*>, caseId: Int) :
        this(caseId, scope, firstState, secondState)

    constructor(node: androidx.compose.foundation.relocation.BringIntoViewResponderNode, coordinates: androidx.compose.ui.layout.LayoutCoordinates, rectProvider: () -> Any?) :
        this(8, node, coordinates, rectProvider)

    override fun invoke(): Any? {
        // Checked first because only cases 0–7 hold a scope and two states in the argument slots.
        if (caseId !in 0..7) {
            @Suppress("UNCHECKED_CAST")
            return j0.e_2.M0(receiver as androidx.compose.foundation.relocation.BringIntoViewResponderNode, firstArg as androidx.compose.ui.layout.LayoutCoordinates, secondArg as () -> Any?)
        }
        val scope = receiver as CoroutineScope
        val m1 = firstArg as MutableState<Any?>
        val m2 = secondArg as MutableState<Any?>
        @Suppress("UNCHECKED_CAST")
        when (caseId) {
            // Each launch case passes both states to StateFetchCoroutine with its own trailing
            // number. launch returns at once and the job is not kept, so invoke does not wait for
            // the fetch.
            0 -> scope.launch(block = StateFetchCoroutine(m1, m2, null, 6) as suspend CoroutineScope.() -> Unit)
            1 -> scope.launch(block = StateFetchCoroutine(m1, m2, null, 7) as suspend CoroutineScope.() -> Unit)
            // Case 2 hands the scope and states to loadBattleScreen instead of launching a
            // StateFetchCoroutine here.
            2 -> loadBattleScreen(scope, m1, m2)
            3 -> scope.launch(block = StateFetchCoroutine(m1, m2, null, 11) as suspend CoroutineScope.() -> Unit)
            4 -> scope.launch(block = StateFetchCoroutine(m1, m2, null, 12) as suspend CoroutineScope.() -> Unit)
            5 -> scope.launch(block = StateFetchCoroutine(m1, m2, null, 13) as suspend CoroutineScope.() -> Unit)
            6 -> scope.launch(block = StateFetchCoroutine(m1, m2, null, 14) as suspend CoroutineScope.() -> Unit)
            7 -> scope.launch(block = StateFetchCoroutine(m1, m2, null, 15) as suspend CoroutineScope.() -> Unit)
        }
        return Unit
    }
}
