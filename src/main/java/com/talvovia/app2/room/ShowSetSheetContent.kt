/*
 * Wraps caller content in a text button that clears showSet via dismissShowSetSheet, the same flag
 * AcceptOptionsContent clears after a choice.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

fun dismissShowSetSheet(showSet: MutableState<Boolean>) {
    showSet.value = false
}

@Composable
fun ShowSetSheetContent(showSet: MutableState<Boolean>, content: @Composable RowScope.() -> Unit) {
    TextButton(
        onClick = {
            dismissShowSetSheet(showSet)
        },
        content = content
    )


}
