package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

// FlowCollector.emit as a plain three-argument function.
object EmitFunctions {
    /**
     * A suspend reference is also a Function3 whose last parameter is the continuation. Calls made
     * this way may return COROUTINE_SUSPENDED.
     */
    @Suppress("UNCHECKED_CAST")
    val emit = EmitReference.emitReference as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
