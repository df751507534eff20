/*
 * Renders a Cancel text button that closes the end-for-everyone confirm by setting confirmEnd back
 * to false.
 */
package com.talvovia.app2.room

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ExitSheetCloseButton(
    private val confirmEnd: MutableState<Boolean>,
) : @Composable () -> Unit {

    /**
     * Only the flag changes here; neither a leave nor an end callback runs.
     */
    @Composable
    override fun invoke(): Unit = TextButton(onClick =
            { confirmEnd.value = false }) {
        Text("Cancel")
    }
}
