package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object LudoLambdas {

    /**
     * contentDescription is what accessibility services read for this icon; passing null would
     * mark it decorative.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(Icons.Filled.ExpandMore, contentDescription = "Hide", tint = Color.d)
    }

    internal val lambda_2: @Composable (RowScope) -> Unit = { Text("Open a Ludo table") }

    internal val lambda_3: @Composable (RowScope) -> Unit = { Text("Join") }

    /**
     * Same tint as the Hide icon in lambda_1.
     */
    internal val lambda_4: @Composable (RowScope) -> Unit = { Text("Leave", color = Color.d) }

    internal val lambda_5: @Composable (RowScope) -> Unit = { Text("Start") }
}
