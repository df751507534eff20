/*
 * Runs the bulk invite as a suspend block. It asks vm.inviteFriends to invite the ids in canBulk,
 * passes bulkDelegate with false to inviteFriendsSheetLambda276, and then toasts the result.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class InviteFriendsSheetInvite(
    private val vm: RoomViewModel,
    private val canBulk: List<Int>,
    private val bulkDelegate: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        val intValue: Int = vm.inviteFriends(canBulk)
        inviteFriendsSheetLambda276(bulkDelegate, false)
        // A count of 3 shows "Invited 3". A count of zero or below shows "Could not invite".
        vm.toast(if (intValue > 0) "Invited $intValue" else "Could not invite")
    }
}
