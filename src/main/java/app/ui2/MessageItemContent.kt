/*
 * Renders one chat message row of a lazy list. It looks the message up by index, draws it through
 * DmMessageBubble inside SwipeToReply, and adds a row of reaction chips grouped by emoji. Most
 * fields are state holders shared with the screen and handed on to the bubble, sometimes under
 * different parameter names, for example modifier as messages and pressState as viewerUrl.
 * selectedMessageId drives both the flash colour and a LaunchedEffect. reactionsByMessage feeds
 * both the bubble and the chips, and is passed to DmMessageSendAction when a chip is tapped.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.DmReaction
import kotlinx.coroutines.CoroutineScope

/**
 * Per-message content for one LazyColumn item: the message bubble wrapped in SwipeToReply,
 * plus an optional row of reaction chips below the bubble.
 */
internal class MessageItemContent(
    private val messages: List<DmMsg>,
    private val currentUserId: Int,
    private val reactionsByMessage: SnapshotStateMap<Int, List<DmReaction>>,
    private val selectedMessageId: MutableState<Int?>,
    private val reactionState: MutableState<DmMsg?>,
    private val scope: CoroutineScope,
    private val highlightState: MutableState<DmMsg?>,
    private val listState: LazyListState,
    private val context: Context,
    private val modifier: SnapshotStateList<DmMsg>,
    private val onMessageClick: (Int) -> Unit,
    private val onReactionClick: () -> Unit,
    private val pressState: MutableState<String?>,
    private val reactionModifier: SnapshotStateList<Int>,
    private val isPressed: MutableIntState,
    private val isHighlighted: MutableIntState
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * The items lambda's body, run with the caller's composer: a class can't implement a composable
     * function type, so the compiled item content (WardrobeListBuilder hands it to h1.a_2) is this Function4.
     */
    override fun invoke(lazyItemScope: LazyItemScope, msgIdx: Int, composer: Composer, changed: Int) {
        // Content is wrapped in a composable lambda and cast to (Composer, Int) -> Unit, so this
        // plain Function4 can run it with the composer it was handed. The changed argument
        // received here is not forwarded; 0 is passed instead.
        val body: @Composable () -> Unit = { Content(lazyItemScope, msgIdx) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    fun Content(lazyItemScope: LazyItemScope, msgIdx: Int) {
        // msgIdx indexes messages directly, so it must be within bounds; an index past the end
        // throws.
        val msg = messages[msgIdx]
        // isMine decides which side the chip row is aligned to and which of its two spacers gets
        // the 8dp.
        val isMine = msg.sender_id == currentUserId
        // selectedMessageId holds a single id, so at most one message flashes at a time; null
        // selects none.
        val isSelected = selectedMessageId.value == msg.id
        // Flash highlight: fades in over 120ms while selected, fades out over 700ms afterwards
        val flashBg = androidx.compose.animation.animateColorAsState(
            targetValue = if (isSelected) ColorPalette.Blue.copy(alpha = 0.13f) else Color.Unspecified,
            animationSpec = androidx.compose.animation.core.tween(
                durationMillis = if (isSelected) 120 else 700
            ),
            label = "flash"
        )
        // Selection effect, keyed on the message id
        if (isSelected) {
            // The FetchCoroutine is the effect's block and msg.id its only key. Recompositions
            // with the same id don't restart it, even though a new FetchCoroutine is built each
            // time. When isSelected turns false, the effect leaves composition and is cancelled.
            LaunchedEffect(msg.id, FetchCoroutine(selectedMessageId, null, 5))
        }
        // Swiping to reply is disabled for call messages
        app.ui2.SwipeToReply(enabled = msg.type != "call", onReply = { reactionState.value = msg }) {
            // flashBg is passed as the bubble's rowTint, so the highlight animates on the
            // bubble. A swipe stores this message in reactionState.
            DmMessageBubble(
                mine = isMine,
                rowTint = flashBg,
                message = msg,
                scope = this@MessageItemContent.scope,
                currentUserId = currentUserId,
                onJoinRoom = onMessageClick,
                onWalletClick = onReactionClick,
                reactions = reactionsByMessage,
                context = context,
                messages = modifier,
                highlightId = selectedMessageId,
                listState = listState,
                menuMessage = highlightState,
                translatedIds = reactionModifier,
                viewerUrl = pressState,
                lastReadPeer = isPressed,
                lastDeliveredPeer = isHighlighted
            )
        }
        // Reaction pills row below the message bubble
        val msgReactions = reactionsByMessage[msg.id] ?: emptyList()
        // Messages with no entry, or an empty list, in reactionsByMessage emit no chip row and
        // take no extra space.
        if (msgReactions.isNotEmpty()) {
            // A -6dp y offset pulls the chips up over the bubble's bottom edge; offset moves the
            // drawing only, not the space the row takes in layout.
            Row(
                modifier = Modifier.fillMaxWidth().offset(y = (-6).dp),
                horizontalArrangement = if (isMine) Arrangement.End else Arrangement.Start
            ) {
                // This spacer and the trailing one mirror each other. Received messages get 8dp
                // before the chips, own messages get 8dp after them, insetting the chips from the
                // edge they align to.
                Spacer(modifier = Modifier.width(if (isMine) 0.dp else 8.dp))
                // Group by emoji and show each with its count
                val grouped = msgReactions.groupBy { it.emoji }
                // groupBy keeps the order in which each emoji first appears. For example,
                // reactions 👍 (user a), ❤ (b), 👍 (c) give a 👍 chip counting 2, then a ❤ chip
                // counting 1.
                grouped.forEach { (emoji, rxns) ->
                    val myReacted = rxns.any { it.uid == currentUserId }
                    // A chip is filled red when currentUserId is among that emoji's reactors, and
                    // uses the surface colour otherwise.
                    val bgColor = if (myReacted) ColorPalette.Red else MaterialTheme.colorScheme.surface
                    val borderColor = ColorPalette.Orange
                    // clip comes before background so the fill follows the rounded corners. The
                    // last padding follows clickable, so the tap area includes it. A tap builds a
                    // DmMessageSendAction for this message and emoji and invokes it immediately.
                    Row(
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(bgColor, RectangleShape)
                            .border(1.dp, borderColor, RoundedCornerShape(10.dp))
                            .clickable(
                                onClick = {
                                    DmMessageSendAction(
                                    msg,
                                    emoji,
                                    scope,
                                    reactionsByMessage,
                                    currentUserId
                                ).invoke() }
                            )
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(emoji, fontSize = 12.sp)
                        // The count shows only for two or more reactions of one emoji; a single
                        // reaction shows the emoji alone.
                        if (rxns.size > 1)
                            Text(" ${rxns.size}", color = ColorPalette.Teal, fontSize = 10.sp)
                    }
                }
                Spacer(modifier = Modifier.width(if (isMine) 8.dp else 0.dp))
            }
        }
    }
}
