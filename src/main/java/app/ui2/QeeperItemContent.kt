/*
 * Builds one row of a lazy list. invoke receives the item scope, the index, the composer and a
 * change mask, looks up items[index], and passes it to QeeperUi.QeeperCard together with three
 * zero-argument actions. Open and edit are IdCallbackAction instances over callback and
 * editCallback. Delete is an ActionTask2 over the item, scope and expanded.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import com.talvovia.app2.data.Qeeper
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.LazyItemScope
import z0.D
import z0.N
import z0.R
import z0.X
import z0.e
import z0.g
import z0.h0
import z0.i
import z0.q

// Lazy list item: one QeeperCard with its open, edit and delete actions.
class QeeperItemContent(
    val items: List<Qeeper>,
    val callback: (Any?) -> Unit,
    val editCallback: (Any?) -> Unit,
    val scope: kotlinx.coroutines.CoroutineScope,
    val expanded: MutableState<Any?>,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        var dirty = changed
        // When the bits under mask 6 are zero, the caller gave no state for itemScope, so it is
        // computed here: 4 if g(itemScope) is true, otherwise 2.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as z0.o).g(itemScope)) 4 else 2) or changed
        }
        // The index gets the same treatment under mask 0x30: 32 if e(index) is true, otherwise 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as z0.o).e(index)) 32 else 16)
        }
        // 0x93 is 128 + 16 + 2 + 1, and 146 is 128 + 16 + 2. For example, changed = 128 with g and
        // e both false gives 128 | 2 | 16 = 146, so R() runs if D() is true.
        if ((dirty and 0x93) == 146 && (composer as z0.o).D()) {
            (composer as z0.o).R()
        } else {
            // The index must be within items; a value outside the list throws here.
            val qeeper = items[index]
            val composerImpl = composer as z0.o
            composerImpl.X(1009777696)
            composerImpl.X(1140952711)
            val callback = this.callback
            val openChanged = composerImpl.g(callback) or composerImpl.g(qeeper)
            var onOpen = composerImpl.N()
            val empty = androidx.compose.runtime.Composer.Empty
            // Each action is taken from N() and rebuilt only when its inputs report a change or
            // N() yields Composer.Empty. The last argument selects the open variant (0) or the
            // edit variant (1).
            if (openChanged || onOpen === empty) {
                onOpen = IdCallbackAction(callback, qeeper, 0)
                composerImpl.h0(onOpen)
            }
            val openAction = onOpen as Function0<*>
            val editCallback = this.editCallback
            val editChanged = d5.r0.x(composerImpl, false, 1140953929, editCallback) or composerImpl.g(qeeper)
            var onEdit = composerImpl.N()
            if (editChanged || onEdit === empty) {
                onEdit = IdCallbackAction(editCallback, qeeper, 1)
                composerImpl.h0(onEdit)
            }
            val editAction = onEdit as Function0<*>
            composerImpl.q(false)
            composerImpl.X(1140956129)
            val qeeperChanged = composerImpl.g(qeeper)
            val scope = this.scope
            // The delete action is rebuilt when qeeper or scope changes, but not when expanded
            // changes.
            val deleteChanged = qeeperChanged or composerImpl.i(scope)
            var onDelete = composerImpl.N()
            if (deleteChanged || onDelete === empty) {
                onDelete = ActionTask2(qeeper, scope, expanded)
                composerImpl.h0(onDelete)
            }
            val deleteAction = onDelete as Function0<*>
            composerImpl.q(false)
            QeeperUi.QeeperCard(qeeper, openAction, editAction, deleteAction, composerImpl, 0)
            composerImpl.q(false)
        }
        return Unit
    }
}
