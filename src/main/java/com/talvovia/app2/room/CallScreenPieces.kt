package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.Gift
import com.talvovia.app2.data.PollMsg
import com.talvovia.app2.data.UserCard

// The call screen's (CallBody's) controls, chat and sheets, built on the room's own pieces.

/** A 36 dp round icon button on a [background] disc in the call's top bar. */
@Composable
fun TopIcon(icon: ImageVector, description: String, background: Color, onClick: () -> Unit) {
    Box(
        Modifier.size(36.dp).clip(CircleShape).background(background).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, description, Modifier.size(20.dp), tint = Color.White)
    }
}

/** A 44 dp round call control: [icon] in [tint] on a [background] disc (translucent white by default). */
@Composable
fun RoundBtn(
    icon: ImageVector,
    description: String,
    background: Color = Color.White.copy(alpha = 0.15f),
    tint: Color = Color.White,
    onClick: () -> Unit,
) {
    Box(
        Modifier.padding(horizontal = 4.dp).size(44.dp).clip(CircleShape).background(background).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, description, Modifier.size(22.dp), tint = tint)
    }
}

/**
 * The room's chat lines in [modifier], following the newest message: ChatListAction kind 0 fills
 * the list with the chat's rows (no SUB badges; no moderation: BadgeItem kind 1 takes the quick
 * actions), packed against the bottom.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ChatList(messages: List<PollMsg>, modifier: Modifier = Modifier) {
    val state = rememberLazyListState()
    LaunchedEffect(messages.size) { if (messages.isNotEmpty()) state.animateScrollToItem(messages.size - 1) }
    Box(modifier) {
        LazyColumn(
            Modifier.fillMaxWidth().fillMaxHeight(),
            state = state,
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom),
            content = ChatListAction(messages, emptyList<Int>(), BadgeItem(1), false, { _: Int -> }, 0)
                as LazyListScope.() -> Unit,
        )
    }
}

/** The message field (ChatComposerSheet) in a bottom sheet: a message is sent and the sheet closes. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatComposer(onSend: (String) -> Unit, onDismiss: () -> Unit) {
    val emojis = remember { mutableStateOf(false) }
    val text = remember { mutableStateOf("") }
    val bullet = remember { mutableStateOf(false) }
    val focus = remember { FocusRequester() }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF1B1326)) {
        ChatComposerSheet(emojis, text, null, { onSend(it); onDismiss() }, focus, bullet)
    }
    LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }
}

/**
 * The gift sheet (GiftSheetContent) in a bottom sheet: [gifts] by category (and the bag), to
 * [target] or another of [recipients] (or all of them), in the quantity picked; [onSend] gets the
 * gift, the quantity and whether it goes to all. [onRecharge] opens the wallet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GiftSheet(
    gifts: List<Gift>,
    qp: Long,
    target: UserCard,
    recipients: List<UserCard>,
    onRecharge: () -> Unit,
    onDismiss: () -> Unit,
    onSend: (Gift, Int, Boolean) -> Unit,
) {
    var to by remember { mutableStateOf(target) }
    val toAll = remember { mutableStateOf(false) }
    val cat = remember { mutableStateOf("all") }
    val sel = remember { mutableStateOf<Gift?>(null) }
    val qtyOpen = remember { mutableStateOf(false) }
    val qty = remember { mutableStateOf(1) }
    val cats = listOf("all" to "All") + gifts.map { it.category }.distinct().map { it to it.replaceFirstChar { c -> c.uppercase() } } +
        (if (gifts.any { it.bag > 0 }) listOf("bag" to "Bag") else emptyList())
    val shown = when (cat.value) {
        "all" -> gifts
        "bag" -> gifts.filter { it.bag > 0 }
        else -> gifts.filter { it.category == cat.value }
    }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF1B1326)) {
        GiftSheetContent(shown, recipients, to, { to = it }, toAll, cats, cat, sel, onRecharge, onSend, qp, qtyOpen, qty, listOf(1, 5, 10, 66, 99))(this)
    }
}
