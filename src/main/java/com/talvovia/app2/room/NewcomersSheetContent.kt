/*
 * Renders a sheet body listing the room's newcomers from a shared, nullable list of audience rows.
 * A null list shows a spinner, an empty list shows a short message, and otherwise each row gets an
 * avatar, a name, an optional @handle and, for managers only, an Invite button. Because the list
 * is read from Compose state during composition, replacing its value redraws the sheet. Tapping
 * Invite goes through inviteRow, which asks the view model to invite that user to a mic and shows
 * a toast.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.ColorPalette
import app.ui2.WalletScreens.Companion.showAvatar
import v0.k
import com.talvovia.app2.data.AudienceRow

/**
 * The list state is owned by the caller, which fills it in. canManage is fixed for this instance
 * and decides whether Invite buttons appear.
 */
class NewcomersSheetContent(
    private val list: MutableState<List<AudienceRow>?>,
    private val canManage: Boolean,
    private val vm: RoomViewModel,
) {
    /**
     * As an operator, invoke lets the instance be called like a composable function with a
     * ColumnScope.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(bottom = 24.dp)) {
            SheetTitle("Newcomers", "People who joined this room for the first time today")
            // Reading the value here subscribes this composition to later changes. Null means not
            // loaded yet, which is different from an empty result.
            val rows = list.value
            when {
                rows == null -> CircularProgressIndicator(
                    modifier = Modifier.padding(16.dp).size(24.dp),
                    color = ColorPalette.green,
                )
                rows.isEmpty() -> Text(
                    "No newcomers right now",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    color = Color.White.copy(alpha = 0.6f),
                )
                else -> {
                    // The height is capped at 400dp, and taller content scrolls instead. Every row
                    // is composed at once, not lazily.
                    Column(
                        modifier = Modifier
                            .heightIn(max = 400.dp)
                            .verticalScroll(rememberScrollState()),
                    ) {
                        for (row in rows) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The label falls back from display_name to username to an empty
                                // string. For example, a display_name of null with a username of
                                // "ana" gives "ana".
                                showAvatar(row.avatar, row.display_name ?: row.username ?: "", 36.dp)
                                Spacer(Modifier.width(8.dp))
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        row.display_name ?: row.username ?: "",
                                        color = Color.White,
                                        style = MaterialTheme.typography.k,
                                    )
                                    // The handle line appears only when username is non-null, so a
                                    // row with only a display name shows one line.
                                    row.username?.let { username ->
                                        Text(
                                            "@" + username,
                                            color = Color.White.copy(alpha = 0.5f),
                                            fontSize = 11.sp,
                                        )
                                    }
                                }
                                if (canManage) {
                                    // Modifier order matters. clip comes before background so the
                                    // green fill is rounded, and clickable comes before padding so
                                    // the padded area is part of the tap target.
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(12.dp))
                                            .background(ColorPalette.green)
                                            .clickable { inviteRow(vm, row) }
                                            .padding(horizontal = 8.dp, vertical = 4.dp),
                                    ) {
                                        Text(
                                            "Invite",
                                            color = ColorPalette.gray,
                                            fontSize = 11.sp,
                                            fontWeight = FontWeight.Medium,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The invite call and the toast run in that order on every tap. Tapping twice sends two invites.
 */
private fun inviteRow(vm: RoomViewModel, row: AudienceRow) {
    vm.inviteMic(row.user_id)
    vm.toast("Invited " + (row.display_name ?: row.username))
}
