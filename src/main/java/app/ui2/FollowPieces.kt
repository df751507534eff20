package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import app.api.ApiClient
import com.talvovia.app2.data.FollowUser
import com.talvovia.app2.data.ModelsKt.relLabel
import com.talvovia.app2.data.Qeeper
import com.talvovia.app2.data.Visitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The follow control of the people rows (UserRowContent: followers/following and visitors; ActionTask2's
// follow kinds, with the qeepers' cards).

/**
 * A tap on a row's follow pill or button: asks to follow [user] (a FollowUser, Visitor or Qeeper) when
 * [following] is off and to unfollow when it is on (me.php?a=follow); [following] shows the new
 * state at once and takes the server's answer when it comes (it goes back on a failure).
 */
class FollowAction(private val scope: CoroutineScope, private val user: Any, private val following: MutableState<Boolean>) {
    operator fun invoke() {
        val id = when (user) {
            is FollowUser -> user.id
            is Visitor -> user.id
            is Qeeper -> user.id
            else -> return
        }
        val was = following.value
        following.value = !was
        scope.launch {
            ApiClient.followUser(id, if (was) 0 else 1)
                .onSuccess { r -> following.value = if (r.ok) r.following || r.requested else was }
                .onFailure { following.value = was }
        }
    }
}

/** The label of a visitor's follow button: "Friends", "Following", "Follow back" or "Follow". */
@Composable
fun FollowButtonLabel(visitor: Visitor, following: MutableState<Boolean>) {
    Text(relLabel(following.value, visitor.follows_me), fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelMedium)
}
