/*
 * Renders a scrolling chat feed of PollMsg rows, each with a subscriber badge, an optional
 * translation line and a per-message action menu. The class holds the list state, the messages,
 * the subscriber ids and the callbacks. invoke hands them to the companion's populateLazyColumn,
 * which can fill any LazyListScope. Each row keeps its own expanded, menu-open and
 * translate-requested flags in remember keyed by the message id, so the flags follow the message
 * rather than its position. Menu choices go out through onUser and onQuick; nothing here changes
 * the message list itself.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.PollMsg
import com.talvovia.app2.data.Session
import app.ui2.AppColors
import app.ui2.WalletScreens

/**
 * The chat message list: one row per [PollMsg], keyed by its id.
 */
internal class ChatListInner3(
    private val state: LazyListState,
    private val msgs: List<PollMsg>,
    private val subs: List<Int>,
    private val onQuick: (PollMsg, String) -> Unit,
    private val canModerate: Boolean,
    private val onUser: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Items are spaced 4dp apart. With Alignment.Bottom they are packed against the bottom
        // edge while they don't fill the height, so a short chat sits low on screen.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            state = state,
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom),
        ) {
            // The row builder only needs a LazyListScope, so this scope is passed in as lazyColumn
            // rather than the builder depending on this class.
            populateLazyColumn(
                list = msgs,
                list1 = subs,
                onQuick = onQuick,
                canModerate = canModerate,
                onUser = onUser,
                lazyColumn = this,
            )
        }
    }

    companion object {
        /**
         * Message ids serve as item keys, so ids must be unique within the list, because
         * LazyColumn rejects duplicate keys.
         */
        fun messageKey(msg: PollMsg): Any = msg.id

        /**
         * list1 holds the user ids that get the SUB badge. onQuick receives the message and an
         * action name; the only action sent here is "mute".
         */
        internal fun populateLazyColumn(
            list: List<PollMsg>,
            list1: List<Int>,
            onQuick: (PollMsg, String) -> Unit,
            canModerate: Boolean,
            onUser: (Int) -> Unit,
            lazyColumn: LazyListScope,
        ) {
            lazyColumn.items(
                count = list.size,
                key = { idx -> messageKey(list[idx]) },
            ) { idx ->
                val msg = list[idx]
                val isSystem = msg.type == "system"
                val isGift = msg.type == "gift"
                // remember keyed on msg.id resets all three flags when a different message lands
                // in this slot, for example after the list changes.
                var expanded by remember(msg.id) { mutableStateOf(false) }
                var menuState by remember(msg.id) { mutableStateOf(false) }
                var translateRequested by remember(msg.id) { mutableStateOf(false) }
                // Only messages from a real user get the action menu.
                val targetMsg: PollMsg? = if (!isSystem && msg.user_id > 0) msg else null

                // Gift rows get a translucent gift tint and other rows a 35% black backing. On
                // tap, a user message with user_id above 0 opens the menu and a system message
                // toggles expansion. A non-system message with user_id 0 or less has no click
                // handler.
                Row(
                    Modifier
                        .clip(RoundedCornerShape(12))
                        .background(
                            if (isGift) AppColors.giftTint.copy(alpha = 0.45f) else Color.Black.copy(alpha = 0.35f),
                            RectangleShape,
                        )
                        .then(
                            if (targetMsg != null) Modifier.clickable { menuState = true }
                            else if (!isSystem) Modifier
                            else Modifier.clickable { expanded = !expanded }
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (!isSystem) {
                        // The avatar label falls back from display_name to username to "?", so a
                        // row with neither name still gets a one-character label.
                        WalletScreens.showAvatar(msg.avatar_url, msg.display_name ?: msg.username ?: "?", 20.dp)
                        Spacer(Modifier.width(4.dp))
                        // The in check does a linear search of list1 for every row shown.
                        if (msg.user_id in list1) {
                            Text(
                                "SUB",
                                Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(AppColors.subBadge, RectangleShape)
                                    .padding(horizontal = 3.dp, vertical = 1.dp),
                                color = AppColors.onAccent,
                                fontSize = 8.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Spacer(Modifier.width(4.dp))
                        }
                    }
                    Column {
                        // Gift text joins the emoji and the name and then trims the edge space.
                        // With both null, " a gift" becomes "a gift".
                        val body = if (isGift) "${msg.gift_emoji ?: ""} ${msg.gift_name ?: "a gift"}".trim()
                        else buildString {
                            // Non-system rows are prefixed with the sender name and ": ". With no
                            // display_name or username, the row starts with just ": ".
                            if (!isSystem) append(msg.display_name ?: msg.username ?: "").append(": ")
                            append(msg.body)
                        }
                        // A collapsed system message is cut to two lines with an ellipsis, and
                        // tapping the row lifts the limit. Other rows are never line-limited.
                        Text(
                            body,
                            color = if (isSystem) AppColors.accent else Color.White,
                            fontWeight = if (isGift) FontWeight.SemiBold else FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (isSystem && !expanded) 2 else Int.MAX_VALUE,
                            style = MaterialTheme.typography.bodySmall.copy(
                                shadow = Shadow(Color.Black.copy(alpha = 0.85f), Offset(0f, 1.5f), 4f),
                            ),
                        )
                        // Gift and system rows never get a translation line. With no signed-in
                        // user, the id is compared against -1, so every message counts as someone
                        // else's.
                        if (!isSystem && !isGift) {
                            // Shown for other users' messages, or for own ones once requested.
                            if (translateRequested || msg.user_id != (Session.me.value?.id ?: -1)) {
                                // The key is built from "room" plus the message id, which keeps
                                // each message's entry separate. The key is passed along with the
                                // body and whether Translate was chosen.
                                WalletScreens.translationLine(
                                    "room" + msg.id,
                                    msg.body,
                                    Color.White.copy(alpha = 0.92f),
                                    AppColors.accent.copy(alpha = 0.9f),
                                    null,
                                    translateRequested,
                                )
                            }
                        }
                    }

                    // The menu exists only for rows that have a targetMsg, which are the same rows
                    // whose tap sets menuState.
                    if (targetMsg != null) {
                        DropdownMenu(
                            expanded = menuState,
                            onDismissRequest = { menuState = false },
                            modifier = Modifier.background(Color(0xFF241432), RectangleShape),
                        ) {
                            // Each item clears menuState before acting, so the menu closes no
                            // matter what the callback does.
                            DropdownMenuItem(
                                text = { Text("Profile") },
                                onClick = {
                                    menuState = false
                                    onUser(msg.user_id)
                                },
                            )
                            // Translate only flips the local flag. For the user's own messages,
                            // this flag is what makes the translation line appear.
                            DropdownMenuItem(
                                text = { Text("Translate") },
                                onClick = {
                                    menuState = false
                                    translateRequested = true
                                },
                            )
                            // Mute appears only when canModerate is true. It forwards the message
                            // with the action "mute".
                            if (canModerate) {
                                DropdownMenuItem(
                                    text = { Text("Mute") },
                                    onClick = {
                                        menuState = false
                                        onQuick(msg, "mute")
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
