/*
 * Fills a lazy list for a post detail screen in a fixed order: header, media, engagement box,
 * caption when the post caption is not blank, a static item, an empty-comments item when there are
 * no comments, one row per comment, and a load-more row while more comments remain. Media and
 * engagement get the same liked state, like count and coroutine scope, so both read and write one
 * like status. The comment count and the load-more flag are read only when this builder runs.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.PostDetailResponse
import kotlinx.coroutines.CoroutineScope
import lazyutil.IndexedContentType
import shared.ItemContent

class PostDetailListContent(
    private val post: Post,
    private val comments: ArrayList<Any?>,
    private val onEvent: (Any?) -> Unit,
    private val headerState: MutableState<Any?>,
    private val likedState: MutableState<Any?>,
    private val likeCount: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val mediaState: MutableState<Any?>,
    private val detail: PostDetailResponse,
    private val context: Context,
    private val bookmarkState: MutableState<Any?>,
    private val emptyHint: Int,
    private val currentUserId: Int,
    private val replyTarget: MutableState<Any?>,
    private val replyText: MutableState<Any?>,
    private val editTarget: MutableState<Any?>,
    private val hasMoreComments: MutableState<Boolean>,
    private val postId: Int,
    private val loadedComments: SnapshotStateList<Any?>
) : Function1<LazyListScope, Unit> {

    override fun invoke(listScope: LazyListScope) {
        val onEvent = this.onEvent
        val post = this.post
        val header = PostSectionContent(onEvent, post, headerState, 19)
        // Single items have no key, so they are told apart by position; showing or hiding the
        // caption or empty item shifts the positions of the items after it.
        listScope.item(null, null, composableLambdaInstance(-1819289901, true, header))
        val likedState = this.likedState
        val likeCount = this.likeCount
        val coroutineScope = this.coroutineScope
        val media = PostMediaContent(post, likedState, likeCount, coroutineScope, mediaState)
        listScope.item(null, null, composableLambdaInstance(-24820534, true, media))
        val engagement = EngagementBoxContent(likedState, likeCount, coroutineScope, post, detail, context, bookmarkState)
        listScope.item(null, null, composableLambdaInstance(-2030311413, true, engagement))

        // Caption of Post
        if (!post.caption.isBlank()) {
            val caption = ItemContent(25, post, onEvent)
            listScope.item(null, null, composableLambdaInstance(-1636441106, true, caption))
        }
        listScope.item(null, null, PostDetailSingletons.staticItem)
        val comments = this.comments
        // With zero comments the items call below adds no rows, so the empty item is the only
        // thing between the static item and the load-more row.
        if (comments.isEmpty()) {
            val emptyContent = EmptyCommentsContent(post, emptyHint)
            listScope.item(null, null, composableLambdaInstance(-400787675, true, emptyContent))
        }
        val keySelector = ItemKeyLambda(27)
        // comments is a plain ArrayList, so rows added to it later appear only after this builder
        // runs again.
        val size = comments.size
        val key = IndexedKeyLambda(5, keySelector, comments)
        val contentType = IndexedContentType(comments, 19)
        val commentItem = CommentItemContent(comments, currentUserId, onEvent, coroutineScope, replyTarget, replyText, editTarget)
        listScope.items(size, key, contentType, composableLambdaInstance(-632812321, true, commentItem))
        val hasMore = hasMoreComments
        if (hasMore.value) {
            val loadMore = LoadMoreCommentsContent(coroutineScope, postId, comments, loadedComments, hasMore)
            listScope.item(null, null, composableLambdaInstance(1888688742, true, loadMore))
        }
    }
}
