/*
 * Builds the invite sheet body from state the caller holds: the search query, the loaded rows
 * (null until loaded), the ids already invited, and a bulk-sending flag. On each recomposition the
 * rows are split into here, online and offline groups, and the online ids not yet in `sent` feed
 * the bulk invite button. Per-row and bulk invites both read and add to the same `sent` list, so
 * counts and buttons update together. The file also holds helpers that copy the link to the
 * clipboard or hand it to the share chooser.
 */
package com.talvovia.app2.room

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.RoomInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui2.AppColors

/**
 * Content of the invite-friends bottom sheet: copy/share actions for the room link,
 * a search field, a bulk invite for online friends that have not been invited yet,
 * and the friend list grouped into people already here, online and offline.
 */
@Composable
internal fun ColumnScope.InviteFriendsSheetContent(
  room: RoomInfo,
  scope: CoroutineScope,
  viewModel: RoomViewModel,
  context: Context,
  link: String,
  query: MutableState<String>,
  rows: MutableState<List<InviteRow>?>,
  sent: SnapshotStateList<Int>,
  bulkSending: MutableState<Boolean>,
) {
  Column(
    modifier = Modifier.padding(bottom = 24.dp).heightIn(max = 560.dp),
    verticalArrangement = Arrangement.Top,
  ) {
    SheetTitle("Invite", room.name)
    Row(
      modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      SmallBtn(
        label = "🔗 Copy link",
        onClick = RoomSheetThunk(context, link, viewModel, 2) as () -> Unit,
      )
      SmallBtn(
        label = "Share to…",
        onClick = RoomSheetThunk(context, room, link, 3) as () -> Unit,
      )
    }
    TextField(
      value = query.value,
      onValueChange = RoomCallbackFunction(15, query) as (String) -> Unit,
      modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
      placeholder = { Text("Search by name or room code…") },
      leadingIcon = { Text("🔍") },
      singleLine = true,
      colors = TextFieldDefaults.colors(
        focusedTextColor = Color.White,
        unfocusedTextColor = Color.White,
        focusedIndicatorColor = AppColors.accent,
        unfocusedIndicatorColor = Color.White.copy(alpha = 0.25f),
      ),
    )
    val list: List<InviteRow>? = rows.value
    // The three filters split the rows into disjoint groups, and `here` wins over `online`. For
    // example, rows A(here, offline), B(online), C(offline) become here=[A], onlineNotHere=[B],
    // offline=[C].
    val here: List<InviteRow> = (list ?: emptyList()).filter { it.here }
    val onlineNotHere: List<InviteRow> = (list ?: emptyList()).filter { !it.here && it.online }
    val offline: List<InviteRow> = (list ?: emptyList()).filter { !it.here && !it.online }
    // Ids of online friends that have not been sent an invite yet.
    val onlineInvitable: List<Int> = onlineNotHere.filter { !sent.contains(it.id) }.map { it.id }
    // The bulk row vanishes once every online friend's id is in `sent`, for example right after a
    // bulk tap adds them all.
    if (onlineInvitable.isNotEmpty()) {
      Row(
        modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // While sending, only the label changes and the button can still be tapped. Repeat taps
        // are dropped by the guard in inviteAllOnline.
        val label: String = if (bulkSending.value) "Sending…" else "Invite everyone online · ${onlineInvitable.size}"
        SmallBtn(
          label = label,
          onClick = { inviteAllOnline(sent, onlineInvitable, scope, bulkSending, viewModel) },
        )
      }
    }
    // A non-filling weight lets the list shrink to its content. When the content is long, the list
    // takes only the height left under the column's 560dp cap.
    LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
      // Null and empty are separate states: null means the rows have not arrived yet, while an
      // empty list means they loaded with nothing to show.
      if (list == null) {
        item {
          Text("Loading…", modifier = Modifier.padding(16.dp))
        }
      } else if (list.isEmpty()) {
        item {
          InviteEmptyState(query = query)
        }
      } else {
        // Each group renders only when non-empty.
        if (here.isNotEmpty()) {
          item {
            Text("Here", modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
          }
          // Each group's keys get their own prefix, so one id in two groups still gives distinct
          // LazyColumn keys. LazyColumn needs unique keys across all its items.
          items(
            items = here,
            key = { "h${it.id}" },
          ) { here_1: InviteRow ->
            InviteRowCell(r = here_1)
          }
        }
        if (onlineNotHere.isNotEmpty()) {
          item {
            Text("Online", modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
          }
          items(
            items = onlineNotHere,
            key = { "o${it.id}" },
          ) { onlineNotHere_1: InviteRow ->
            InviteOnlineRow(
              r = onlineNotHere_1,
              sent = sent,
              scope = scope,
              vm = viewModel,
            )
          }
        }
        if (offline.isNotEmpty()) {
          item {
            InviteOfflineHeader(query = query)
          }
          items(
            items = offline,
            key = { "r${it.id}" },
          ) { offline_1: InviteRow ->
            InviteOfflineRow(
              r = offline_1,
              sent = sent,
              scope = scope,
              vm = viewModel,
            )
          }
        }
        // This bottom spacer is added only in the branch that has rows, not under the loading or
        // empty-state item.
        item {
          Spacer(Modifier.height(8.dp))
        }
      }
    }
  }
}

internal fun setSearchQuery(it: String, query: MutableState<String>) {
  // Input is cut to its first 40 characters. A pasted 55-character string keeps only the first 40.
  query.value = it.take(40)
}

private fun inviteAllOnline(sent: SnapshotStateList<Int>, onlineInvitable: List<Int>, scope: CoroutineScope, bulkSending: MutableState<Boolean>, viewModel: RoomViewModel) {
  // This guard makes a second tap a no-op while a bulk send is running. The flag is only set to
  // true here and never cleared.
  if (!bulkSending.value) {
    bulkSending.value = true
    // The ids are added to `sent` before the coroutine starts, so the rows show as invited and the
    // bulk button's count drops at once.
    sent.addAll(onlineInvitable)
    scope.launch {
      inviteAllOnlineRows(viewModel, onlineInvitable, bulkSending)
    }
  }
}

// Copies the room's share link to the clipboard and toasts a confirmation.
internal fun copyInviteLink(context: Context, link: String, viewModel: RoomViewModel) {
  // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
  val clipboard: ClipboardManager = context.getSystemService("clipboard") as ClipboardManager
  // "Palaver" is the ClipData label. The copied text is the link itself.
  clipboard.setPrimaryClip(ClipData.newPlainText("Palaver", link))
  viewModel.toast("Link copied")
}

// Opens the system share sheet with the room's link.
internal fun shareRoomLink(context: Context, room: RoomInfo, link: String) {
  // The action and extra strings are the values of Intent.ACTION_SEND and Intent.EXTRA_TEXT. The
  // message quotes the room name and then appends the link.
  val intent: Intent = Intent("android.intent.action.SEND").apply {
    this.setType("text/plain")
    this.putExtra("android.intent.extra.TEXT", "Join \"${room.name}\" live on Palaver · ${link}")
  }
  // Wrapping the intent in createChooser makes the picker appear every time rather than reusing a
  // default app.
  context.startActivity(Intent.createChooser(intent, "Share the room"))
}
