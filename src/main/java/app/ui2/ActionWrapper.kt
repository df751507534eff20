package app.ui2

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

// Folds one element into a context: copyable thread-context elements are copied for a new coroutine
// or merged with the matching element still left in the leftover context.
class CopyableContextFold(
    private val leftover: Ref.ObjectRef<CoroutineContext>,
    private val isNewCoroutine: Boolean,
) : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {

    override fun invoke(result: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        // Elements that are not copyable thread-context elements are added unchanged.
        if (element !is CopyableThreadContextElement<*>) {
            return result.plus(element)
        }
        val newElement = leftover.element[element.key]
        if (newElement == null) {
            // With no counterpart in leftover, a new coroutine gets its own copy. Otherwise the
            // element is reused.
            return result.plus(if (isNewCoroutine) element.copyForChild() else element)
        }
        // Removing the matched key leaves in leftover only the elements that found no match.
        leftover.element = leftover.element.minusKey(element.key)
        return result.plus(element.mergeForChild(newElement))
    }
}
