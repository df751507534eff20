/*
 * Passes a remembered ToolsSheetAction, built from the blocked-camera state, on with the label
 * content, and offers a helper that only sets that state to false.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun camBlockedPreviewButton(
    camBlocked: MutableState<Boolean>,
    label: @Composable RowScope.() -> Unit,
) {
    // With no keys, the action is built once and kept across recompositions.
    val tag = remember { ToolsSheetAction(16, camBlocked) as () -> Unit }
    v0.z1_2.g(tag, content = label)
}

// Hides the blocked-camera prompt (ToolsSheetAction kind 16).
fun unblockCamera(camBlocked: MutableState<Boolean>) {
    camBlocked.value = false
}
