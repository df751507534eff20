@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.RoomInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The room's invite-friends sheet (RoomUi.showInvite, opened by the room's share buttons) and the
// pieces InviteFriendsSheetContent calls, written from their callers; the rows are drawn by the
// first commit's compiled item classes (InviteFriendsSheetItemsDefault4 / 8 / 12, EmptyText, SectionHead).

/**
 * The invite-friends sheet of [room]: its link to copy or share, a search, and the people
 * [vm].inviteCandidates finds for the search (friends, and anyone else the search matches),
 * grouped by InviteFriendsSheetContent; an invite goes out through [vm].inviteFriends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InviteFriendsSheet(vm: RoomViewModel, room: RoomInfo, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val query = remember { mutableStateOf("") }
    val rows = remember { mutableStateOf<List<InviteRow>?>(null) }
    val sent = remember { mutableStateListOf<Int>() }
    val bulkSending = remember { mutableStateOf(false) }
    // Each search text loads its people; the rows shown stay until the answer comes.
    LaunchedEffect(query.value) { rows.value = vm.inviteCandidates(query.value.trim()) ?: emptyList() }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF1B1326)) {
        InviteFriendsSheetContent(room, scope, vm, context, roomInviteLink(room.id), query, rows, sent, bulkSending)
    }
}

/** The web link of room [id], on the site the app's API lives on (as the post and profile links). */
internal fun roomInviteLink(id: Int): String =
    "https://app-server.example/api/mobile/v1/".substringBefore("/api/") + "/room/" + id

/** The list's line when nothing was found, worded by the search text (InviteFriendsSheetEmptyText). */
@Composable
internal fun LazyItemScope.InviteEmptyState(query: MutableState<String>) {
    InviteFriendsSheetEmptyText(query).invoke(this, currentComposer, 0)
}

/** Someone already in the room: no invite, only "already here" (InviteFriendsSheetItemsDefault4). */
@Composable
internal fun LazyItemScope.InviteRowCell(r: InviteRow) {
    InviteFriendsSheetItemsDefault4(listOf(r)).invoke(this, 0, currentComposer, 0)
}

/** Someone online and not here, with their invite (InviteFriendsSheetItemsDefault8). */
@Composable
internal fun LazyItemScope.InviteOnlineRow(r: InviteRow, sent: SnapshotStateList<Int>, scope: CoroutineScope, vm: RoomViewModel) {
    @Suppress("UNCHECKED_CAST")
    InviteFriendsSheetItemsDefault8(listOf(r), sent as SnapshotStateList<Any?>, scope, vm).invoke(this, 0, currentComposer, 0)
}

/** The offline group's heading, worded by the search text (InviteFriendsSheetSectionHead). */
@Composable
internal fun LazyItemScope.InviteOfflineHeader(query: MutableState<String>) {
    InviteFriendsSheetSectionHead(query).invoke(this, currentComposer, 0)
}

/** Someone offline, with their invite (InviteFriendsSheetItemsDefault12). */
@Composable
internal fun LazyItemScope.InviteOfflineRow(r: InviteRow, sent: SnapshotStateList<Int>, scope: CoroutineScope, vm: RoomViewModel) {
    @Suppress("UNCHECKED_CAST")
    InviteFriendsSheetItemsDefault12(listOf(r), sent as SnapshotStateList<Any?>, scope, vm).invoke(this, 0, currentComposer, 0)
}

/** "Invite everyone online": invites [ids] at once, then says how many (InviteFriendsSheetInvite). */
internal suspend fun CoroutineScope.inviteAllOnlineRows(vm: RoomViewModel, ids: List<Int>, bulkSending: MutableState<Boolean>) {
    InviteFriendsSheetInvite(vm, ids, bulkSending).invoke(this)
}

/** One row's "Invite": [row] is marked sent at once, then invited; the outcome is toasted. */
internal fun inviteFriendsSheetInvite(sent: SnapshotStateList<Any?>, scope: CoroutineScope, vm: RoomViewModel, row: InviteRow) {
    sent.add(row.id)
    scope.launch {
        val n = vm.inviteFriends(listOf(row.id))
        if (n <= 0) sent.remove(row.id)
        vm.toast(if (n > 0) "Invited ${row.name.ifBlank { row.username }}" else "Could not invite")
    }
}

/** One person of the invite sheet: "Invited" once [invited], else an Invite button running [onInvite]. */
@Composable
fun InviteLine(r: InviteRow, invited: Boolean, onInvite: () -> Unit) {
    PersonLine(r.avatar, r.name.ifBlank { r.username }, "@${r.username}") {
        if (invited) Text("Invited", color = Color.White.copy(alpha = 0.5f), fontSize = 12.sp)
        else SmallBtn("Invite", filled = true, onClick = onInvite)
    }
}

/** [InviteLine] for callers that hold the composer themselves (the lazy-list item classes). */
@JvmName("inviteLineWith")
fun InviteLine(r: InviteRow, invited: Boolean, onInvite: () -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { InviteLine(r, invited, onInvite) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}
