package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.StageState
import kotlin.coroutines.Continuation

/**
 * The launch block Java callers (UriPickerCallback kind 1, the "Stage profile on" switch) start for
 * [toggleFlag]: turns the stage profile [enabled] or off and puts the reply into the stage screen's
 * (profile, name, bio). The trailing completion is the compiled lambda's null.
 */
class ToggleAndUploadCoroutine(
    private val enabled: Boolean,
    private val profile: MutableState<StageState?>,
    private val name: MutableState<String>,
    private val bio: MutableState<String>,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(receiver: Any?) = toggleFlag(enabled, profile, name, bio, context)
}
