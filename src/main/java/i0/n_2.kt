package i0

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stands for the paging actions of compose-foundation's pager semantics (Pager's pagerSemantics:
 * PageUp/PageLeft page backward, PageDown/PageRight page forward), as app.profile.SubscriptionLambda
 * kind 1 sets them: kinds 0 and 2 go back a page, 1 and 3 forward. An action that can't scroll
 * reports false; otherwise the page change is animated in [scope] and the action reports true.
 */
class n_2(private val state: PagerState, private val scope: CoroutineScope, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        val forward = kind == 1 || kind == 3
        if (forward && !state.canScrollForward) return false
        if (!forward && !state.canScrollBackward) return false
        scope.launch {
            val target = state.currentPage + if (forward) 1 else -1
            if (target in 0 until state.pageCount) state.animateScrollToPage(target)
        }
        return true
    }
}
