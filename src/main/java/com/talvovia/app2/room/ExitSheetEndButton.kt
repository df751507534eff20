/*
 * Confirm button for ending for everyone, drawn in the danger color: on tap it clears confirmEnd,
 * then calls onEnd.
 */
package com.talvovia.app2.room

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui2.AppColors

/**
 * party only picks the label: "Close room" when true, "End live" otherwise.
 */
internal class ExitSheetEndButton(
    private val onEnd: () -> Unit,
    private val confirmEnd: MutableState<Boolean>,
    private val party: Boolean,
) : @Composable (() -> Unit) {

    /**
     * confirmEnd is set to false before onEnd is called, so the confirm flag is already down when
     * the end action starts.
     */
    @Composable
    override fun invoke(): Unit = Button(onClick ={
    confirmEnd.value = false
    onEnd()
}, colors = ButtonDefaults.buttonColors(
    containerColor = AppColors.Danger,
)) {
    Text(if (party) "Close room" else "End live")
}
}
