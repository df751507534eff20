package app.ui2

import androidx.compose.runtime.mutableStateOf
import com.talvovia.app2.data.FollowUser
import com.talvovia.app2.data.GridPost
import com.talvovia.app2.data.Notification
import com.talvovia.app2.data.Qeeper
import com.talvovia.app2.data.StoryViewRow
import com.talvovia.app2.data.Visitor
import com.talvovia.app2.data.CountryRow
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

// One click action per kind; the three slots hold the values that action captured.
class ActionTask2(
    val primary: Any?,
    val secondary: Any?,
    val state: Any?,
    val kind: Int,
) : Function0<Any?> {

    /**
     * Field order is primary, secondary, state, so the second argument here lands in state and the
     * third in secondary.
     */
    constructor(
        primary: CountryRow,
        state: MutableState<Any?>,
        secondary: MutableState<Any?>,
    ) : this(primary, secondary, state, 3)

    /**
     * Arguments arrive Qeeper first, but the CoroutineScope is stored as primary, matching how kind 5
     * reads the slots.
     */
    constructor(
        secondary: Qeeper,
        primary: CoroutineScope,
        state: MutableState<Any?>,
    ) : this(primary, secondary, state, 5)

    override fun invoke(): Any? {
        // Any kind other than 0 to 5 falls to the else branch.
        when (kind) {
            0 -> {
                FollowAction(
                    primary as CoroutineScope,
                        secondary as FollowUser,
                        state as MutableState<Boolean>,
                ).invoke()
            }
            1 -> {
                val notif = primary as Notification
                // A post notification with a positive comment_id opens that comment directly.
                // Otherwise the Function2 gets first try, with a null ref_type passed as an empty
                // string.
                if (notif.ref_type == "post" && notif.comment_id > 0) {
                    CommentOpener.invoke(notif.ref_id, notif.comment_id)
                } else if (!((secondary as Function2<Any?, Any?, Any?>).invoke(notif.ref_type ?: "", notif.ref_id) as Boolean)) {
                    // Reached only when the Function2 returned false; it then falls back to the
                    // sender's id, and does nothing if there is no sender.
                    val fromUser = notif.from
                    if (fromUser != null) {
                        (state as Function1<Any?, Unit>).invoke(fromUser.id)
                    }
                }
            }
            2 -> {
                val gpx = primary as GridPost
                // A locked post only raises the flag and never opens.
                if (gpx.locked) {
                    (state as MutableState<Any?>).value = true
                } else {
                    (secondary as Function1<Any?, Unit>).invoke(gpx.id)
                }
            }
            // Stores the picked code, then sets the second state to false.
            3 -> {
                (state as MutableState<Any?>).value = (primary as CountryRow).code
                (secondary as MutableState<Any?>).value = false
            }
            4 -> {
                FollowAction(
                    primary as CoroutineScope,
                        secondary as Visitor,
                        state as MutableState<Boolean>,
                ).invoke()
            }
            5 -> {
                val qeeper = secondary as Qeeper
                // Read before the list is replaced, so the request sent below still refers to the
                // pre-toggle state.
                val wasFollowing = qeeper.following
                val qeeperList = state as MutableState<Any?>
                val listValue = qeeperList.value as List<Qeeper>?
                // Flip the follow flag in the shown list before the request is sent.
                val newValue = listValue?.let { list: List<Qeeper> ->
                    list.map { item: Qeeper ->
                        if (item.id == qeeper.id) {
                            item.copy(following = !wasFollowing)
                        } else {
                            item
                        }
                    }
                }
                // A null list stays null; only items with the same id are flipped.
                qeeperList.value = newValue
                FollowAction(
                    primary as CoroutineScope,
                        qeeper,
                        mutableStateOf(wasFollowing),
                ).invoke()
            }
            else -> {
                (state as MutableState<Any?>).value = false
                (primary as Function1<Any?, Unit>).invoke((secondary as StoryViewRow).id)
            }
        }
        return Unit
    }
}
