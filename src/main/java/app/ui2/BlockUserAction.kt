package app.ui2

import app.api.ApiClient
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.BlockedUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 clears the block on the user, any other mode the restriction; on success a state update is launched.
class BlockUserAction (val user: BlockedUser, val scope: CoroutineScope, val blockState: MutableState<List<BlockedUser>?>, val mode:Int){

    /**
     * Both calls pass false, so this only lifts a block or restriction. On failure nothing is
     * launched and blockState stays as it was.
     */
    suspend fun run() { if (mode==0) {
        ApiClient.setBlocked(user.id, false).onSuccess {
            // The update runs in its own coroutine, so run() does not wait for it.
            scope.launch {
                StateUpdateAction(blockState, 0).run()
            }
        }
    }else{
        ApiClient.setRestricted(user.id, false).onSuccess {
            scope.launch {
                StateUpdateAction(blockState, 7).run()
            }
        }

    }
    }
}
