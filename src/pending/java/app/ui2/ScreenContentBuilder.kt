/*
 * Three builders fill lazy layouts for a profile grid, an inbox list and a wardrobe list. Each
 * builder holds the data and shared state it gets from its screen. When invoked with a scope, it
 * adds its fixed items first and then one keyed item per entry. The same state holders are passed
 * to every row, so a change made through one row is read by the others.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.DmThread
import com.talvovia.app2.data.GridPost
import com.talvovia.app2.data.InboxResponse
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.ProfileResponse
import com.talvovia.app2.data.WardrobeItem
import com.talvovia.app2.data.WardrobeResponse
import kotlinx.coroutines.CoroutineScope

class ScreenContentBuilder(
    private val s: ProfileResponse,
    private val onNavigate: Function1<String, Unit>,
    private val onFollowChange: Function2<Int, Boolean, Unit>,
    private val selectedPost: MutableState<Int?>,
    private val context: Context,
    private val onRefresh: Function0<Unit>,
    private val scope: CoroutineScope,
    private val onPostClick: Function1<GridPost, Unit>,
) : Function1<LazyGridScope, Unit> {
    override operator fun invoke(p1: LazyGridScope) {
        // Full-width items span maxLineSpan and so fill a whole grid row, while each post cell
        // takes one column.
        p1.item(span = { GridItemSpan(maxLineSpan) }) {
            ProfileHeader(
                profile = s,
                onNavigate = onNavigate,
                onFollowChange = onFollowChange,
                selectedPost = selectedPost,
                context = context,
                onRefresh = onRefresh,
                scope = scope
            )
        }


        // The notice is shown only to a visitor who is not following the private profile. Posts
        // are still added below from s.posts.
        if (s.is_private && !s.is_me && !s.following) {
            p1.item(span = { GridItemSpan(maxLineSpan) }) {
                PrivateProfileNotice()
            }
        }


        if (s.is_me) {
            p1.item(span = { GridItemSpan(maxLineSpan) }) {
                OwnProfileActions(onNavigate)
            }
        }


        // With no posts, this notice is the last item, because items over an empty list adds
        // nothing.
        if (s.posts.isEmpty()) {
            p1.item(span = { GridItemSpan(maxLineSpan) }) {
                EmptyPostsNotice(s)
            }
        }
        val posts = s.posts
        // Posts are keyed by id, so ids must be unique across the list.
        p1.items(
            posts,
            key = { post -> post.id }
        ) { post ->
            PostGridCell(
                post = post,
                onPostClick = onPostClick,
                selectedPost = selectedPost
            )
        }
    }
}

class InboxContentBuilder(
    private val inbox: InboxResponse,
    private val selection: MutableState<Set<Int>>,
    private val onOpenThread: Function1<DmThread, Unit>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val threadsState: MutableState<List<DmThread>>,
    private val busyState: MutableState<Boolean>,
    private val menuState: MutableState<Int?>,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(p1: LazyListScope) {
        val threads = inbox.threads
        // Adds one row per inbox thread, keyed by thread id. The selection, busy and menu state
        // are shared by all rows.
        p1.items(
            threads,
            key = { thread -> thread.id }
        ) { thread ->
            InboxThreadRow(
                thread = thread,
                selection = selection,
                onOpenThread = onOpenThread,
                scope = scope,
                context = context,
                threadsState = threadsState,
                busyState = busyState,
                menuState = menuState
            )
        }
    }
}

/**
 * The tabs row always comes first. The tab state it receives is the same one read below to decide
 * whether to add the frame section.
 */
class WardrobeContentBuilder(
    private val items: List<WardrobeItem>,
    private val tab: MutableState<String>,
    private val wardrobe: WardrobeResponse,
    private val scope: CoroutineScope,
    private val equipped: MutableState<Int?>,
    private val me: Me,
    private val context: Context,
    private val busy: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(p1: LazyListScope) {
        p1.item { WardrobeTabs(tab) }
        // The frame section appears only on the "frames" tab, placed between the tabs and the
        // items.
        if (tab.value == "frames") {
            p1.item { FrameSection(wardrobe, scope, tab, equipped) }
        }
        // Items come from the constructor's list rather than from wardrobe, and they are added on
        // every tab.
        p1.items(
            items,
            key = { item -> item.id }
        ) { item ->
            WardrobeItemRow(
                item = item,
                me = me,
                tab = tab,
                scope = scope,
                context = context,
                equipped = equipped,
                busy = busy
            )
        }
    }
}
