/*
 * Holds a second Row-scoped slot whose Cancel label matches cancelButton exactly.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private val cancelButtonAlt: @Composable RowScope.() -> Unit =
    { Text("Cancel") }
