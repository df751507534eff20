package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import app.api.getPosts
import coil.compose.AsyncImage
import com.talvovia.app2.data.Comment
import com.talvovia.app2.data.FeedResponse
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.PostDetailResponse
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.SwitchedCallback
import com.talvovia.app2.data.StoryGroupFull
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A screen's top row: optional back arrow, the title, then [actions]. */
@Composable
internal fun SocialTopBar(title: String, onBack: (() -> Unit)?, actions: @Composable () -> Unit = {}) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        if (onBack != null) IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }
        else Spacer(Modifier.width(12.dp))
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        actions()
    }
}

/**
 * One post of a feed: author row (follow button, the post sheet), photo, caption, and the love,
 * comments and save actions (PostActionHandler, PostToggleJob; the menu is the first commit's PostActionsSheet).
 */
@Composable
fun FeedPostCard(post: Post, onOpenUser: (Int) -> Unit, onOpenPost: (Int) -> Unit, onChange: (Post) -> Unit, onRemove: (Post) -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val myId = Session.me.collectAsState().value?.id ?: 0
    var menu by remember { mutableStateOf(false) }
    WalletScreens.QxCard(spacing = 8.dp) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.weight(1f).clickable { onOpenUser(post.user.id) }, verticalAlignment = Alignment.CenterVertically) {
                WalletScreens.showAvatar(post.user.avatar, post.user.name.ifBlank { post.user.username }, 36.dp)
                Spacer(Modifier.width(10.dp))
                Column {
                    Text(post.user.name.ifBlank { post.user.username }, fontWeight = FontWeight.SemiBold)
                    Row {
                        val place = post.location.takeIf { it.isNotBlank() }
                        post.created_at?.let { Text(WalletScreens.timeAgo(it) + if (place != null) " · " else "", color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall) }
                        // The place opens its posts (TagClickHandlers.placeHandler: RouteHandler 1, "place/{name}").
                        if (place != null) Text(place, Modifier.clickable { TagClickHandlers.placeHandler(place) }, color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            if (!post.following && post.user.id != myId) {
                TextButton(onClick = { scope.launch { PostToggleJob(post, onChange, {}, null, 1).invoke(this) } }) { Text("Follow") }
            }
            IconButton(onClick = { menu = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "More") }
            // The first commit's post sheet (WalletScreens.PostActionsSheet): its rows close it, hand back the changed post,
            // open a user (or the insights), and take the card away once the post is gone for me.
            if (menu) WalletScreens.PostActionsSheet(post, { menu = false }, onChange, onOpenUser, { onRemove(post) }, { onRemove(post) })
        }
        // The card's own like cells: the heart (ReactionToggleAction kind 1: the post counts at once, then PostActionHandler
        // asks the server) brings a new post through onChange and resets them; the bookmark is its kind 0. A double tap on the
        // photo likes through ToggleLikeAction kind 0 (never unlikes), which counts first and then asks the server.
        val liked = remember(post) { mutableStateOf(post.my_reaction != null) }
        val likes = remember(post) { mutableIntStateOf(post.reactions) }
        val photo = (post.photo ?: post.photos.firstOrNull())?.let { WalletScreens.resolveUrl(it) }
        if (photo != null) {
            AsyncImage(photo, contentDescription = "Post photo", modifier = Modifier.fillMaxWidth().aspectRatio(1f).pointerInput(post) {
                @Suppress("UNCHECKED_CAST") detectTapGestures(onTap = PostIdClickHandler(onOpenPost, post, 0) as (Offset) -> Unit, onDoubleTap = { ToggleLikeAction(scope, liked, likes, post, 0).invoke() })
            }, contentScale = ContentScale.Crop)
        }
        // A caption's #tag and @name are marked "tag"; a tap on one runs SwitchedCallback 7 (TagClickHandlers: the tag's
        // posts, or the named user's profile).
        if (post.caption.isNotBlank()) {
            val caption = remember(post.caption) { taggedCaption(post.caption) }
            @Suppress("DEPRECATION")
            androidx.compose.foundation.text.ClickableText(caption, style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface)) {
                SwitchedCallback(7, caption, { onOpenUser(post.user.id) }).invoke(it)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = ReactionToggleAction(onChange, post, scope)) {
                val loved = liked.value
                Icon(if (loved) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = if (loved) "Unlove" else "Love", tint = if (loved) AppColors.Red else MaterialTheme.colorScheme.onSurface)
            }
            if (!post.hide_likes) Text("${likes.intValue}")
            IconButton(onClick = { onOpenPost(post.id) }) { Icon(Icons.Filled.ChatBubbleOutline, contentDescription = "Comments") }
            Text("${post.comments}")
            IconButton(onClick = { ShareAction(context, 0).invoke(post) }) { Icon(Icons.Filled.Share, contentDescription = "Share") }
            Spacer(Modifier.weight(1f))
            IconButton(onClick = ReactionToggleAction(scope, post, onChange)) {
                Icon(if (post.saved) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder, contentDescription = if (post.saved) "Unsave" else "Save")
            }
        }
    }
}

