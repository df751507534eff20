/*
 * Shows a radio-style list of audience choices followed by a note whose wording depends on mode.
 * invoke builds the content as a composable lambda and runs it at once with the composer it is
 * given. The radio marks come only from the fixed selectedKey and not from any of the state
 * holders. A tap passes the tapped key and every state holder to a new SendMessageAction and
 * invokes it.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function2

class MessagePrivacySettings(
    private val context: Context,
    private val scope: CoroutineScope,
    private val mode: String,
    private val selectedKey: String,
    private val flagState: MutableIntState,
    private val dataState: MutableIntState,
    private val sessionState: MutableState<String>,
    private val resetState: MutableState<Boolean>,
    private val focusState: MutableState<Boolean>,
    private val source: MutableState<Boolean>,
    private val phone: MutableState<String>,
    private val messageState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>
) : Function2<Composer?, Int?, Unit> {
    override fun invoke(composer: Composer?, changed: Int?) {
        val content: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // Each entry is a (key, title) pair. The whole row is the tap target, and a tap hands
            // its key to SendMessageAction (kind 2) together with every state holder.
            audienceOptions.forEach { (key, title) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // A new action object is built on every tap; its result is not read
                            // here.
                            SendMessageAction(context, scope, mode, key, flagState, dataState, sessionState, resetState, focusState, source, phone, messageState, loadingState, errorState).invoke()
                        }
                        .padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Because onClick is null, the button takes no taps of its own and the Row's
                    // clickable handles them; selected is true only for the entry whose key equals
                    // selectedKey.
                    RadioButton(
                        selected = selectedKey == key,
                        onClick = null,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(title, style = MaterialTheme.typography.bodyLarge)
                }
            }
            // Only mode "msg" gets the message wording; every other value, including unexpected
            // ones, gets the call wording.
            Text(
                text = when (mode) {
                    "msg" -> "People you already chat with can always message you."
                    else -> "People you already chat with can always call you."
                },
                color = AppColors.secondaryText,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = 6.dp),
            )
        }
        }
        // The composer must be non-null, because !! throws NullPointerException otherwise; 0 is
        // passed as the changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer!!, 0)
    }
}
