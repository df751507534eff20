@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.lazy.LazyListScope
import com.talvovia.app2.data.PollMsg

/**
 * The chat list's rows (ChatListAction kind 0, the LazyColumn content of the room's chat): one row
 * per message of [list] (ChatListInner3's rows), the SUB badge for the senders in [list1].
 */
fun populateLazyColumn(
    list: List<PollMsg>,
    list1: List<Int>,
    onQuick: (PollMsg, String) -> Unit,
    canModerate: Boolean,
    onUser: (Int) -> Unit,
    lazyColumn: LazyListScope,
): Any {
    ChatListInner3.populateLazyColumn(list, list1, onQuick, canModerate, onUser, lazyColumn)
    return Unit
}

/**
 * A chat message row's quick action when its caller hands none (BadgeItem kind 0, the default of
 * the row's `onQuick`): the row's menu items close the menu and nothing else happens.
 */
@Suppress("UNUSED_PARAMETER")
fun chatMessageRow(msg: PollMsg, action: String): Any = Unit

/**
 * The chat list's quick action when its caller hands none (BadgeItem kind 1, the default of the
 * list's `onQuick`): a chat shown without moderation (the call screen's) ignores "mute" and the like.
 */
@Suppress("UNUSED_PARAMETER")
fun chatListItem(msg: PollMsg, action: String): Any = Unit