/** [caption] with each #tag and @name in the accent colour, marked "tag" with its own text. */
private fun taggedCaption(caption: String) = androidx.compose.ui.text.buildAnnotatedString {
    append(caption)
    Regex("[#@][\\p{L}\\p{N}_]+").findAll(caption).forEach { m ->
        addStyle(androidx.compose.ui.text.SpanStyle(color = AppColors.accent), m.range.first, m.range.last + 1)
        addStringAnnotation("tag", m.value, m.range.first, m.range.last + 1)
    }
}

/**
 * A list of posts with paging at its end; [header] goes first. Shared by home, tag, place and user feeds. [onMore] runs
 * when the spinner at the end shows (the home feed pages from [listState] instead); [onRetry] when the first page failed.
 */
@Composable
internal fun PostList(
    posts: MutableState<List<Any>>,
    error: String?,
    hasMore: Boolean,
    onMore: () -> Unit,
    onOpenUser: (Int) -> Unit,
    onOpenPost: (Int) -> Unit,
    startAt: Int = 0,
    listState: LazyListState = rememberLazyListState(),
    onRetry: () -> Unit = onMore,
    header: (@Composable LazyItemScope.() -> Unit)? = null,
) {
    val list = posts.value.filterIsInstance<Post>()
    // startAt is the post's index in the list (the profile grid's cell: route "posts/{uid}/{start}").
    LaunchedEffect(startAt, list.isNotEmpty()) {
        if (startAt in 1 until list.size) listState.scrollToItem(startAt + if (header != null) 1 else 0)
    }
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        if (header != null) item { header() }
        if (error != null && list.isEmpty()) item { ErrorMessage(error, onRetry) }
        items(list, key = { it.id }) { post ->
            FeedPostCard(post, onOpenUser, onOpenPost,
                onChange = { changed -> posts.value = posts.value.map { if ((it as? Post)?.id == changed.id) changed else it } },
                onRemove = { gone -> posts.value = posts.value.filter { (it as? Post)?.id != gone.id } })
        }
        if (hasMore) item {
            LaunchedEffect(list.size) { onMore() }
            Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(Modifier.size(24.dp)) }
        }
    }
}

/**
 * The home tab: search, messages and notifications buttons, the story strip (your story first),
 * buttons for a new post or story, then the feed (FeedLoader pages home.php?a=feed).
 * [onOpen] takes a route; [onOpenUser] a user id.
 */
