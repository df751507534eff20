package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.UserCard

/**
 * Click handler for a gift target: leaves to-all mode and selects that target.
 */
internal class GiftSheetTargetClick(
    private val onTarget: (UserCard) -> Unit,
    private val card: UserCard,
    private val toAll: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // To-all mode is cleared before onTarget runs, so the handler already sees single-target
        // mode.
        toAll.value = false
        onTarget(card)
    }
}
