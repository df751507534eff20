package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui2.DmThreadScreen
import app.ui2.Inbox
import app.ui2.PostComposer
import app.ui2.PostDetail
import app.ui2.SavedPostsGrid
import app.ui2.SearchPage
import app.ui2.StoriesViewer
import app.ui2.TagOrPlaceFeed
import app.ui2.UserPostsFeed

// The social and messaging screens of the navigation graph, called by app.ui.ComposableRoute
// with the route's callbacks, then its Composer and changed flags (and a default mask where the
// route passes one). Each runs its composable body with the caller's Composer.

@Suppress("UNCHECKED_CAST")
private fun runScreen(composer: Composer, body: @Composable () -> Unit) {
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** Route "posts/{uid}/{start}": [uid]'s posts as a feed, opened at the [start]th (the grid cell tapped). */
fun showProfile(uid: Int, start: Int, onOpenUser: (Any?) -> Unit, onOpenPost: (Any?) -> Unit, composer: Composer, changed: Int) =
    runScreen(composer) { UserPostsFeed(uid, start, onOpenUser, onOpenPost) }

/** Route "saved": the posts I saved; a tap opens the post (id). */
fun savedPostsList(onOpenPost: (Any?) -> Unit, composer: Composer, changed: Int) =
    runScreen(composer) { SavedPostsGrid(onOpenPost) }

/** Routes "tag/{tag}" and "place/{name}": the posts of one hashtag or one place; exactly one is set. */
fun PostFeed(tag: String?, place: String?, onOpenUser: (Any?) -> Unit, onOpenPost: (Any?) -> Unit, composer: Composer, changed: Int, defaults: Int) =
    runScreen(composer) { TagOrPlaceFeed(tag, place, onOpenUser, onOpenPost) }

/** Route "post/{id}?c={c}": a post with its comments; [commentId] (c) is shown first when set. */
fun PostDetailScreen(postId: Int, onOpenUser: (Any?) -> Unit, commentId: Int, composer: Composer, changed: Int) =
    runScreen(composer) { PostDetail(postId, onOpenUser, commentId) }

/** Route "story/{uid}": [uid]'s stories one after another; [onClose] after the last. */
fun StoriesOverlay(uid: Int, onOpenUser: (Any?) -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) =
    runScreen(composer) { StoriesViewer(uid, onOpenUser, onClose) }

/** Routes "new/story" ([story] true) and "new/post": [onDone] gets the new story's or post's id. */
fun PostComposerScreen(story: Boolean, onDone: (Any?) -> Unit, composer: Composer, changed: Int) =
    runScreen(composer) { PostComposer(story, onDone) }

/** Route "chat/{uid}": the DM thread with [uid]. */
fun ThreadScreen(uid: Int, onOpenUser: (Any?) -> Unit, onOpenRoom: (Any?) -> Unit, onBack: () -> Unit, composer: Composer, changed: Int) =
    runScreen(composer) { DmThreadScreen(uid, onOpenUser, onOpenRoom, onBack) }

/** Routes "search" and "search/{q}": people, rooms and posts; taps pass the id. */
fun SearchScreen(onOpenUser: (Any?) -> Unit, onOpenRoom: (Any?) -> Unit, onOpenPost: (Any?) -> Unit, query: String?, composer: Composer, changed: Int, defaults: Int) =
    runScreen(composer) { SearchPage(onOpenUser, onOpenRoom, onOpenPost, query) }

/** Route "messages": the inbox; a tap opens the thread (peer id), [onSearch] the search. */
fun InboxScreen(onOpenThread: (Any?) -> Unit, onSearch: () -> Unit, composer: Composer, changed: Int) =
    runScreen(composer) { Inbox(onOpenThread, onSearch) }
