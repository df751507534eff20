package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Needs RowScope, so callable only inside a Row; tinted by Color.White.
 */
private val changeButton: @Composable RowScope.() -> Unit =
    { Text("Change", color = Color.White) }
