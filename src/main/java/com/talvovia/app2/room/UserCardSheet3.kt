/*
 * Renders a room's user card as a column: a header with the user's avatar, name and handle, then
 * rows of actions picked by the viewer's relation to that user. Room state is read from vm on each
 * recomposition, and the rows are gated by the isHost and canMod flags, the room kind, whether the
 * user has a stage tile and whether they own the room. Viewers looking at their own card get a
 * single profile row. Everyone else gets tagging, gifts, follow, report and block, plus stage,
 * role and moderation rows where allowed. Most rows call a vm method and then onDismiss, and two
 * top-level functions at the end toggle a stage guest's mic and raise the report flag.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.AlternateEmail
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.PersonRemove
import androidx.compose.material.icons.filled.RemoveModerator
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.SpeakerNotesOff
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.UserCard
import app.ui2.AppColors
import app.ui2.WalletScreens.Companion.showAvatar

/** Content of the user card bottom sheet: header with the user, then the actions allowed for them. */
@Composable
internal fun ColumnScope.UserCardSheet3(
    vm: RoomViewModel,
    u: UserCard,
    onDismiss: () -> Unit,
    onProfile: () -> Unit,
    onTag: () -> Unit,
    onGift: () -> Unit,
    isHost: Boolean,
    canMod: Boolean,
    onKick: () -> Unit,
    report: MutableState<Boolean>,
) {
    Column(Modifier.padding(bottom = 24.dp)) {
        // ── card ──
        Row(Modifier.padding(16.dp, 4.dp, 16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            showAvatar(
                url = u.avatar,
                name = u.name,
                size = 48.dp,
                ring = if (u.vip > 0) AppColors.Vip else null,
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) makes the name column take the width left over in the Row, which keeps
            // the Profile button pinned to the row's end even for long names.
            Column(Modifier.weight(1f)) {
                Text(u.name, color = Color.White, style = MaterialTheme.typography.titleMedium)
                Text(
                    "@${u.username}" + if (u.vip > 0) " · VIP" else "",
                    color = Color.White.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            SmallBtn("Profile", onClick = RoomToolsSheetThunk(onDismiss, onProfile, 11) as () -> Unit)
        }
        // Collecting the state here makes the sheet recompose whenever vm.s emits, so rows such as
        // the mic toggle follow stage changes while the card is open.
        val st = vm.s.collectAsState().value
        val me = st.entry?.me
        // isMe is false while st.entry or its me is null, so before the room entry loads, even the
        // viewer's own card shows the other-user actions.
        val isMe = me != null && u.id == me.id
        // The room owner is immune — nobody may kick, silence, set a role
        // for or invite them to the stage. Even the owner's own sheet shows
        // no rank-changing actions against the owner.
        val isOwner =
            st.entry?.room?.host?.let { u.id == it.id } == true
        if (isMe) {
            ToolRow(
                Icons.Filled.Person,
                "This is you · open your profile",
                onClick = RoomToolsSheetThunk(onDismiss, onProfile, 8) as () -> Unit,
            )
        } else {
            ToolRow(
                Icons.Filled.AlternateEmail,
                "Tag @${u.username} in chat",
                onClick = RoomToolsSheetThunk(onDismiss, onTag, 9) as () -> Unit,
            )
            ToolRow(Icons.Filled.CardGiftcard, "Send a gift", onClick = RoomToolsSheetThunk(onDismiss, onGift, 10) as () -> Unit)
            ToolRow(
                Icons.Filled.PersonAdd, "Follow",
                onClick = { vm.followUser(u.id); onDismiss.invoke() },
            )

            // Stage controls
            val isVideoRoom = st.entry?.room?.kind == "video"
            // tile is null when the user has no stage tile. That null drives both the
            // invite-versus-controls choice below and the video chat-mute row further down.
            val tile = st.tiles.find { it.uid == u.id }
            // Stage controls depend on isHost, not canMod, so a moderator who is not the host sees
            // none of them.
            if (isVideoRoom && isHost && !isOwner) {
                if (tile == null) {
                    ToolRow(
                        Icons.Filled.Videocam,
                        "Invite on camera",
                        onClick = {
                            vm.inviteMic(u.id)
                            onDismiss.invoke()
                        },
                    )
                } else {
                    // The icon and label show the action, not the current state. With micOff true,
                    // the row reads "Allow their mic" with the Mic icon.
                    ToolRow(
                        if (tile.micOff) Icons.Filled.Mic else Icons.Filled.MicOff,
                        if (tile.micOff) "Allow their mic" else "Mute their mic",
                        onClick = RoomSheetAction3(vm, u, tile, onDismiss, 9) as () -> Unit,
                    )
                    ToolRow(
                        Icons.Filled.VideocamOff,
                        "Take off the stage",
                        onClick = {
                            vm.kickSeat(u.id); onDismiss.invoke()
                        },
                        danger = true,
                    )
                }
            }

            // This block only adds rows for audio rooms. The video-room chat mute is handled
            // separately further down, so no viewer ever sees two "Mute in chat" rows.
            if (canMod && !isOwner) {
                // Audio-room seat controls for anyone who can moderate.
                if (!isVideoRoom) {
                    ToolRow(
                        Icons.Filled.Mic,
                        "Invite to mic",
                        onClick = {
                            vm.inviteMic(u.id); onDismiss.invoke()
                        },
                    )
                    ToolRow(
                        Icons.Filled.SpeakerNotesOff,
                        "Mute in chat",
                        onClick = {
                            vm.muteChat(u.id, true); onDismiss.invoke()
                        },
                    )
                }
            }

            // ── Host-only actions ────────────────────────────────────────
            // Everything in this block changes someone's role.
            if (isHost && !isOwner) {
                // Set / clear the role directly from the sheet.
                ToolRow(
                    icon = Icons.Filled.Shield,
                    label = "Set as co-host",
                    sub = "Can manage seats, mic, chat and tools while you are away",
                    onClick = { vm.setRole(u.id, "cohost"); onDismiss.invoke() },
                )
                ToolRow(
                    icon = Icons.Filled.AdminPanelSettings,
                    label = "Set as room admin",
                    sub = "Can mute, kick and moderate chat",
                    onClick = { vm.setRole(u.id, "admin"); onDismiss.invoke() },
                )
                // The three role rows pass the plain strings "cohost", "admin" and "none" to
                // setRole, and the compiler does not check these values.
                ToolRow(
                    icon = Icons.Filled.RemoveModerator,
                    label = "Remove co-host / admin role",
                    onClick = { vm.setRole(u.id, "none"); onDismiss.invoke() },
                )
            }

            // Removal depends only on canMod, so a host without canMod does not get this row.
            if (canMod && !isOwner) { // kick/remove — show only to canMod
                ToolRow(
                    Icons.Filled.PersonRemove,
                    "Remove from room",
                    onClick = RoomToolsSheetThunk(onDismiss, onKick, 12) as () -> Unit,
                    danger = true,
                )
            }
            // In a video room, chat muting is offered only for users who are not on stage. A
            // moderator who is not the host therefore has no mute row at all for a staged guest.
            if (isVideoRoom && canMod && !isOwner && tile == null) {
                ToolRow(
                    Icons.Filled.SpeakerNotesOff, "Mute in chat",
                    onClick = { vm.muteChat(u.id, true); onDismiss.invoke() },
                )
            }
            // Report and Block skip the isOwner check, so they also appear on the room owner's
            // card.
            ToolRow(
                Icons.Filled.Flag,
                "Report",
                onClick = ToolsSheetAction(14, report) as () -> Unit,
            )
            ToolRow(
                Icons.Filled.Block,
                "Block",
                onClick = {
                    vm.blockUser(u.id); onDismiss.invoke()
                },
                danger = true,
            )
        }
    }
}

/**
 * The user card's stage mic row (RoomSheetAction3 kind 9): mutes the guest of [tile] on the video
 * stage, or allows their mic again, then closes the card.
 */
fun toggleStageMute(vm: RoomViewModel, u: UserCard, tile: StageTile, onDismiss: () -> Unit): Any {
    // Passes the opposite of the tile's current flag. A tile with micOff true sends false (allow),
    // and one with micOff false sends true (mute). The next tile state then flips the row's label.
    vm.muteSeat(u.id, !tile.micOff)
    onDismiss.invoke()
    return Unit
}

/** The user card's Report row (ToolsSheetAction kind 14): raises the report flag. */
fun showReportDialog(report: MutableState<Boolean>): Any {
    // Only ever sets the flag to true. Whoever holds report must reset it to false when the dialog
    // closes, or the flag stays raised.
    report.value = true
    return Unit
}
