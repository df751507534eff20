/*
 * Renders one direct-message bubble in Jetpack Compose, picking its body from the message type and
 * media and ending with a time and receipt footer. The caller owns the shared state: the bubble
 * itself sets menuMessage, highlightId and viewerUrl, hands the reactions map and the scope to
 * sendHeartReaction, and reads the translated ids and the peer read and delivered markers. The
 * type checks run in a fixed order (call, invite, gift, action, then media, then plain text), so a
 * typed message never reaches the photo or text views. timeText turns the stored epoch-second
 * timestamp into the clock label.
 */
package app.ui2

import androidx.compose.runtime.currentComposer
import com.talvovia.app2.room.MultiComposeBlock
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.ui2.AppColors.Accent
import app.ui2.AppColors.AccentSoft
import app.ui2.AppColors.Positive
import app.ui2.AppColors.TextFaint
import app.ui2.AppColors.TextMuted
import app.ui2.AppColors.TextPrimary
import app.ui2.AppColors.TextSecondary
import com.talvovia.app2.room.translationLine
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.DmReaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.ui.text.font.FontWeight

// One message bubble — reply quote, call card, invite, gift, wallet action, photo or text, then the time/receipt footer.
@OptIn(ExperimentalFoundationApi::class)
@Composable fun DmMessageBubble(
    message: DmMsg,
    mine: Boolean,
    rowTint: State<Color>,
    scope: CoroutineScope,
    currentUserId: Int,
    menuMessage: MutableState<DmMsg?>,
    reactions: SnapshotStateMap<Int, List<DmReaction>>,
    listState: LazyListState,
    context: Context,
    messages: SnapshotStateList<DmMsg>,
    highlightId: MutableState<Int?>,
    onJoinRoom: (Int) -> Unit,
    onWalletClick: () -> Unit,
    viewerUrl: MutableState<String?>,
    translatedIds: SnapshotStateList<Int>,
    lastReadPeer: MutableIntState,
    lastDeliveredPeer: MutableIntState,
) {
    // The full-width row carries the caller's tint, read from State here so a change to it
    // recomposes the row, and pushes own bubbles to the end edge and peer bubbles to the start.
    Row(
        Modifier.fillMaxWidth().background(rowTint.value),
        horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start,
    ) {
        // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart, so own bubbles get a
        // 4dp bottom-end corner and peer bubbles a 4dp bottom-start corner, the sharp tail on the
        // sender's side. Long press stores the message for the caller's menu, double tap passes it
        // with the reactions map to sendHeartReaction in a coroutine, and a plain tap does
        // nothing. Any message with media, of whatever type, gets the tight 4dp padding instead of
        // 12 by 8.
        Column(
            Modifier.widthIn(max = 280.dp)
                .clip(RoundedCornerShape(16.dp, 16.dp, if (mine) 4.dp else 16.dp, if (mine) 16.dp else 4.dp))
                .background(if (mine) Accent else MaterialTheme.colorScheme.surface)
                .combinedClickable(
                    onLongClick = { menuMessage.value = message },
                    onDoubleClick = { scope.launch { sendHeartReaction(currentUserId, message, reactions) } },
                    onClick = {},
                )
                .padding(
                    horizontal = if (message.media != null) 4.dp else 12.dp,
                    vertical = if (message.media != null) 4.dp else 8.dp,
                ),
        ) {
            if (message.reply_to_id != null) {
                // The quote over a reply, drawn through its restart (MultiComposeBlock kind 4).
                MultiComposeBlock(message, mine, currentUserId, {
                    // Scroll to the quoted message and highlight it.
                    val index = messages.indexOfFirst { it.id == message.reply_to_id }
                    // When the quoted message is not in the loaded list, indexOfFirst gives -1 and
                    // the tap neither highlights nor scrolls.
                    if (index >= 0) {
                        // The highlight is set first and the scroll runs in a coroutine on the
                        // caller's scope, because animateScrollToItem suspends.
                        highlightId.value = message.reply_to_id
                        scope.launch { listState.animateScrollToItem(index) }
                    }
                }, 0).invoke(currentComposer, 0)
            }

            // Call cards are checked first, so a call message never shows its body as text or its
            // media as a photo.
            if (message.type == "call") {
                // The call id travels in the message body.
                val callId = message.body.toIntOrNull() ?: 0
                // A status of "missed" wins over the other states in the label below, and
                // "declined" is checked next.
                val missed = message.call_status == "missed"
                val accepted = message.call_status == "accepted"
                Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                    Icon(Icons.Filled.Videocam, contentDescription = null, tint = if (mine) Color.White else Accent)
                    androidx.compose.foundation.layout.Spacer(Modifier.width(8.dp))
                    Column {
                        androidx.compose.material3.Text(
                            "Private Live", color = if (mine) Color.White else TextPrimary,
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // For example, a peer message with status "ringing" matches none of the
                        // first five cases and reads "wants a 1-to-1 video call", while the same
                        // status on an own message reads "you called".
                        androidx.compose.material3.Text(
                            text = when {
                                missed && mine -> "no answer"
                                missed -> "missed call"
                                message.call_status == "declined" && mine -> "declined"
                                message.call_status == "declined" -> "you declined"
                                accepted -> "call answered"
                                mine -> "you called"
                                else -> "wants a 1-to-1 video call"
                            },
                            color = if (mine) Color.White.copy(alpha = 0.8f) else TextSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                // Accept and Decline appear only on a peer's call that is still unanswered,
                // meaning a status of null or "ringing", and that has a positive id; a body that
                // is not an integer gives id 0, so no buttons appear.
                if (!mine && callId > 0 && (message.call_status == null || message.call_status == "ringing")) {
                    Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(
                            onClick = { acceptCall(scope, callId, onJoinRoom, context) },
                            modifier = Modifier.height(32.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Positive),
                            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 0.dp),
                        ) {
                            androidx.compose.material3.Text("Accept")
                        }
                        OutlinedButton(
                            onClick = { declineCall(scope, callId) },
                            modifier = Modifier.height(32.dp),
                            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 0.dp),
                        ) {
                            androidx.compose.material3.Text("Decline")
                        }
                    }
                }
            } else if (message.type == "invite") {
                // The invite body is JSON-like text holding the room id and name.
                val roomId = Regex("\"room\":(\\d+)").find(message.body)?.groupValues?.get(1)?.toIntOrNull() ?: 0
                // For a body such as {"room":42,"name":"Night"} the room id is 42 and the name is
                // Night. A body that does not match the room pattern, for instance one with a
                // space after the colon, gives room id 0, and a missing name falls back to "a live
                // room".
                val roomName = Regex("\"name\":\"([^\"]*)\"").find(message.body)?.groupValues?.get(1) ?: "a live room"
                Column {
                    Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                        Icon(Icons.Filled.Mic, contentDescription = null, tint = if (mine) Color.White else Accent)
                        androidx.compose.foundation.layout.Spacer(Modifier.width(8.dp))
                        Column {
                            androidx.compose.material3.Text(
                                if (mine) "You invited them to a live" else "Invited you to a live",
                                color = if (mine) Color.White else TextPrimary,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                            androidx.compose.material3.Text(
                                text = roomName,
                                color = if (mine) Color.White.copy(alpha = 0.85f) else TextMuted,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                    // The join button is shown only to the invited side and only when a positive
                    // room id was parsed, so onJoinRoom never receives 0.
                    if (!mine && roomId > 0) {
                        Box(
                            Modifier.fillMaxWidth().padding(top = 8.dp).clip(RoundedCornerShape(11.dp))
                                .background(AccentSoft)
                                .clickable { onJoinRoom(roomId) }.padding(vertical = 9.dp),
                            contentAlignment = androidx.compose.ui.Alignment.Center,
                        ) {
                            androidx.compose.material3.Text(
                                "Join the live", color = TextPrimary,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                                style = MaterialTheme.typography.labelLarge,
                            )
                        }
                    }
                }
            } else if (message.type == "gift") {
                Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                    // With media, the gift shows that image as a 44dp icon rather than as a full
                    // photo; without media it shows a gift emoji.
                    if (message.media != null) {
                        AsyncImage(
                            model = message.media, contentDescription = null,
                            modifier = Modifier.size(44.dp),
                        )
                    } else {
                        androidx.compose.material3.Text("🎁", fontSize = 30.sp)
                    }
                    androidx.compose.foundation.layout.Spacer(Modifier.width(8.dp))
                    Column {
                        androidx.compose.material3.Text(
                            "Gift", color = if (mine) Color.White.copy(alpha = 0.8f) else TextSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // The body gets 34sp when isEmojiOnly returns true; otherwise the size
                        // stays unspecified and bodyLarge decides it.
                        androidx.compose.material3.Text(
                            text = message.body, color = if (mine) Color.White else TextPrimary,
                            fontSize = if (isEmojiOnly(message.body)) 34.sp else TextUnit.Unspecified,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            } else if (message.type == "action") {
                // An action message shows its body and a button that calls onWalletClick with no
                // argument, so nothing from the message reaches the wallet screen.
                Column {
                    androidx.compose.material3.Text(
                        text = message.body, color = if (mine) Color.White else TextPrimary,
                        fontSize = if (isEmojiOnly(message.body)) 34.sp else TextUnit.Unspecified,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    androidx.compose.foundation.layout.Spacer(Modifier.height(8.dp))
                    Box(
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(11.dp))
                            .background(AccentSoft)
                            .clickable(onClick = onWalletClick).padding(vertical = 9.dp),
                        contentAlignment = androidx.compose.ui.Alignment.Center,
                    ) {
                        androidx.compose.material3.Text(
                            "View wallet", color = TextPrimary,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            } else if (message.media != null) {
                // A plain photo message shows only the image, not its body, capped at 260 by 320dp
                // and cropped to fill. A tap puts the media value into viewerUrl for the caller to
                // open.
                AsyncImage(
                    model = message.media, contentDescription = "Photo \u00b7 tap to open",
                    modifier = Modifier.widthIn(max = 260.dp).heightIn(max = 320.dp).clip(RoundedCornerShape(12.dp))
                        .clickable { viewerUrl.value = message.media },
                    contentScale = ContentScale.Crop,
                )
            } else {
                Column {
                    androidx.compose.material3.Text(
                        text = message.body, color = if (mine) Color.White else TextPrimary,
                        fontSize = if (isEmojiOnly(message.body)) 34.sp else TextUnit.Unspecified,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // Peer messages always offer translation; own ones only once translated.
                    if (!mine || translatedIds.contains(message.id)) {
                        // The key "dm" plus the message id keeps each bubble's translation apart,
                        // and whether the id is in translatedIds is passed along as a flag.
                        WalletScreens.translationLine(
                            "dm${message.id}", message.body,
                            if (mine) Color.White else TextMuted,
                            if (mine) AccentSoft else Accent,
                            null, translatedIds.contains(message.id),
                        )
                    }
                }
            }
            // The footer sits at the bubble's end edge. With media it gets 6dp extra end padding,
            // because the bubble around it then has only 4dp.
            Row(
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                modifier = Modifier.align(Alignment.End)
                    .padding(top = 2.dp, end = if (message.media != null) 6.dp else 0.dp),
            ) {
                androidx.compose.material3.Text(
                    text = timeText(message.at),
                    color = if (mine) Color.White.copy(alpha = 0.7f) else TextFaint, fontSize = 10.sp,
                )
                // Receipts show only under own messages, measured against the peer's last read and
                // last delivered message ids.
                if (mine) {
                    androidx.compose.foundation.layout.Spacer(Modifier.width(3.dp))
                    val read = message.id <= lastReadPeer.intValue
                    // A single tick means the id is above both markers; otherwise two ticks. With
                    // read 10 and delivered 15, id 20 shows one tick, id 12 shows two faint ticks,
                    // and id 8 shows two ticks in AccentSoft because it counts as read.
                    androidx.compose.material3.Text(
                        text = if (message.id > lastReadPeer.intValue && message.id > lastDeliveredPeer.intValue) "✓" else "✓✓",
                        color = if (read) AccentSoft else Color.White.copy(alpha = 0.7f),
                        fontSize = 10.sp,
                    )
                }
            }
        }
    }
}

/**
 * The timestamp is in seconds, so it is multiplied by 1000 for Date, and a null gives an empty
 * label. SimpleDateFormat formats in the device's default time zone, so at = 3600 prints 01:00
 * only on a UTC device. Locale.US keeps the digits Western whatever the device language is.
 */
private fun timeText(at: Number?): String =
    if (at != null) SimpleDateFormat("HH:mm", Locale.US).format(Date(at.toLong() * 1000)) ?: "" else ""
