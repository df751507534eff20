/*
 * Supplies a composable lambda with an empty body, so it emits no UI.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.Composable

private val emptyContent: @Composable () -> Unit =
    { -> }
