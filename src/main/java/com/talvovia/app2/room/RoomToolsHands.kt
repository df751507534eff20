@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The raised hands of a room (host and managers) and its restart target (handsSheet).

/**
 * Raised hands: each waiting hand with Deny and Accept (HandPersonLine: onto the seat it asked for
 * while that is free, else the first free seat). With every seat taken, "Swap in" lists the
 * seated, the longest quiet first (HandSeatQuietComparator), and "Step down" (HandStepDownLine)
 * frees that seat for the hand.
 */
@Composable
fun HandsSheet(st: RoomUiState, vm: RoomViewModel, onDismiss: () -> Unit) {
    val swapFor = remember { mutableStateOf<PollHand?>(null) }
    val hostId = st.entry?.room?.host?.id
    val count = if (st.micSeats > 0) st.micSeats else st.entry?.room?.mic_seats ?: 0
    val byNum = st.seats.associateBy { it.seat_num }
    val free = (1..count).filter { n -> byNum[n].let { it == null || (it.user_id == null && it.is_locked == 0) } }
    Column(Modifier.padding(bottom = 24.dp).verticalScroll(rememberScrollState())) {
        val swap = swapFor.value
        if (swap == null) {
            SheetTitle("Raised hands", if (st.hands.isEmpty()) null else "${st.hands.size} waiting \u00b7 ${free.size} free seats")
            if (st.hands.isEmpty()) Hint("Nobody has raised a hand")
            st.hands.forEach { hand ->
                HandRow(hand.display_name ?: hand.username ?: "#${hand.user_id}", hand.seat_num?.let { "asks for seat $it" }) {
                    HandPersonLine(vm, hand, free, swapFor).invoke(this)
                }
            }
        } else {
            SheetTitle("Swap in ${swap.display_name ?: swap.username ?: ""}", "Pick who steps down \u00b7 the longest quiet first")
            val seated = st.seats.filter { it.user_id != null && it.user_id != hostId }
                .sortedWith(HandSeatQuietComparator(st.now, st))
            if (seated.isEmpty()) Hint("Nobody but the host is seated")
            seated.forEach { seat ->
                HandRow(seat.display_name ?: seat.username ?: "#${seat.user_id}", "seat ${seat.seat_num}") {
                    HandStepDownLine(vm, seat, swap, onDismiss, swapFor).invoke(this)
                }
            }
            SoftButton("Back") { swapFor.value = null }
        }
    }
}

/** One person of the hands sheet: name and a line under it on the left, [actions] on the right. */
@Composable
private fun HandRow(name: String, sub: String?, actions: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(name, color = Color.White, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (sub != null) Text(sub, color = Color.White.copy(alpha = 0.5f), fontSize = 12.sp)
        }
        actions()
    }
}

/** HandsSheet's restart (the sheets' restart class, kind 8), run with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun handsSheet(st: RoomUiState, vm: RoomViewModel, onDismiss: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { HandsSheet(st, vm, onDismiss) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
