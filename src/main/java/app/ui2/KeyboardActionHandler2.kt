/*
 * Keyboard action callback that, when the action fires, passes a captured coroutine scope, four
 * mutable states, a message list, two integers and a Context to sendDmMessage.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class KeyboardActionHandler2(
    val scope: CoroutineScope,
    val textState: MutableState<String>,
    val focusState: MutableState<Boolean>,
    val errorState: MutableState<Boolean>,
    val visibleState: MutableState<Boolean>,
    val actionId: Int,
    val focusManager: androidx.compose.runtime.snapshots.SnapshotStateList<com.talvovia.app2.data.DmMsg>,
    val lineLimit: Int,
    val context: Context
) : Function1<KeyboardActionScope, Unit> {

    /**
     * The KeyboardActionScope receiver is not used; each constructor value is forwarded unchanged,
     * in the order it is declared.
     */
    override fun invoke(keyboardActions: KeyboardActionScope) {
        sendDmMessage(
            scope,
            textState,
            focusState,
            errorState,
            visibleState,
            actionId,
            focusManager,
            lineLimit,
            context
        )
    }
}
