/*
 * Renders the reply pieces of a direct-message screen from DmMsg fields: a quoted preview inside a
 * bubble, a banner above the composer with a cancel button, and a wrapper that lets content be
 * dragged right to trigger a reply. Both text views take their second line from
 * messagePreviewText, which turns a message type and body into a short label. The swipe wrapper
 * keeps its offset in an Animatable and a fired flag, so each drag gives at most one haptic tick
 * and one onReply call before the content animates back to zero.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Reply
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.AppColors.Blue
import app.ui2.AppColors.Primary
import app.ui2.AppColors.Surface
import app.ui2.AppColors.White
import com.talvovia.app2.data.DmMsg
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Reply preview inside a bubble, composer reply banner, and swipe-to-reply.
 */
val ReplySwipeThreshold = 56.dp
/**
 * Upper clamp for the drag offset, 28dp past the trigger, so the content can overshoot a little
 * but no further.
 */
val ReplySwipeMax = 84.dp
val ReplySwipeIconInset = 10.dp

/**
 * Draws the quoted message from msg's reply_* fields, with colours picked by mine; tapping calls
 * onTap unless the reply is an orphan.
 */
@Composable
internal fun ReplyPreview(msg: DmMsg, mine: Boolean, userId: Int, onTap: () -> Unit) {
    // A reply that points at an id but has no reply_type counts as an orphan: it shows a fixed
    // label and ignores taps.
    val orphan = msg.reply_to_id != null && msg.reply_type == null
    val accent = if (mine) Primary.copy(alpha = 0.75f) else Blue
    Row(
        Modifier.padding(bottom = 5.dp).clip(RoundedCornerShape(8.dp))
            .background(if (mine) Primary.copy(alpha = 0.16f) else Surface.copy(alpha = 0.45f))
            .clickable(enabled = !orphan) { onTap() }
            .height(IntrinsicSize.Min),
    ) {
        // Because the Row measures at IntrinsicSize.Min, fillMaxHeight makes this 3dp accent
        // stripe exactly as tall as the text column beside it.
        Box(Modifier.width(3.dp).fillMaxHeight().background(accent))
        Column(Modifier.padding(horizontal = 8.dp, vertical = 5.dp)) {
            if (orphan) {
                Text(
                    "Original message unavailable", color = if (mine) Primary.copy(alpha = 0.85f) else White,
                    fontSize = 12.sp, fontWeight = FontWeight.Normal, overflow = TextOverflow.Ellipsis, maxLines = 2,
                )
            } else {
                // The current user sees "You"; otherwise reply_name is used, and a null or blank
                // name falls back to "Message".
                val name = if (msg.reply_sender_id == userId) "You" else msg.reply_name?.ifBlank { null } ?: "Message"
                Text(
                    name, color = if (mine) Primary else Blue, fontSize = 11.sp, fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                )
                // When reply_to_id and reply_type are both null the reply is not an orphan, but
                // messagePreviewText(null, ...) still yields the unavailable label.
                Text(
                    messagePreviewText(msg.reply_type, msg.reply_snippet), maxLines = 2, overflow = TextOverflow.Ellipsis,
                    color = if (mine) Primary.copy(alpha = 0.85f) else White, fontSize = 12.sp, fontWeight = FontWeight.Normal,
                )
            }
        }
    }
}

/**
 * Banner for the message being answered; unlike ReplyPreview it reads msg's own type, body and
 * sender_id rather than the reply_* fields.
 */
@Composable
internal fun ReplyBar(msg: DmMsg, userId: Int, cancelLabel: String, onCancel: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(10.dp)).background(Surface.copy(alpha = 0.35f))
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.width(3.dp).fillMaxHeight().background(Blue)) // the Text height drives the stripe
        Column(Modifier.weight(1f).padding(horizontal = 9.dp, vertical = 7.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Reply, null, Modifier.size(13.dp), tint = Blue)
                Spacer(Modifier.width(4.dp))
                // The heading is "You" for the user's own message, otherwise cancelLabel, with
                // "Reply" used when that label is blank.
                Text(
                    if (msg.sender_id == userId) "You" else cancelLabel.ifBlank { "Reply" },
                    color = Blue, fontSize = 11.5.sp, fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                )
            }
            Text(
                messagePreviewText(msg.type, msg.body), maxLines = 1, overflow = TextOverflow.Ellipsis,
                color = White, fontSize = 12.5.sp,
            )
        }
        // A 34dp box with 17dp corners clips to a circle, giving the close icon a larger round tap
        // target that calls onCancel.
        Box(
            Modifier.size(34.dp).clip(RoundedCornerShape(17.dp)).clickable { onCancel() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Default.Close, "Cancel reply", Modifier.size(17.dp), tint = White)
        }
    }
}

