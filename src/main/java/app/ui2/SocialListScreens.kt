package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import com.talvovia.app2.data.Insights
import com.talvovia.app2.data.LeaderboardResponse
import com.talvovia.app2.data.Notification
import com.talvovia.app2.data.Person
import com.talvovia.app2.data.Qeeper
import com.talvovia.app2.data.SearchResponse
import com.talvovia.app2.data.SearchRoom
import com.talvovia.app2.data.SearchUser
import com.talvovia.app2.data.Visitor
import kotlinx.coroutines.launch

/** A centred spinner for a list still loading. */
@Composable
private fun Loading() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** One person: avatar, name, a detail line, and an optional follow button (me.php?a=follow). */
@Composable
private fun PersonLine(id: Int, name: String, username: String, avatar: String?, detail: String, following: Boolean?, onOpen: (Int) -> Unit) {
    val scope = rememberCoroutineScope()
    var follows by remember(id, following) { mutableStateOf(following) }
    Row(Modifier.fillMaxWidth().clickable { onOpen(id) }.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        WalletScreens.showAvatar(avatar, name.ifBlank { username }, 44.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(name.ifBlank { username }, fontWeight = FontWeight.SemiBold)
            Text(detail.ifBlank { "@$username" }, color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
        }
        follows?.let { on ->
            TextButton(onClick = { scope.launch { ApiClient.followUser(id, null).onSuccess { follows = it.following } } }) {
                Text(if (on) "Following" else "Follow")
            }
        }
    }
}

/**
 * Search (social.php?a=search, debounced by DataLoadJob's search branch): people, rooms and posts
 * that match [initial] or what is typed. A tap opens the user, room or post by id.
 */
@Composable
fun SearchPage(onOpenUser: (Any?) -> Unit, onOpenRoom: (Any?) -> Unit, onOpenPost: (Any?) -> Unit, initial: String?) {
    val query = remember { mutableStateOf<Any?>(initial.orEmpty()) }
    val result = remember { mutableStateOf<Any?>(null) }
    val searching = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(query.value) { DataLoadJob(-1, query, result, searching).run() }
    Column(Modifier.fillMaxSize()) {
        OutlinedTextField(query.value as String, { query.value = it }, Modifier.fillMaxWidth().padding(12.dp),
            placeholder = { Text("Search people, rooms, posts") }, leadingIcon = { Icon(Icons.Filled.Search, null) }, singleLine = true)
        val r = result.value as? SearchResponse
        when {
            searching.value == true && r == null -> Loading()
            r == null -> EmptyState("Search", "Type at least one letter", Icons.Filled.Search)
            r.users.isEmpty() && r.rooms.isEmpty() && r.posts.isEmpty() -> EmptyState("Nothing found", "Try another word", Icons.Filled.Search)
            else -> LazyColumn(Modifier.fillMaxSize()) {
                if (r.users.isNotEmpty()) item { SectionTitle("People", Modifier.padding(horizontal = 16.dp)) }
                SearchResultsList(r, { SearchUserCallback(onOpenUser, it as SearchUser, 0)() }, 0).invoke(this)
                if (r.rooms.isNotEmpty()) item { SectionTitle("Rooms", Modifier.padding(horizontal = 16.dp)) }
                SearchResultsList(r, { onOpenRoom((it as SearchRoom).id) }, 1).invoke(this)
                if (r.posts.isNotEmpty()) item { SectionTitle("Posts", Modifier.padding(horizontal = 16.dp)) }
                items(r.posts, key = { "p" + it.id }) { p ->
                    Text(p.caption.ifBlank { "Post #${p.id}" }, Modifier.fillMaxWidth().clickable { onOpenPost(p.id) }.padding(horizontal = 16.dp, vertical = 10.dp), maxLines = 2)
                }
            }
        }
    }
}

/** What a notification says, from its kind. */
internal fun notificationText(n: Notification): String {
    val who = n.from?.let { it.name.ifBlank { it.username } } ?: "Someone"
    return when (n.ref_type) {
        "follow", "user" -> "$who started following you"
        "follow_request" -> "$who asked to follow you"
        "post", "react" -> if (n.comment_id > 0) "$who commented on your post" else "$who reacted to your post"
        "comment" -> "$who commented on your post"
        "dm", "chat" -> "$who sent you a message"
        "story" -> "$who viewed your story"
        "room" -> "$who is live"
        else -> "$who · ${n.ref_type.orEmpty()}"
    }
}

/**
 * Notifications (NotificationsLoadCoroutine: me.php?a=notifications and the follow-request badge).
 * A tap goes to [onHandle] (ref_type, ref_id) — the deep-link router; what it can't route opens
 * the sender ([onOpenUser]). "Clear" empties the list (me.php?a=notif_clear).
 */
@Composable
fun NotificationsPage(onOpenUser: (Any?) -> Unit, onBack: () -> Unit, onHandle: (Any?, Any?) -> Any?) {
    val items = remember { mutableStateOf<Any?>(null) }
    val requests = remember { mutableIntStateOf(0) }
    val error = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(reload) { NotificationsLoadCoroutine(0, items, requests, error).invoke() }
    Column(Modifier.fillMaxSize()) {
        SocialTopBar("Notifications", onBack) {
            TextButton(onClick = { scope.launch { ApiClient.clearNotifications().onSuccess { items.value = emptyList<Notification>() } } }) { Text("Clear") }
        }
        if (requests.intValue > 0) Text("Follow requests · ${requests.intValue}",
            Modifier.fillMaxWidth().clickable { onHandle("follow_requests", 0) }.padding(16.dp), fontWeight = FontWeight.SemiBold)
        @Suppress("UNCHECKED_CAST") val list = items.value as List<Notification>?
        when {
            list == null && error.value != null -> ErrorMessage(error.value!!) { reload++ }
            list == null -> Loading()
            list.isEmpty() -> EmptyState("All caught up", "New activity shows up here", Icons.Filled.Notifications)
            else -> LazyColumn(Modifier.fillMaxSize()) {
                items(list, key = { it.id }) { n ->
                    Row(Modifier.fillMaxWidth().clickable { ActionTask2(n, onHandle, onOpenUser, 1).invoke() }.padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                        val from = n.from
                        WalletScreens.showAvatar(from?.avatar, from?.name ?: "?", 40.dp)
                        Spacer(Modifier.width(12.dp))
                        Text(notificationText(n), Modifier.weight(1f))
                        from?.last?.let { Text(WalletScreens.timeAgo(it), color = AppColors.secondaryText, style = MaterialTheme.typography.labelSmall) }
                    }
                }
            }
        }
    }
}

/** The leaderboard (biz.php?a=leaderboard&tab via DataLoadJob 2): tabs from the reply, ranked rows. */
@Composable
fun Leaderboard(onOpen: (Any?) -> Unit) {
    val board = remember { mutableStateOf<Any?>(null) }
    val tab = remember { mutableStateOf<Any?>("cards") }
    val error = remember { mutableStateOf<Any?>(null) }
    val tabs = remember { mutableStateOf(emptyList<com.talvovia.app2.data.LbTab>()) }
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(tab.value, reload) { DataLoadJob(2, board, tab, error).run() }
    val r = board.value as? LeaderboardResponse
    LaunchedEffect(r) { if (r != null && r.tabs.isNotEmpty()) tabs.value = r.tabs }
    Column(Modifier.fillMaxSize()) {
        SocialTopBar("Leaderboard", null)
        if (tabs.value.isNotEmpty()) ScrollableTabRow(tabs.value.indexOfFirst { it.k == tab.value }.coerceAtLeast(0)) {
            tabs.value.forEach { t -> Tab(t.k == tab.value, { tab.value = t.k }, text = { Text(t.n.ifBlank { t.k }) }) }
        }
        val unit = tabs.value.firstOrNull { it.k == tab.value }?.unit.orEmpty()
        when {
            r == null && error.value != null -> ErrorMessage(error.value as String) { reload++ }
            r == null -> Loading()
            r.rows.isEmpty() -> EmptyState("No ranking yet", "Check back later", Icons.Filled.EmojiEvents)
            else -> LazyColumn(Modifier.fillMaxSize()) {
                r.my_rank?.let { item { Text("Your rank: #$it", Modifier.padding(16.dp), fontWeight = FontWeight.SemiBold) } }
                itemsIndexed(r.rows, key = { _, row -> row.id }) { i, row ->
                    Row(Modifier.fillMaxWidth().clickable { onOpen(row.id) }.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        PersonRankRow(if (row.rank > 0) row.rank - 1 else i, Person(row.id, row.username, row.name, row.avatar))
                        Spacer(Modifier.width(10.dp))
                        Text(row.name.ifBlank { row.username }, Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                        Text("${row.score} $unit".trim(), color = AppColors.secondaryText)
                    }
                }
            }
        }
    }
}

/** Qeepers (social.php?a=qeepers via DataLoadJob 11): new and online people; a card opens the profile, "Join" a live one's room. */
@Composable
fun Qeepers(onOpenUser: (Any?) -> Unit, onOpenRoom: (Any?) -> Unit) {
    val people = remember { mutableStateOf<Any?>(null) }
    val error = remember { mutableStateOf<Any?>(null) }
    // The tab starts on "new" (the first commit's DefaultValueFactory kind 0).
    @Suppress("UNCHECKED_CAST") val kind = remember { DefaultValueFactory(0).invoke() as androidx.compose.runtime.MutableState<Any?> }
    val scope = rememberCoroutineScope()
    // The list's load for each tab (ChainCoroutine kind 9: DataLoadJob 11).
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(kind.value, reload, block = ChainCoroutine(scope, people, error, kind, null, 9) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    Column(Modifier.fillMaxSize()) {
        SocialTopBar("Qeepers", null)
        val kinds = listOf("new" to "New", "online" to "Online")
        TabRow(kinds.indexOfFirst { it.first == kind.value }.coerceAtLeast(0)) {
            kinds.forEach { (k, label) -> Tab(kind.value == k, { kind.value = k }, text = { Text(label) }) }
        }
        @Suppress("UNCHECKED_CAST") val list = people.value as List<Qeeper>?
        when {
            list == null && error.value != null -> ErrorMessage(error.value as String) { reload++ }
            list == null -> Loading()
            list.isEmpty() -> EmptyState("No one here yet", "Pull in later", Icons.Filled.People)
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // One QeeperItemContent card a person: profile, live room, follow toggle (ActionTask2 kind 5 on this list).
                items(list.size, key = { list[it].id }) { i ->
                    QeeperItemContent(list, onOpenUser, { onOpenRoom("room/$it") }, scope, people).invoke(this, i, currentComposer, 0)
                }
            }
        }
    }
}

/** Who visited my profile (more.php?a=visitors). */
@Composable
fun Visitors(onOpenUser: (Any?) -> Unit) {
    val list = remember { mutableStateOf<List<Visitor>?>(null) }
    val total = remember { mutableStateOf(0) }
    val error = remember { mutableStateOf<String?>(null) }
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(reload) {
        ApiClient.fetchVisitors().onSuccess { list.value = it.visitors; total.value = it.total }.onFailure { error.value = it.message }
    }
    Column(Modifier.fillMaxSize()) {
        SocialTopBar("Visitors", null)
        val l = list.value
        when {
            l == null && error.value != null -> ErrorMessage(error.value!!) { reload++ }
            l == null -> Loading()
            l.isEmpty() -> EmptyState("No visitors yet", "People who open your profile show up here", Icons.Filled.Visibility)
            else -> LazyColumn(Modifier.fillMaxSize()) {
                item { Text("${total.value} visits", Modifier.padding(16.dp), color = AppColors.secondaryText) }
                items(l, key = { it.id }) { v ->
                    val seen = listOfNotNull("${v.visits}×", v.at?.let { WalletScreens.timeAgo(it) }).joinToString(" · ")
                    PersonLine(v.id, v.name, v.username, v.avatar, seen, v.following) { onOpenUser(it) }
                }
            }
        }
    }
}

/**
 * Creator insights (biz.php?a=insights&days via NotificationsLoadCoroutine 1): the overview
 * numbers for 7, 28 or 90 days. [onPosts], [onFollowers] and [onOpen] take routes.
 */
@Composable
fun InsightsPage(onPosts: (Any?) -> Unit, onFollowers: (Any?) -> Unit, onOpen: (Any?) -> Unit) {
    val data = remember { mutableStateOf<Any?>(null) }
    val days = remember { mutableIntStateOf(7) }
    val error = remember { mutableStateOf<String?>(null) }
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(days.intValue, reload) { NotificationsLoadCoroutine(1, data, days, error).invoke() }
    Column(Modifier.fillMaxSize()) {
        SocialTopBar("Insights", null)
        val options = listOf(7, 28, 90)
        TabRow(options.indexOf(days.intValue).coerceAtLeast(0)) {
            options.forEach { d -> Tab(days.intValue == d, { days.intValue = d }, text = { Text("$d days") }) }
        }
        val ins = data.value as? Insights
        when {
            ins == null && error.value != null -> ErrorMessage(error.value!!) { reload++ }
            ins == null -> Loading()
            else -> LazyColumn(Modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(bottom = 16.dp)) {
                val o = ins.overview
                fun delta(d: Int?) = d?.let { if (it >= 0) " (+$it)" else " ($it)" }.orEmpty()
                item {
                    // The overview numbers as tiles (WalletScreens.StatsGrid), two to a row.
                    val tiles = listOf(
                        "Accounts reached" to "${o.reached}", "Accounts engaged" to "${o.engaged}",
                        "Profile views" to "${o.profile_views}${delta(o.profile_views_delta)}", "Story views" to "${o.story_views}",
                        "Reactions" to "${o.reactions}${delta(o.reactions_delta)}", "Comments" to "${o.comments}",
                        "Saves" to "${o.saves}", "Shares" to "${o.shares}",
                    )
                    WalletScreens.StatsGrid(tiles, false, androidx.compose.runtime.currentComposer, 0, 0)
                }
                item {
                    InfoRow(Icons.Filled.People, "Followers", "${o.followers} · ${o.gained} new${delta(o.gained_delta)}", modifier = Modifier.padding(horizontal = 16.dp)) { onFollowers("visitors") }
                    InfoRow(Icons.Filled.BarChart, "Content", "${o.posts} posts · ${o.stories} stories", modifier = Modifier.padding(horizontal = 16.dp)) { onPosts("saved") }
                    InfoRow(Icons.Filled.EmojiEvents, "Leaderboard", "See where you rank", modifier = Modifier.padding(horizontal = 16.dp)) { onOpen("leaderboard") }
                }
            }
        }
    }
}