@Composable
fun HomeFeed(onOpen: (Any?) -> Unit, onOpenUser: (Any?) -> Unit) {
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    val cursor = remember { mutableStateOf<Int?>(null) }
    val response = remember { mutableStateOf<FeedResponse?>(null) }
    val posts = remember { mutableStateOf<List<Any>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val load: (Boolean) -> Unit = { refresh ->
        if (!busy.value) {
            busy.value = true
            scope.launch { FeedLoader(refresh, loading, cursor, response, posts, error, busy).load() }
        }
    }
    // Live rooms for the strip under the stories (loadFeed: rooms.php?a=list and the shows).
    val roomsLoading = remember { mutableStateOf(false) }
    val rooms = remember { mutableStateOf(ArrayList<Any?>()) }
    val roomsError = remember { mutableStateOf<String?>(null) }
    // Posts to discover (social.php?a=discover), shown as a sideways strip by DiscoverItems.
    val discover = remember { mutableStateOf<com.talvovia.app2.data.DiscoverResponse?>(null) }
    // The first page, while no feed is held (FeedRefreshCoroutine: WalletScreens.toggleAndNotify, a refresh).
    LaunchedEffect(Unit, block = FeedRefreshCoroutine(response, scope, loading, cursor, posts, error, busy, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    // The next page near the end of the list (SendWhenReadyCoroutine: WalletScreens.toggleAndNotify, not a refresh):
    // ready while the last post or the spinner under it shows and no page failed; busy is its "sent" flag, so it
    // runs again once a page is in.
    val listState = rememberLazyListState()
    val nearEnd = remember {
        derivedStateOf { error.value == null && (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) >= listState.layoutInfo.totalItemsCount - 2 }
    }
    LaunchedEffect(nearEnd.value, busy.value, block = SendWhenReadyCoroutine(nearEnd, cursor, busy, posts, scope, loading, response, error, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    LaunchedEffect(Unit) { ApiClient.fetchDiscover().onSuccess { discover.value = it } }
    LaunchedEffect(Unit) {
        loadFeed(roomsLoading, mutableStateOf("live"), mutableStateOf("live"), mutableStateOf(""), mutableStateOf(""), rooms,
            mutableStateOf(ArrayList()), roomsError, mutableStateOf(ArrayList()))
    }
    Column(Modifier.fillMaxSize()) {
        SocialTopBar("Home", null) {
            IconButton(onClick = { onOpen("search") }) { Icon(Icons.Filled.Search, contentDescription = "Search") }
            IconButton(onClick = { onOpen("notifications") }) { Icon(Icons.Filled.Notifications, contentDescription = "Notifications") }
            IconButton(onClick = { onOpen("messages") }) { Icon(Icons.Filled.Send, contentDescription = "Messages") }
        }
        if (response.value == null && error.value == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else {
            PostList(posts, error.value, cursor.value != null, {}, { onOpenUser(it) }, { onOpen("post/$it") }, listState = listState, onRetry = { load(true) }) {
                Column {
                    LazyRow(contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        item {
                            Column(Modifier.clickable { onOpen("new/story") }, horizontalAlignment = Alignment.CenterHorizontally) {
                                Box(Modifier.size(56.dp), contentAlignment = Alignment.Center) { Icon(Icons.Filled.Add, contentDescription = null) }
                                Text("Your story", style = MaterialTheme.typography.labelSmall)
                            }
                        }
                        items(response.value?.stories.orEmpty(), key = { it.user.id }) { group ->
                            Column(Modifier.clickable { onOpen("story/${group.user.id}") }, horizontalAlignment = Alignment.CenterHorizontally) {
                                WalletScreens.showAvatar(group.user.avatar, group.user.name.ifBlank { group.user.username }, 56.dp, ring = if (group.seen) AppColors.secondaryText else AppColors.Red)
                                Text(group.user.name.ifBlank { group.user.username }, style = MaterialTheme.typography.labelSmall, maxLines = 1)
                            }
                        }
                    }
                    val live = rooms.value.filterIsInstance<com.talvovia.app2.data.Room>()
                    if (live.isNotEmpty()) {
                        SectionTitle("Live now", Modifier.padding(horizontal = 16.dp))
                        LazyRow(contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            items(live, key = { it.id }) { room ->
                                Column(Modifier.width(88.dp).clickable { onOpen("room/${room.id}") }, horizontalAlignment = Alignment.CenterHorizontally) {
                                    WalletScreens.showAvatar(room.host.avatar, room.host.name.ifBlank { room.host.username }, 56.dp, ring = AppColors.Green)
                                    Text(room.name, style = MaterialTheme.typography.labelSmall, maxLines = 1)
                                }
                            }
                        }
                    }
                    discover.value?.takeIf { it.posts.isNotEmpty() }?.let { d ->
                        SectionTitle("Discover", Modifier.padding(horizontal = 16.dp))
                        DiscoverItems(d, { onOpen("post/${it.id}") }, 0).invoke(this@PostList)
                    }
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = { onOpen("new/post") }) { Text("New post") }
                        TextButton(onClick = { load(true) }) { Text(if (loading.value) "Refreshing…" else "Refresh") }
                    }
                    if (posts.value.isEmpty()) EmptyState("No posts yet", "Follow people or share your first post", Icons.Filled.PhotoLibrary)
                }
            }
        }
    }
}

/** The posts of one hashtag ([tag]) or one place ([place]), newest first (home.php?a=feed&tag / &place). */
@Composable
fun TagOrPlaceFeed(tag: String?, place: String?, onOpenUser: (Any?) -> Unit, onOpenPost: (Any?) -> Unit) {
    val posts = remember { mutableStateOf<List<Any>>(emptyList()) }
    val next = remember { mutableStateOf<Int?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val loaded = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val load: () -> Unit = {
        scope.launch {
            ApiClient.getPosts(before = next.value, tag = tag.orEmpty(), place = place.orEmpty())
                .onSuccess { r -> posts.value = posts.value + r.posts; next.value = r.next_before; error.value = null }
                .onFailure { error.value = it.message; next.value = null }
            loaded.value = true
        }
    }
    LaunchedEffect(tag, place) { load() }
    Column(Modifier.fillMaxSize()) {
        SocialTopBar(if (tag != null) (if (tag.startsWith("#")) tag else "#$tag") else place.orEmpty(), null)
        PostList(posts, error.value, next.value != null, load, { onOpenUser(it) }, { onOpenPost(it) }) {
            if (loaded.value && posts.value.isEmpty() && error.value == null) EmptyState("No posts", "Nothing has been posted here yet", Icons.Filled.PhotoLibrary)
        }
    }
}

/** One user's posts as a feed, opened at the [start]th post, the cell tapped in their grid (home.php?a=user_posts). */
@Composable
fun UserPostsFeed(uid: Int, start: Int, onOpenUser: (Any?) -> Unit, onOpenPost: (Any?) -> Unit) {
    val posts = remember { mutableStateOf<List<Any>>(emptyList()) }
    val next = remember { mutableStateOf<Int?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val load: () -> Unit = {
        scope.launch {
            ApiClient.getUserPosts(uid, next.value)
                .onSuccess { r -> posts.value = posts.value + r.posts; next.value = r.next_before; error.value = null }
                .onFailure { error.value = it.message; next.value = null }
        }
    }
    LaunchedEffect(uid) { load() }
    Column(Modifier.fillMaxSize()) {
        SocialTopBar("Posts", null)
        PostList(posts, error.value, next.value != null, load, { onOpenUser(it) }, { onOpenPost(it) }, startAt = start)
    }
}

/** The posts I saved, as a grid of thumbs (home.php?a=saved); a tap opens the post. */
@Composable
fun SavedPostsGrid(onOpenPost: (Any?) -> Unit) {
    val items = remember { mutableStateOf<List<Any>?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(reload) { ScreenLoaderRef(this, items, error, 3)() }
    Column(Modifier.fillMaxSize()) {
        SocialTopBar("Saved", null)
        val list = items.value
        when {
            list == null && error.value != null -> ErrorMessage(error.value!!) { error.value = null; reload++ }
            list == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            list.isEmpty() -> EmptyState("Nothing saved", "Posts you save show up here", Icons.Filled.BookmarkBorder)
            else -> {
                val cell = FeedItemContent(0, list, { onOpenPost((it as com.talvovia.app2.data.GridPost).id) }, remember { mutableStateOf("") })
                LazyVerticalGrid(GridCells.Fixed(3)) {
                    items(list.size) { i -> with(cell) { GridItem(i) } }
                }
            }
        }
    }
}

/**
 * A post with its comments (LoadThreadCoroutine mode 1 loads social.php?a=post); a field at the
 * end posts a comment (home.php?a=comment) and reloads. [highlight] is a comment id to show first.
 */
@Composable
fun PostDetail(postId: Int, onOpenUser: (Any?) -> Unit, highlight: Int) {
    val detail = remember { mutableStateOf<Any?>(null) }
    val more = remember { mutableStateOf<Boolean?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val unused = remember { androidx.compose.runtime.mutableStateListOf<Any?>() }
    val scope = rememberCoroutineScope()
    val textState = remember { mutableStateOf("") }
    var text by textState
    // The comment being answered (none: a top-level comment) and the send in flight (CommentPostJob).
    val replyTo = remember { mutableStateOf<Comment?>(null) }
    val posting = remember { mutableStateOf(false) }
    val context = androidx.compose.ui.platform.LocalContext.current
    var reload by remember { mutableStateOf(0) }
    // Comments whose like was toggled here (CallbackHandler 2 shows the change at once, then asks the server).
    val liked = remember { mutableStateOf(mapOf<Int, Comment>()) }
    LaunchedEffect(postId, reload) { liked.value = emptyMap(); LoadThreadCoroutine(1, postId, unused, detail, more, error).run(this) }
    val d = detail.value as? PostDetailResponse
    Column(Modifier.fillMaxSize()) {
        SocialTopBar("Post", null)
        val post = d?.post
        when {
            // Retry: LoadAction's post mode reloads the post and its comments (launchRefresh).
            post == null && error.value != null -> ErrorMessage(error.value!!, LoadAction(scope, postId, unused, detail, more as MutableState<Any?>, error as MutableState<Any?>))
            post == null -> Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            else -> {
                val shown = remember { mutableStateOf<List<Any>>(emptyList()) }
                LaunchedEffect(post) { shown.value = listOf(post) }
                // The post's comments, then the older pages "Load more comments" added (kept in unused, emptied on reload).
                val comments = (d.comments + unused.filterIsInstance<Comment>()).sortedByDescending { it.id == highlight }
                LazyColumn(Modifier.weight(1f)) {
                    items(shown.value.filterIsInstance<Post>(), key = { it.id }) { p ->
                        FeedPostCard(p, { onOpenUser(it) }, {}, { shown.value = listOf(it) }, { shown.value = emptyList() })
                    }
                    if (comments.isEmpty()) item { Text(if (post.comments_off) "Comments are off" else "No comments yet", Modifier.padding(16.dp), color = AppColors.secondaryText) }
                    items(comments, key = { it.id }) { c ->
                        val shownComment = liked.value[c.id] ?: c
                        CommentLine(shownComment, highlight, onOpenUser) { app.util.CallbackHandler(2, scope, liked).invoke(shownComment) }
                    }
                    // ShowFlowAction case 2: SocialAction case 6 asks for the comments after the oldest unpinned one shown
                    // (social.php?a=post_comments), adds them and stores whether still more wait.
                    if (more.value == true) item {
                        androidx.compose.material3.TextButton(onClick = {
                            ShowFlowAction(scope, postId, ArrayList(d.comments + unused.filterIsInstance<Comment>()), unused, more).invoke()
                        }, Modifier.padding(horizontal = 8.dp)) { Text("Load more comments") }
                    }
                }
                if (!post.comments_off) Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(text, { text = it }, Modifier.weight(1f), placeholder = { Text("Add a comment") })
                    // RrOrderAction's submit (kind 1) sets posting and launches CommentPostJob with the trimmed text: it
                    // posts it (home.php?a=comment), empties the field and reloads the post with its comments
                    // (launchRefresh); a refused comment keeps the text.
                    @Suppress("UNCHECKED_CAST")
                    val send = RrOrderAction(
                        scope, posting as MutableState<Any?>, textState as MutableState<Any?>, post, replyTo as MutableState<Any?>, context,
                        postId, unused, detail, more as MutableState<Any?>, error as MutableState<Any?>,
                    )
                    IconButton(enabled = text.isNotBlank() && posting.value != true, onClick = send) { Icon(Icons.Filled.Send, contentDescription = "Post comment") }
                }
            }
        }
    }
}

@Composable
private fun CommentLine(c: Comment, highlight: Int, onOpenUser: (Any?) -> Unit, onLike: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Box(Modifier.clickable { onOpenUser(c.user.id) }) { WalletScreens.showAvatar(c.user.avatar, c.user.name.ifBlank { c.user.username }, 30.dp) }
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(c.user.name.ifBlank { c.user.username }, fontWeight = if (c.id == highlight) FontWeight.Bold else FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
            Text(c.text)
            c.created_at?.let { Text(WalletScreens.timeAgo(it), color = AppColors.secondaryText, style = MaterialTheme.typography.labelSmall) }
        }
        IconButton(onClick = onLike) {
            Icon(if (c.liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = if (c.liked) "Unlike comment" else "Like comment", Modifier.size(18.dp))
        }
        if (c.likes > 0) Text("${c.likes}", style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * The stories of user [uid] (social.php?a=stories), one after another: a tap shows the next, each
 * shown story is marked seen (social.php?a=story_seen); after the last one [onClose] runs. A drag
 * (the first commit's SwipeGestureHandler, mode 2): right closes, up the next story (closes after
 * the last), down the previous.
 */
@Composable
fun StoriesViewer(uid: Int, onOpenUser: (Any?) -> Unit, onClose: () -> Unit) {
    val group = remember { mutableStateOf<StoryGroupFull?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // The shown story and the seconds it has shown: SwipeGestureHandler's drag moves the one and resets the other.
    val indexState = remember { mutableIntStateOf(0) }
    var index by indexState
    val shownFor = remember { mutableIntStateOf(0) }
    LaunchedEffect(uid) {
        ApiClient.loadStories().onSuccess { r ->
            group.value = r.groups.firstOrNull { it.user.id == uid }
            if (group.value == null) error.value = "No stories"
        }.onFailure { error.value = it.message }
    }
    val g = group.value
    Column(Modifier.fillMaxSize()) {
        if (g == null) {
            SocialTopBar("Stories", onClose)
            error.value?.let { Text(it, Modifier.padding(16.dp)) } ?: Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Column
        }
        val story = g.items.getOrNull(index)
        // Who saw my own story (StoryActionCoroutine kind 1: social.php?a=story_views), listed by FeedList variant 1;
        // the story waits while the list is open.
        val views = remember { mutableStateOf<com.talvovia.app2.data.StoryViewsResponse?>(null) }
        val mine = g.user.id == Session.me.collectAsState().value?.id
        val scope = rememberCoroutineScope()
        LaunchedEffect(story?.id, views.value == null) {
            if (story == null) onClose() else {
                ApiClient.markStorySeen(story.id)
                shownFor.intValue = 0
                if (views.value == null) { while (shownFor.intValue < 6) { delay(1_000); shownFor.intValue++ }; index++ }
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp).clickable { onOpenUser(g.user.id) }, verticalAlignment = Alignment.CenterVertically) {
            WalletScreens.showAvatar(g.user.avatar, g.user.name.ifBlank { g.user.username }, 36.dp)
            Spacer(Modifier.width(10.dp))
            Text(g.user.name.ifBlank { g.user.username }, Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
            Text("${index + 1}/${g.items.size}", color = AppColors.secondaryText)
        }
        @Suppress("UNCHECKED_CAST")
        val drag = remember(g) { SwipeGestureHandler(onClose, ArrayList(g.items), indexState, shownFor) as (PointerInputChange, Offset) -> Unit }
        if (story != null) Box(Modifier.weight(1f).fillMaxWidth().pointerInput(g) { detectDragGestures(onDrag = drag) }.clickable { index++ }, contentAlignment = Alignment.Center) {
            WalletScreens.resolveUrl(story.media)?.let { AsyncImage(it, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit) }
            if (story.caption.isNotBlank()) Text(story.caption, Modifier.align(Alignment.BottomCenter).padding(24.dp), style = MaterialTheme.typography.titleMedium)
        }
        if (story != null && mine) {
            val v = views.value
            TextButton(onClick = { if (v != null) views.value = null else scope.launch { StoryActionCoroutine(true, story, views, 1).invoke(this) } }) {
                Text(if (v == null) "Seen by" else "Seen by ${v.count} · close")
            }
            if (v != null) LazyColumn(Modifier.weight(1f), content = FeedList(1, v.viewers, { onOpenUser((it as com.talvovia.app2.data.StoryViewRow).id) }, remember { mutableStateOf("") }))
        }
    }
}

/**
 * A new post or, when [story], a new story: a photo from the picker, a caption, then
 * social.php?a=post_new / story_new; [onDone] gets the new id. A story needs a photo.
 */
@Composable
fun PostComposer(story: Boolean, onDone: (Any?) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var caption by remember { mutableStateOf("") }
    var location by remember { mutableStateOf("") }
    // The picked photos as scaled JPEGs (PhotoPickerCallback: a post takes up to 10, a story one).
    val photos = remember { mutableStateListOf<ByteArray>() }
    val photo = photos.firstOrNull()
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    val pickMany = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(10)) { uris -> PhotoPickerCallback(photos, context).invoke(uris) }
    val pickOne = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> PhotoPickerCallback(context, photos).invoke(uri) }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(if (story) "New story" else "New post", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        TextButton(onClick = { app.ui.PickImageAction(if (story) pickOne else pickMany, 0).invoke() }) {
            Icon(Icons.Filled.PhotoLibrary, contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text(if (photo == null) "Pick a photo" else if (photos.size > 1) "${photos.size} photos picked · change" else "Photo picked · change")
        }
        OutlinedTextField(caption, { caption = it }, Modifier.fillMaxWidth(), label = { Text("Caption") })
        if (!story) OutlinedTextField(location, { location = it }, Modifier.fillMaxWidth(), label = { Text("Place") }, singleLine = true)
        error?.let { Text(it, color = AppColors.error) }
        val ready = !busy && (if (story) photo != null else photo != null || caption.isNotBlank())
        Button(enabled = ready, onClick = {
            busy = true; error = null
            scope.launch {
                val r = if (story) ApiClient.uploadStory(photo!!, caption.trim(), "public")
                else ApiClient.createPost(ArrayList(photos), caption.trim(), location.trim(), "public", "everyone")
                busy = false
                r.onSuccess { if (it.ok) onDone(it.id) else error = it.error ?: it.message ?: "Could not share" }
                    .onFailure { error = it.message ?: "Could not share" }
            }
        }) { Text(if (busy) "Sharing…" else "Share") }
    }
}
