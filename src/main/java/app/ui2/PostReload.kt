package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Reloads post [postId] with its comments (social.php?a=post, LoadThreadCoroutine mode 1) after an
 * action on it (a comment posted or pinned, a retry): the reply goes to [detail], comments_more to
 * [more], a failure's message to [error]; [list] is the screen's extra list, emptied.
 */
@Suppress("UNCHECKED_CAST")
fun launchRefresh(scope: CoroutineScope, postId: Int, list: SnapshotStateList<*>, detail: MutableState<*>, more: MutableState<*>, error: MutableState<*>): Job =
    scope.launch {
        LoadThreadCoroutine(1, postId, list as SnapshotStateList<Any?>, detail as MutableState<Any?>, more as MutableState<Boolean?>, error as MutableState<String?>).run(this)
    }
