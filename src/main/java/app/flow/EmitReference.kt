/*
 * Exposes an unbound callable reference to FlowCollector.emit as a value.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

// Reference to FlowCollector.emit.
object EmitReference {
    val emitReference = FlowCollector<Any?>::emit
}
