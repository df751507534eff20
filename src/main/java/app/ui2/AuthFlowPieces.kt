package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.PrivacyState
import com.talvovia.app2.data.Session

// The two steps AuthFlow.kt hands on: the e-mail change once its code is proven (finishChange) and
// the privacy switches set from what the server saved (applyPrivacyState).

/**
 * Saves the new address [target] with the code's [proof] and the current password [password]
 * (account.php?a=email_change). The answered profile replaces the session's and [onSuccess] runs;
 * a refusal shows its error, drops the proof and goes back to the address step ([stage] "email"),
 * so the next try mails a fresh code.
 */
suspend fun finishChange(
    target: MutableState<String>,
    proof: MutableState<String>,
    password: MutableState<String>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    onSuccess: () -> Unit,
    stage: MutableState<String>,
) {
    val result = ApiClient.changeEmail(target.value.trim(), proof.value, password.value)
    loading.value = false
    val reply = result.getOrNull()
    val user = reply?.user
    if (reply != null && reply.ok && user != null) {
        Session.setMe(user)
        onSuccess()
        return
    }
    error.value = reply?.error ?: errorMessage(result.exceptionOrNull())
    proof.value = ""
    stage.value = "email"
}

/**
 * The privacy switches after a save, from the server's [state] in its field order: public profile
 * (not is_private), activity status, peace mode, messages and calls from anyone but "nobody", and
 * follow requests. [version] and [reloadKey] move on so the rows and the lists beside them redraw;
 * [saving] ends.
 */
fun applyPrivacyState(
    profilePublic: MutableState<Boolean>,
    showActivity: MutableState<Boolean>,
    peaceMode: MutableState<Boolean>,
    allowMessages: MutableState<Boolean>,
    allowCalls: MutableState<Boolean>,
    version: MutableIntState,
    saving: MutableState<Boolean>,
    reloadKey: MutableIntState,
    followRequests: MutableState<Boolean>,
    state: PrivacyState,
) {
    profilePublic.value = state.is_private == 0
    showActivity.value = state.show_activity == 1
    peaceMode.value = state.peace_mode == 1
    allowMessages.value = state.msg_from != "nobody"
    allowCalls.value = state.call_from != "nobody"
    followRequests.value = state.follow_requests == 1
    version.intValue += 1
    reloadKey.intValue += 1
    saving.value = false
}
