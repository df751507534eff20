/*
 * Shows a dimmed example hint only while pun is empty, then emits the caller's inner field; the
 * caller's enclosing layout decides how they stack.
 */
package com.talvovia.app2.room

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun PunishmentPlaceholder(inner: @Composable () -> Unit, dim: Color, pun: MutableState<String>) {
    if (pun.value.isEmpty()) Text(
        "e.g. sing a song \u00b7 10 push-ups \u00b7 dance",
        color = dim,
        fontSize = 13.sp
    )

    inner()
}