/**
 * Wraps content so a rightward drag past the threshold calls onReply on release; when enabled is
 * false no gesture handler is attached.
 */
@Composable
internal fun SwipeToReply(enabled: Boolean, onReply: () -> Unit, content: @Composable () -> Unit) {
    val density = LocalDensity.current
    val haptic = LocalHapticFeedback.current
    val trigger = with(density) { ReplySwipeThreshold.toPx() }  // travel distance that fires a reply
    val limit = with(density) { ReplySwipeMax.toPx() }
    with(density) { ReplySwipeIconInset.toPx() }
    // Horizontal offset in pixels, kept between 0 and limit, so only rightward drags move the
    // content.
    val dx = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // Set once the current drag crosses trigger; it limits the haptic tick to one per drag and
    // gates onReply in onDragEnd.
    val fired = remember { mutableStateOf(false) }
    Box(Modifier.fillMaxWidth()) {
        // At density 2, trigger is 112px, so dx 56px gives progress 0.5; the icon stays hidden
        // until progress passes 0.02, about 2.2px.
        val progress = (dx.value / trigger).coerceIn(0f, 1f)
        if (progress > 0.02f) {
            // Once armed, the icon background turns Blue, showing that releasing now will reply.
            val armed = progress >= 1f
            Box(
                Modifier.align(Alignment.CenterStart)
                    .padding(start = 10.dp)
                    .size(30.dp).alpha(progress).clip(RoundedCornerShape(15.dp))
                    .background(if (armed) Blue else Surface),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Default.Reply, "Reply", Modifier.size(17.dp), tint = if (armed) Primary else White)
            }
        }
        Box(
            Modifier.offset { IntOffset(dx.value.roundToInt(), 0) }.then(
                if (enabled) {
                    // Keyed on Unit, so recomposition keeps the same gesture detector, which
                    // always reads the latest dx through the remembered Animatable.
                    Modifier.pointerInput(Unit) {
                        // Each drag delta is added to dx and clamped, e.g. limit is 168px at
                        // density 2; on release, onReply runs only if the trigger was crossed and
                        // dx is still at or past it, so dragging back before lifting cancels the
                        // reply.
                        detectHorizontalDragGestures(
                            onDragStart = { fired.value = false },
                            onHorizontalDrag = { change, drag ->
                                val next = (dx.value + drag).coerceIn(0f, limit)
                                scope.launch { dx.snapTo(next) }
                                // one haptic tick when the swipe crosses the trigger
                                if (next >= trigger && !fired.value) {
                                    fired.value = true
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                }
                                change.consume()
                            },
                            onDragEnd = {
                                if (fired.value && dx.value >= trigger) onReply()
                                fired.value = false
                                scope.launch { dx.animateTo(0f) }
                            },
                            onDragCancel = {
                                fired.value = false
                                scope.launch { dx.animateTo(0f) }
                            },
                        )
                    }
                } else {
                    Modifier
                },
            ),
        ) { content() }
    }
}

/**
 * Photos, gifts and calls get fixed labels with an emoji prefix; a gift shows its body or "Gift"
 * when the body is blank, and other types show the body or "Message".
 */
internal fun messagePreviewText(type: String?, body: String?): String = when (type) {
    "image" -> "\uD83D\uDCF7 Photo"
    "gift" -> "\uD83C\uDF81 ${body?.ifBlank { null } ?: "Gift"}"
    "call" -> "\uD83D\uDCF9 Private Live"
    // A null type means no original message, so ReplyPreview's non-orphan branch can still show
    // this label.
    null -> "Original message unavailable"
    else -> body?.ifBlank { null } ?: "Message"
}

/**
 * The swipe's trigger distance in dp as a plain float field, read (and not used further) by the
 * compiled drag handlers DragOffsetHandler and ScrollThresholdAction.
 */
@JvmField
val ProgressWidth: Float = ReplySwipeThreshold.value
