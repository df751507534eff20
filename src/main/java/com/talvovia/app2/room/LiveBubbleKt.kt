/*
 * Holds fixed composable text slots for two prompts: one asks to confirm ending a live and offers
 * end or keep, and one says a live is still running and offers return or end. The slots that take
 * a RowScope fit row-scoped content such as button labels.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object LiveBubbleLambdas {

    internal val lambda_1: @Composable (RowScope) -> Unit = { Text("End live") }

    internal val lambda_2: @Composable (RowScope) -> Unit = { Text("Keep live") }

    internal val lambda_3: @Composable () -> Unit = { Text("End your live?") }

    internal val lambda_4: @Composable () -> Unit = { Text("Everyone in the room will leave.") }

    internal val lambda_5: @Composable (RowScope) -> Unit = { Text("Return to live") }

    internal val lambda_6: @Composable (RowScope) -> Unit = { Text("End live") }

    internal val lambda_7: @Composable () -> Unit = { Text("You are still live") }

    internal val lambda_8: @Composable () -> Unit = {
        Text("Your live kept running while the app was closed. Go back to it, or end it now.")
    }
}
