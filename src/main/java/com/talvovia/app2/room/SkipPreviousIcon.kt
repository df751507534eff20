/*
 * Provides a white filled SkipPrevious icon as a composable slot.
 */
package com.talvovia.app2.room

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A null contentDescription leaves the icon unannounced by screen readers.
 */
private val skipPreviousIcon: @Composable () -> Unit =
    {
        Icon(Icons.Filled.SkipPrevious,
            contentDescription = null, tint = Color.White)
    }
