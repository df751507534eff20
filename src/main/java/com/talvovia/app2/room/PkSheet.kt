@file:JvmName("PkKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The PK sheet a host invites another live room from (Tools grid "PK"): the battle's length
// (SourceAction kind 0), the loser's punishment, the live rooms to challenge (RoomUiState.pkTargets)
// and Random PK; an invite goes through [onInvite] (RoomFunction3 kind 0: close, then "pk_invite").

/** The PK lengths offered, in minutes (the guide: 3 to 15 minutes). */
private val PK_MINUTES = listOf(3, 5, 10, 15)

/**
 * Loads the rooms this room can challenge (RoomUiState.pkTargets): the live rooms (rooms.php?a=list,
 * filter "live") other than this one, each with its host. Null while loading.
 */
fun RoomViewModel.loadPkTargets() {
    _s.update { it.copy(pkTargets = null) }
    val mine = roomId
    viewModelScope.launch {
        val rooms = ApiClient.getRooms("live", "", "").getOrElse { e ->
            toast(e.message ?: "Couldn't load live rooms")
            null
        }?.rooms.orEmpty()
        val targets = rooms.filter { it.id != mine }.map { r ->
            PkTarget(
                roomId = r.id, roomName = r.name, kind = r.kind, viewers = r.viewers,
                uid = r.host.id, name = r.host.name.ifEmpty { r.host.username }, avatar = r.host.avatar,
                // The room list doesn't tell who is a friend.
                friend = false,
            )
        }
        _s.update { it.copy(pkTargets = targets) }
    }
}

/** Random PK (RoomSheetAction3 kind 0): one of the live rooms [list], picked at random, gets the invite. */
fun pickFromList(list: List<PkTarget>, onInvite: (PkTarget, Int, String) -> Any?, minutes: MutableIntState, punishment: MutableState<String>): Any {
    list.randomOrNull()?.let { onInvite(it, minutes.intValue, punishment.value) }
    return Unit
}

/** A live room's Invite (RoomSheetAction3 kind 1): [target] gets the invite of the chosen length and punishment. */
fun selectTarget(onInvite: (PkTarget, Int, String) -> Any?, target: PkTarget, minutes: MutableIntState, punishment: MutableState<String>): Any {
    onInvite(target, minutes.intValue, punishment.value)
    return Unit
}

/**
 * The PK sheet over the room: length chips, the punishment text, Random PK and the live rooms
 * ([st]'s pkTargets) each with Invite; [onInvite] gets (target, minutes, punishment). "How PK
 * works" shows the guide (ComposableSingletonsPkKt lambdas 5-7).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PkSheet(st: RoomUiState, onInvite: (PkTarget, Int, String) -> Any?, onDismiss: () -> Unit) {
    val minutes = remember { mutableIntStateOf(5) }
    val punishment = remember { mutableStateOf("") }
    val help = remember { mutableStateOf(false) }
    val targets = st.pkTargets
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF1B1326)) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Room PK", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.weight(1f))
                TextButton(onClick = { help.value = true }) { ComposableSingletonsPkKt.lambda_6() }
            }
            Text("Length", color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp, modifier = Modifier.padding(top = 8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                PK_MINUTES.forEach { m ->
                    FilterChip(
                        selected = minutes.intValue == m, onClick = SourceAction(m, minutes, 0) as () -> Unit,
                        label = { Text("$m min") },
                    )
                }
            }
            OutlinedTextField(
                value = punishment.value, onValueChange = { punishment.value = it.take(100) },
                label = { Text("Punishment (optional)") }, singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            )
            Button(
                onClick = RoomSheetAction3(targets.orEmpty(), onInvite, minutes, punishment, 0) as () -> Unit,
                enabled = !targets.isNullOrEmpty(),
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            ) { Text("Random PK") }
            Text("Live now", color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp, modifier = Modifier.padding(top = 10.dp))
            when {
                targets == null -> CircularProgressIndicator(Modifier.padding(16.dp).size(24.dp).align(Alignment.CenterHorizontally))
                targets.isEmpty() -> Text("No other room is live", color = Color.White.copy(alpha = 0.6f), modifier = Modifier.padding(vertical = 16.dp))
                else -> LazyColumn(Modifier.fillMaxWidth().heightIn(max = 320.dp)) {
                    items(targets, key = { it.roomId }) { t ->
                        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(t.name, color = Color.White, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                                Text(
                                    "${t.roomName} \u00B7 ${t.viewers} watching", color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp,
                                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                                )
                            }
                            Button(onClick = RoomSheetAction3(onInvite, t, minutes, punishment) as () -> Unit) { Text("Invite") }
                        }
                    }
                }
            }
        }
    }
    if (help.value) AlertDialog(
        onDismissRequest = { help.value = false },
        confirmButton = { TextButton(onClick = { help.value = false }, content = ComposableSingletonsPkKt.lambda_5) },
        title = ComposableSingletonsPkKt.lambda_6,
        text = ComposableSingletonsPkKt.lambda_7,
    )
}
