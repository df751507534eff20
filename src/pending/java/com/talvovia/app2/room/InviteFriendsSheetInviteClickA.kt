package com.talvovia.app2.room

import j1.s_2
import kotlinx.coroutines.CoroutineScope

/**
 * Click callback for one row; it only forwards the row to inviteFriendsSheetInvite.
 */
internal class InviteFriendsSheetInviteClickA(
    private val row: InviteRow,
    private val sent: s_2,
    private val scope: CoroutineScope,
    private val vm: RoomViewModel
) : Function0<Unit> {
    public override fun invoke() {
        inviteFriendsSheetInvite(sent, scope, vm, row)
    }
}
