/*
 * Renders the invite-to-mic sheet body. It shows a header naming the target seat, then one of
 * three things: a spinner while the audience list is null, a notice when it is empty, or a lazy
 * list of listener rows, each with an Invite button. InviteSheet2 is itself a composable
 * ColumnScope lambda that reads its list from a MutableState, so assigning that state's value
 * recomposes the sheet into the matching branch. populateListeners is shared by the sheet and by
 * populateInviteList, which wraps a fixed list in a fresh state so it can reuse the row-building
 * logic directly inside a caller's LazyListScope.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.ColorPalette
import app.ui2.WalletScreens
import com.talvovia.app2.data.AudienceRow

// -----------------------------------------------------------------
// Body: a list of listeners that can be invited to the mic.
// -----------------------------------------------------------------
private class InviteSheet2(
    private val seat: Int?,
    private val vm: RoomViewModel,
    private val onDismiss: (() -> Unit)?,
    private val listDelegate: MutableState<List<AudienceRow>?>,
) : @Composable (ColumnScope) -> Unit {
    /**
     * Returns a stable key for an audience row.
     */
    private fun userIdKey(it: AudienceRow) = it.user_id

    /**
     * Populate a LazyList with a list of audience members.
     */
    internal fun populateListeners(list: List<AudienceRow>, model: RoomViewModel, seat: Int?, onDismiss: (() -> Unit)?, lazy: LazyListScope) {
        // Rows are keyed by user_id through userIdKey, so each row's remembered action stays
        // attached to the same listener when the list changes; user_ids must be distinct within
        // one list because LazyColumn requires unique keys. The name falls back from display_name
        // to username to an empty string, so a row with no display_name and username "ana" shows
        // "ana" over "@ana".
        lazy.items(list, key = ::userIdKey) { row ->
            com.talvovia.app2.room.PersonLine(
                avatarUrl = WalletScreens.resolveUrl(row.avatar),
                displayName = row.display_name ?: row.username ?: "",
                sub = row.username?.let { "@$it" } ?: "",
                vipLevel = row.vip_level,
            ) {
                // The action is remembered per model, row, seat and dismiss callback, so the
                // button keeps the same instance across recompositions until one of these changes;
                // a null onDismiss becomes a no-op so the action always receives a callback.
                val onClick = remember(model, row, seat, onDismiss) {
                    InviteMicAction(model, row, seat, onDismiss ?: {})
                }
                SmallBtn("Invite", onClick = onClick)
            }
        }
    }

    @Composable
    override fun invoke(scope: ColumnScope) {
        // The subtitle reads "Seat 3" when seat is 3 and "First free seat" when seat is null.
        Column(
            modifier = Modifier.padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header
            SheetTitle(title = "Invite to mic", subtitle = if (seat != null) "Seat ${seat}" else "First free seat")

            // Reading the state's value here subscribes this composition to it, so a later
            // assignment of a loaded list moves the when below out of the loading branch.
            val list = listDelegate.value

            when {
                // Loading state
                list == null -> {
                    CircularProgressIndicator(
                        modifier = androidx.compose.foundation.layout.d_2.m(Modifier.padding(16.dp), 24f),
                        color = ColorPalette.accent,
                    )
                }

                // Nobody to invite state
                list.isEmpty() -> {
                    Text(
                        "No listeners right now",
                        modifier = Modifier.padding(16.dp),
                        color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.6f),
                    )
                }

                // Render list
                else -> {
                    // Size-limited lazy list of listeners
                    val modifier = androidx.compose.foundation.layout.d_2.j(Modifier, 0f, 380f, 1)

                    // Function to populate the LazyColumn
                    val function = remember(list, vm, seat, onDismiss) {
                        { lazy: LazyListScope -> populateListeners(list, vm, seat, onDismiss, lazy) }
                    }

                    // Render the LazyColumn
                    LazyColumn(modifier = modifier, content = function)
                }
            }
        }
    }
}

/**
 * The invite-to-mic sheet's list (RoomActionFn kind 3): each listener of [list] with an Invite
 * button for [seat] (the first free seat when null); an invite closes the sheet ([onDismiss]).
 */
fun populateInviteList(list: List<AudienceRow>, vm: RoomViewModel, seat: Int?, onDismiss: (() -> Unit)?, lazy: LazyListScope): Any {
    // The sheet instance only carries populateListeners here; that method never reads the state
    // holder, and the list, model, seat and callback are passed straight through to it.
    InviteSheet2(seat, vm, onDismiss, mutableStateOf(list)).populateListeners(list, vm, seat, onDismiss, lazy)
    return Unit
}
