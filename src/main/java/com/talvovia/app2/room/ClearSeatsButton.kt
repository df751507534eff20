/*
 * Gives a Clear seats label tinted ColorPalette.danger; its RowScope receiver limits calls to
 * inside a Row.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui2.ColorPalette

private val clearSeatsButton: @Composable RowScope.() -> Unit =
    { Text("Clear seats", color = ColorPalette.danger) }
