/*
 * Click handler for one invite row that InviteFriendsSheetItemsDefault8 remembers. Each call
 * forwards sent, scope, vm and the row to inviteFriendsSheetInvite.
 */
package com.talvovia.app2.room

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class InviteFriendsSheetInviteClickA(
    private val row: InviteRow,
    private val sent: SnapshotStateList<Any?>,
    private val scope: CoroutineScope,
    private val vm: RoomViewModel
) : Function0<Unit> {
    public override fun invoke() {
        inviteFriendsSheetInvite(sent, scope, vm, row)
    }
}
