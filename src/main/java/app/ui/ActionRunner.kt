package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 of app.ui.ActionRunner (the onboarding's Save, into SaveProfileJob); modes 1-3 and their
// constructors are in src/pending/java/app/ui/ActionRunner.kt (a DM thread's action, no caller in the build;
// the zoo's ActionCoroutine and StageActionCoroutine, pending or declared nowhere).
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
     * Mode 0 constructor. onResult is kept in extra and later handed to SaveProfileJob.
     */
    constructor(
        scope: CoroutineScope,
        flagState: MutableState<Any?>,
        valueState: MutableState<Any?>,
        firstShared: MutableState<Any?>,
        secondShared: MutableState<Any?>,
        thirdShared: MutableState<Any?>,
        onResult: Function1<*, *>,
        payload: MutableState<Any?>,
        attachment: MutableState<Any?>
    ) : this(0, scope, flagState, valueState, firstShared, secondShared, thirdShared, payload, attachment, onResult)

    /**
     * A slot holding the wrong type only fails here, with a ClassCastException on click, not at
     * construction.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                val scope = subject as CoroutineScope
                val onResult = extra as Function1<*, *>
                // Both states are written before launch, so the busy flag and the cleared value
                // are set before the job starts.
                flagState.value = true
                valueState.value = null
                scope.launch {
                    saveProfile(
                        firstShared as MutableState<String>, secondShared as MutableState<String>, thirdShared as MutableState<String>, onResult as (com.talvovia.app2.data.Me) -> Unit,
                        payload as MutableState<String>, attachment as MutableState<ByteArray?>, valueState as MutableState<String?>, flagState as MutableState<Boolean>
                    )
                }
            }
            else -> throw IllegalArgumentException("ActionRunner mode $mode")
        }
    }
}
