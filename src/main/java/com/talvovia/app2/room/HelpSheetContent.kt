/*
 * Wraps caller content in a text button whose click clears the help flag through dismissHelpSheet;
 * the content lambda is passed through unchanged.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

fun dismissHelpSheet(help: MutableState<Boolean>) {
    help.value = false
}

@Composable
fun HelpSheetContent(help: MutableState<Boolean>, content: @Composable RowScope.() -> Unit) {
    TextButton(
        onClick = {
            dismissHelpSheet(help)
        },
        content = content
    )


}
