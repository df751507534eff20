/*
 * Provides an internal Row-scoped Stay label in the default text color.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val stayButton: @Composable RowScope.() -> Unit =
    { Text("Stay") }
