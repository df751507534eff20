package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Each value is created once with the object, so every caller reuses the same lambda instance.
 */
internal object CallScreenLambdas {

    internal val lambda_1: @Composable (RowScope) -> Unit = { Text("End call") }

    internal val lambda_2: @Composable (RowScope) -> Unit = { Text("Keep talking") }

    internal val lambda_3: @Composable () -> Unit = { Text("End the call?") }

    internal val lambda_4: @Composable () -> Unit = { Text("Both of you leave the private live.") }
}
