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
 * The privacy page's state from the server's [state] (account.php?a=privacy_all), one holder per
 * field: the three switches (private account, activity status, peace mode), who may message and
 * call ("everyone" / "following" / "nobody"), the waiting follow requests, the hidden words and the
 * restricted accounts; [loaded] turns true once an answer came.
 */
fun applyPrivacyState(
    isPrivate: MutableState<Boolean>,
    showActivity: MutableState<Boolean>,
    peaceMode: MutableState<Boolean>,
    msgFrom: MutableState<String>,
    callFrom: MutableState<String>,
    followRequests: MutableIntState,
    hiddenWords: MutableState<String>,
    restricted: MutableIntState,
    loaded: MutableState<Boolean>,
    state: PrivacyState,
) {
    isPrivate.value = state.is_private == 1
    showActivity.value = state.show_activity == 1
    peaceMode.value = state.peace_mode == 1
    msgFrom.value = state.msg_from
    callFrom.value = state.call_from
    followRequests.intValue = state.follow_requests
    hiddenWords.value = state.hidden_words
    restricted.intValue = state.restricted
    loaded.value = true
}
