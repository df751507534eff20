/*
 * Loads one profile through ApiClient.fetchProfile, keyed on the user id and a local reload
 * counter, and shows a skeleton or a retryable error until the first answer arrives. It then draws
 * a three-column grid: a full-width header, an optional posts header, then either a notice or the
 * post tiles. The header's actions depend on whose page it is and whether that person is blocked.
 * Follow and unblock never patch the state held here; each success bumps reload, so the page is
 * refetched and redrawn from the server's answer. ProfileCount renders the tappable counts.
 */
package app.ui2

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import coil.compose.AsyncImage
import com.talvovia.app2.data.ProfileResponse
import kotlinx.coroutines.launch

/**
 * A profile page (me.php?a=profile): picture, name, counts, bio, the actions that fit whose page
 * it is, and the posts grid. [userId] null is the signed-in user's own page ("me"); then the
 * posts header with its email-verify nudge (screens.postsHeaderItem), "Edit profile", the wallet
 * and the menu button (route key "menu": the account menu of app.screens.PrimaryScreen) show. On another
 * user's page: Follow/Following (me.php?a=follow), Message and Block (account.php?a=block).
 * [onRoute] opens a route, [onOpenPost] opens the posts viewer of (user id, index),
 * [onOpenList] the follower/following list of (user id, kind).
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    userId: Int?,
    onRoute: (String) -> Unit,
    onOpenPost: (Int, Int) -> Unit,
    onOpenList: (Int, String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Keyed on userId, so opening another user resets the profile to null and shows the skeleton
    // instead of the previous person's page; reload is unkeyed and simply keeps counting.
    val profileState = remember(userId) { mutableStateOf<ProfileResponse?>(null) }
    var profile by profileState
    // The person sheet (RestrictSheet: restrict / block), opened by "More" on someone else's profile.
    val personSheet = remember(userId) { mutableStateOf(false) }
    var error by remember(userId) { mutableStateOf<String?>(null) }
    var reload by remember { mutableStateOf(0) }
    // Reruns whenever userId or reload changes. An answer counts as loaded when ok is set or a
    // user is present; otherwise the server's error text, or "Could not load", is kept.
    LaunchedEffect(userId, reload) {
        ApiClient.fetchProfile(userId)
            .onSuccess { if (it.ok || it.user != null) { profile = it; error = null } else error = it.error ?: "Could not load" }
            .onFailure { error = it.message ?: "Could not load" }
    }
    val current = profile
    // The error only shows while no profile has loaded yet; after a later failed reload, the last
    // loaded profile stays on screen. A retry leaves error set, so the error view stays up until a
    // load succeeds.
    if (current == null) {
        if (error != null) ErrorMessage(error ?: "", { reload++ })
        else Column(Modifier.padding(16.dp)) { SkeletonCard(Modifier.fillMaxWidth().height(160.dp)) }
        return
    }
    // A loaded answer without a user draws nothing at all.
    val user = current.user ?: return
    // The page counts as the user's own either when no id was given or when the server flags
    // is_me, so opening one's own id from a list also gets the own-page actions.
    val own = userId == null || current.is_me
    // The !own check keeps the restrict/block sheet off the user's own page even if the flag is
    // somehow set.
    if (personSheet.value && !own) {
        // The person sheet CommentViewKt.RestrictOrBlockDialog (the first commit's FormFieldComposable restarts it): RestrictSheet's rows under the
        // person's @name; each row is a ProfileSaveCallback (kind 0 restrict, 1 block) that runs
        // UpdateStateCoroutine with the new value, and the row's tap also closes the sheet.
        @Suppress("UNCHECKED_CAST")
        RestrictOrBlockDialog(
            "@" + user.username, current.restricted, current.blocked, { personSheet.value = false },
            ProfileSaveCallback(scope, current, profileState, 0) as (Boolean) -> Unit,
            ProfileSaveCallback(scope, current, profileState, 1) as (Boolean) -> Unit, androidx.compose.runtime.currentComposer, 0,
        )
    }
    // Every header-like item spans all three columns; only the post tiles take a single cell.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        item(span = { GridItemSpan(3) }) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The avatar gets the VIP colour only when vip is above 0; a blank name falls
                    // back to the username, as in the title line below.
                    WalletScreens.showAvatar(user.avatar, user.name.ifBlank { user.username }, 76.dp, if (user.vip > 0) AppColors.vip else null)
                    Row(Modifier.weight(1f), horizontalArrangement = Arrangement.SpaceEvenly) {
                        // The posts count has an empty click handler; the follower and following
                        // counts build FollowListAction with 0 and 1.
                        ProfileCount(current.counts.posts, "Posts") {}
                        ProfileCount(current.counts.followers, "Followers", FollowListAction(onOpenList, current, 0) as () -> Unit)
                        ProfileCount(current.counts.following, "Following", FollowListAction(onOpenList, current, 1) as () -> Unit)
                    }
                }
                // A verified user's name gets a trailing check mark.
                Text(
                    user.name.ifBlank { user.username } + if (user.verified) " ✔" else "",
                    color = AppColors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium,
                )
                // For username "ana", vip 2 and level 5 this reads "@ana · VIP 2 · Lv 5"; with vip
                // 0 it reads "@ana · Lv 5".
                Text("@" + user.username + (if (user.vip > 0) " · VIP ${user.vip}" else "") + " · Lv ${user.level}",
                    color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
                if (user.bio.isNotBlank()) text(user.bio)
                // Blank parts are dropped before joining, so city "Lisbon" with a blank country
                // shows just "Lisbon".
                if (user.city.isNotBlank() || user.country.isNotBlank()) text(listOf(user.city, user.country).filter { it.isNotBlank() }.joinToString(", "))
                // The first-commit share action: mode 0 shares my own profile, 1 someone else's.
                if (!current.blocked) OutlinedButton(onClick = { ProfileNavigator(context, current, if (own) 0 else 1).invoke() }, Modifier.fillMaxWidth()) { ComposeLambdas.shareProfileButton.invoke(this, androidx.compose.runtime.currentComposer, 0) }
                // The branches are exclusive: own page, a blocked person, or anyone else.
                if (own) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        OutlinedButton(onClick = { onRoute("edit") }, Modifier.weight(1f)) { ComposeLambdas.editProfileButton.invoke(this, androidx.compose.runtime.currentComposer, 0) }
                        OutlinedButton(onClick = { onRoute("wallet") }, Modifier.weight(1f)) { ComposeLambdas.walletButton.invoke(this, androidx.compose.runtime.currentComposer, 0) }
                        androidx.compose.material3.IconButton(onClick = { onRoute("menu") }) { Icon(Icons.Filled.Menu, "Menu") }
                    }
                } else if (current.blocked) {
                    // After a successful unblock the whole profile is refetched, so the blocked
                    // flag and the buttons shown come from the server.
                    PrimaryButton("Unblock") {
                        scope.launch { ApiClient.setBlocked(user.id, false).onSuccess { reload++ }.onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() } }
                    }
                } else {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedButton(onClick = {
                            scope.launch {
                                // Sends 0 while following or while a request is pending, which
                                // undoes either state, and 1 otherwise; for example, requested
                                // true sends 0. The label shows "Requested" or the server's rel
                                // text unchanged.
                                ApiClient.followUser(user.id, if (current.following || current.requested) 0 else 1)
                                    .onSuccess { reload++ }
                                    .onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
                            }
                        }, Modifier.weight(1f)) { Text(if (current.requested) "Requested" else current.rel) }
                        OutlinedButton(onClick = { onRoute("chat/${user.id}") }, Modifier.weight(1f)) { ComposeLambdas.messageButton.invoke(this, androidx.compose.runtime.currentComposer, 0) }
                        OutlinedButton(onClick = { personSheet.value = true }, Modifier.weight(1f)) { Text("More") }
                    }
                    // Shown only when the person is live and the room id is positive.
                    if (current.is_live && current.live_room > 0) PrimaryButton("Watch live") { onRoute("room/${current.live_room}") }
                    CreatorSubscribe(user.id, onRoute)
                }
                // Other people's pages get the "Posts" label here, while the own page gets it from
                // postsHeaderItem below.
                if (!own) WalletScreens.showSectionLabel("Posts")
            }
        }
        // The own page's posts header: the e-mail nudge ("verify_email") and the "Posts" label.
        if (own) item(span = { GridItemSpan(3) }, content = screens.postsHeaderItem(onRoute))
        // A pending follow request does not unlock a private account; only following does.
        if (current.is_private && !own && !current.following) {
            // The first commit's private-account notice (ComposeLambdas / ZooComposableLambdas 28).
            item(span = { GridItemSpan(3) }) { ComposeLambdas.privateAccountItem.invoke(this, androidx.compose.runtime.currentComposer, 0) }
        } else if (current.posts.isEmpty()) {
            item(span = { GridItemSpan(3) }) { EmptyState("No posts yet", if (own) "Share a photo with your followers" else "Nothing shared yet") }
        } else {
            // A tap opens the viewer at this tile's index within current.posts. A tile without a
            // thumbnail keeps only its background colour, and locked posts get a centred lock icon
            // on top.
            itemsIndexed(current.posts) { index, post ->
                Box(Modifier.aspectRatio(1f).background(AppColors.surfaceVariant).clickable { onOpenPost(user.id, index) }) {
                    if (post.thumb != null) {
                        AsyncImage(WalletScreens.resolveUrl(post.thumb), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    }
                    if (post.locked) Icon(Icons.Outlined.Lock, null, Modifier.align(Alignment.Center), tint = AppColors.textMuted)
                }
            }
        }
    }
}

/** A count with its label under it; a tap runs [onClick]. */
@Composable
private fun ProfileCount(count: Int, label: String, onClick: () -> Unit) {
    // The whole column is the tap target, and the count is widened to Long for formatCompactCount.
    Column(Modifier.clickable(onClick = onClick).padding(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(formatCompactCount(count.toLong()), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
        Text(label, color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
    }
}
