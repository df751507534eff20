/*
 * Handles a click in one of three ways, picked by mode. Mode 1 clears flagState, then either
 * stores a DM thread in valueState for "mute" or launches a thread action coroutine. Mode 2 clears
 * flagState, sets valueState true through WalletScreens, and launches the card action coroutine.
 * Every other mode, including the 3 set by the nine-state constructor, sets flagState true through
 * WalletScreens, clears valueState, and launches the stage coroutine. The untyped slots are cast
 * back per mode.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.actions.ActionCoroutine
import app.ui2.StageActionCoroutine
import app.ui2.ThreadActionCoroutine
import app.ui2.WalletScreens
import com.talvovia.app2.data.DmThread
import com.talvovia.app2.data.ZooCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The rest of app.ui.ActionRunner: its mode 0 (the onboarding's Save, into SaveProfileJob) and that mode's
// constructor are in the build (src/main/java/app/ui/ActionRunner.kt); mode 1 (a DM thread's action) has no
// caller in the build, mode 2 waits on the zoo's
// ActionCoroutine (app/actions, a drag-gesture body in kind 0), mode 3 on StageActionCoroutine (declared nowhere).
// Click handler shared by several screens. `mode` picks the action; the untyped
// slots (subject, payload, attachment, extra) hold different values per mode.
@Suppress("UNCHECKED_CAST")
internal class ActionRunner private constructor(
    private val mode: Int,
    private val subject: Any?,
    private val flagState: MutableState<Any?>,
    private val valueState: MutableState<Any?>,
    private val firstShared: MutableState<Any?>,
    private val secondShared: MutableState<Any?>,
    private val thirdShared: MutableState<Any?>,
    private val payload: Any?,
    private val attachment: Any?,
    private val extra: Any?
) : () -> Unit {

    /**
     * Builds mode 3; payload, attachment and extra are states here, passed on unchanged to the
     * stage coroutine.
     */
    constructor(
        scope: CoroutineScope,
        flagState: MutableState<Any?>,
        valueState: MutableState<Any?>,
        firstShared: MutableState<Any?>,
        secondShared: MutableState<Any?>,
        thirdShared: MutableState<Any?>,
        payload: MutableState<Any?>,
        attachment: MutableState<Any?>,
        extra: MutableState<Any?>
    ) : this(3, scope, flagState, valueState, firstShared, secondShared, thirdShared, payload, attachment, extra)

    /**
     * The caller picks the mode, and context always lands in extra, which modes 1 and 2 cast to
     * Context. For mode 1, subject is the action string, payload the thread and attachment the
     * scope; for mode 2, subject is the card, payload the scope and attachment the done callback.
     */
    constructor(
        subject: Any?,
        payload: Any?,
        flagState: MutableState<Any?>,
        valueState: MutableState<Any?>,
        attachment: Any?,
        context: Context,
        firstShared: MutableState<Any?>,
        secondShared: MutableState<Any?>,
        thirdShared: MutableState<Any?>,
        mode: Int
    ) : this(mode, subject, flagState, valueState, firstShared, secondShared, thirdShared, payload, attachment, context)

    override fun invoke() {
        when (mode) {
            1 -> {
                val action = subject as String
                val thread = payload as DmThread
                val scope = attachment as CoroutineScope
                val context = extra as Context
                // flagState is cleared before either path runs.
                flagState.value = null
                // "mute" only stores the thread; no coroutine is started.
                if (action == "mute") {
                    valueState.value = thread
                } else {
                    scope.launch {
                        // Invoked inside the launched block, with that block's own scope as the
                        // argument and kind 0.
                        ThreadActionCoroutine(
                            thread, action, 0, context, scope,
                            firstShared, secondShared, thirdShared, null
                        ).invoke(this)
                    }
                }
            }
            2 -> {
                val card = subject as ZooCard
                val scope = payload as CoroutineScope
                val onDone = attachment as () -> Unit
                val context = extra as Context
                flagState.value = null
                // valueState is set true before the coroutine starts, so it is already set during
                // the work.
                WalletScreens.setFlagState(valueState as MutableState<Boolean>, true)
                scope.launch {
                    // Run with kind 1, after the state changes above.
                    ActionCoroutine(
                        card, onDone, valueState, context, scope,
                        firstShared, secondShared, thirdShared, 1
                    ).run()
                }
            }
            else -> {
                val scope = subject as CoroutineScope
                // flagState goes true and valueState is cleared before the launch, on the click
                // itself.
                WalletScreens.setFlag(flagState as MutableState<Boolean>, true)
                valueState.value = null
                scope.launch {
                    StageActionCoroutine(
                        firstShared, secondShared, thirdShared, payload, flagState,
                        attachment, valueState, scope, extra, 2
                    ).run()
                }
            }
        }
    }
}
