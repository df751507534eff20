/*
 * Wraps caller content in a text button whose click sets showRec to false through dismissRecSheet,
 * closing whatever that flag keeps visible.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

fun dismissRecSheet(showRec: MutableState<Boolean>) {
    showRec.value = false
}

@Composable
fun RecSheetContent(showRec: MutableState<Boolean>, content: @Composable RowScope.() -> Unit) {
    TextButton(
        onClick = {
            dismissRecSheet(showRec)
        },
        content = content
    )


}
