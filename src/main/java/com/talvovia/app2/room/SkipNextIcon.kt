/*
 * Provides a white filled SkipNext icon as a composable slot.
 */
package com.talvovia.app2.room

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * With a null contentDescription, accessibility services treat this icon as decorative and
 * announce nothing.
 */
private val skipNextIcon: @Composable () -> Unit =
    {
        Icon(Icons.Filled.SkipNext,
            contentDescription = null, tint = Color.White)
    }
