/*
 * Fills a lazy list for one of three review variants picked by kind, reading the current list from
 * items once per call. Each branch wraps a SwitchLambda in an IndexedInvoker over that list and
 * builds row content from ReviewItemContent with every shared state. It then passes the list size
 * with these values to the scope's O call. The branches differ only in their numeric selectors and
 * in where items, pageSize and tabs sit among the ReviewItemContent arguments.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.SwitchLambda
import kotlinx.coroutines.CoroutineScope
import f0.O

class GateCheck(
    val items: MutableState<Any?>,
    val scope: CoroutineScope,
    val searchQuery: MutableState<Any?>,
    val filter: MutableState<Any?>,
    val sortOrder: MutableState<Any?>,
    val selection: MutableState<Any?>,
    val loading: MutableState<Any?>,
    val errorMessage: MutableState<Any?>,
    val refreshKey: MutableState<Any?>,
    val pageSize: MutableState<Any?>,
    val tabs: MutableState<Any?>,
    val kind: Int
    ) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // items must hold a List at this point; the cast fails for null or for any other value.
        val list = items.value as List<Any>
        when (kind) {
            0 -> {
                val size = list.size
                val keyGate = SwitchLambda(21)
                val keyBulk = IndexedInvoker(keyGate, list, 2)
                val t14Wrapper = j1.a_2(4, list)
                // Here items comes before pageSize and tabs. The kind 1 and kind 2 branches move
                // items to the second and third of those positions, so these three arguments are
                // not interchangeable across kinds.
                val t34Boxer = ReviewItemContent(
                    list, scope, searchQuery, filter, sortOrder, selection, loading, errorMessage,
                    refreshKey, items, pageSize, tabs, 0,
                )
                val itemContent = h1.a_2(-632812321, t34Boxer, true)
                (listScope as f0.i_2).O(
                        size,
                        keyBulk,
                        t14Wrapper,
                        itemContent
        )
            }
            1 -> {
                val size = list.size
                val keyGate = SwitchLambda(22)
                val keyBulk = IndexedInvoker(keyGate, list, 3)
                val t14Wrapper = j1.a_2(5, list)
                val t34Boxer = ReviewItemContent(
                    list, scope, searchQuery, filter, sortOrder, selection, loading, errorMessage,
                    refreshKey, pageSize, items, tabs, 1,
                )
                val itemContent = h1.a_2(-632812321, t34Boxer, true)
                (listScope as f0.i_2).O(
                        size,
                        keyBulk,
                        t14Wrapper,
                        itemContent
        )
            }
            else -> {
                val size = list.size
                val keyGate = SwitchLambda(20)
                val keyBulk = IndexedInvoker(keyGate, list, 4)
                val t14Wrapper = j1.a_2(6, list)
                val t34Boxer = ReviewItemContent(
                    list, scope, searchQuery, filter, sortOrder, selection, loading, errorMessage,
                    refreshKey, pageSize, tabs, items, 2,
                )
                // Every branch wraps its content with the same number and true; only the content
                // object changes with kind.
                val itemContent = h1.a_2(-632812321, t34Boxer, true)
                (listScope as f0.i_2).O(
                        size,
                        keyBulk,
                        t14Wrapper,
                        itemContent
        )
            }
        }
    }
}
