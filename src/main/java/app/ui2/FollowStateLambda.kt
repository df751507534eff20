/*
 * Refreshes a follow flag: invoke ignores its scope, copies this object and runs invokeSuspend,
 * which fetches by user.id and stores the response's following value in followState.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import app.api.getPost
import com.talvovia.app2.data.FollowResponse
import com.talvovia.app2.data.SearchUser
import kotlinx.coroutines.CoroutineScope

class FollowStateLambda(
    val user: SearchUser,
    val followState: MutableState<Boolean>,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The launch-block form SearchUserAction builds: a continuation slot before the kind. */
    constructor(user: SearchUser, followState: MutableState<Boolean>, continuation: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(user, followState, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        FollowStateLambda(user, followState, kind).invokeSuspend()
    }

    suspend fun invokeSuspend() {
        // When getOrNull yields null the method returns before writing, so followState keeps its
        // old value.
        val response: FollowResponse = ApiClient.getPost(user.id).getOrNull() ?: return
        followState.value = response.following
    }
}
