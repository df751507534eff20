package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.UserCard
import app.api.ApiClient

/** Accept or decline one follow request and show the updated list */
suspend fun FollowRequestAction(action: String, requestUser: UserCard, requestsPending: MutableState<List<UserCard>>) {
    // On failure the shown list stays as it was.
    ApiClient.getFollowRequests(requestUser.id, action).onSuccess { requestsPending.value = it.requests }
}
