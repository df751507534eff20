/*
 * Wraps a fixed set of verification-screen states and callbacks as a no-argument function, so each
 * call runs submitVerificationCode with exactly the values captured at construction.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.Me
import kotlinx.coroutines.CoroutineScope

/**
 * busy and verified are plain Booleans taken in when the object is built, so later changes to
 * their source are not seen by invoke; the other fields are state holders read when the call runs.
 */
class ConfirmAction(val phoneState: MutableState<String?>, val codeState: MutableState<String>, val errorState: MutableState<String?>, val scope: CoroutineScope, val busy: Boolean, val channelState: MutableState<Boolean>, val verified: Boolean, val tokenState: MutableState<String?>, val context: Context, val stepState: MutableState<String>, val onDone: () -> Unit, val onFail: (Me) -> Unit, val resendState: MutableState<Boolean>, val attemptCount: MutableIntState, val statusState: MutableState<Boolean>) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        submitVerificationCode(
            phoneState,
            codeState,
            errorState,
            scope,
            busy,
            channelState,
            verified,
            tokenState,
            context,
            stepState,
            onDone,
            onFail,
            resendState,
            attemptCount,
            statusState
        )
    }

}
