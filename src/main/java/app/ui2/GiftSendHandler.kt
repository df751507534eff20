/*
 * Turns a send-gift callback that takes a gift, a quantity and a flag into a coroutine launch.
 * Each call starts SendGiftCoroutine in the held scope. It passes the gift and quantity together
 * with the message id, thread, context, message list, gift id and in-flight state fixed at
 * construction.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.Gift
import com.talvovia.app2.data.ThreadResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the gift-send coroutine for the chosen gift and quantity. */
class GiftSendHandler(
    private val scope: CoroutineScope,
    private val msgId: Int,
    private val thread: ThreadResponse,
    private val context: Context,
    private val onSuccess: androidx.compose.runtime.snapshots.SnapshotStateList<com.talvovia.app2.data.DmMsg>,
    private val giftId: Int,
    private val inFlight: MutableState<com.talvovia.app2.data.GiftsResponse?>
) : (Gift, Int, Boolean) -> Unit {
    override fun invoke(gift: Gift, qty: Int, enum: Boolean) {
        // invoke returns at once. The send runs later in scope and stops if that scope is
        // cancelled.
        scope.launch {
            SendGiftCoroutine(
                gift,
                msgId,
                qty,
                thread,
                context,
                onSuccess,
                giftId,
                inFlight
            )
        }
    }
}
