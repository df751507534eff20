package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import s1.x_2

/**
 * Needs RowScope, so callable only inside a Row; tinted by x_2.d.
 */
private val changeButton: @Composable RowScope.() -> Unit =
    { Text("Change", color = x_2.d) }
