package com.talvovia.app2.room

import com.talvovia.app2.data.AudienceRow

/**
 * Click action for an audience row in the invite sheet: invites the user to the
 * given seat (0 when no seat was given), then calls [onDismiss].
 */
internal class InviteMicAction(
  private val viewModel: RoomViewModel,
  private val audienceRow: AudienceRow,
  private val seat: Int?,
  private val onDismiss: () -> Unit,
) : () -> Unit {
  private fun inviteAndDismiss() {
    val userId: Int = audienceRow.user_id
    viewModel.inviteMic(userId, seat ?: 0)
    // Dismissal runs only after inviteMic returns, so if that call throws, the sheet stays open.
    onDismiss.invoke()
  }

  override operator fun invoke() {
    inviteAndDismiss()
  }
}
