/*
 * Holds composable lambdas as fields of a single object, so each field is one instance that
 * callers can pass as a content slot. All but the first take a RowScope receiver, the shape
 * Material3 button content expects.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsLudoKt {
    internal val lambda_1: @Composable () -> Unit = { ComposableSingletonsLudoKt1() }
    internal val lambda_2: @Composable (RowScope.() -> Unit) = { ComposableSingletonsLudoKt2() }
    internal val lambda_3: @Composable (RowScope.() -> Unit) = { ComposableSingletonsLudoKt3() }
    internal val lambda_4: @Composable (RowScope.() -> Unit) = { ComposableSingletonsLudoKt4() }
    internal val lambda_5: @Composable (RowScope.() -> Unit) = { ComposableSingletonsLudoKt5() }
    /**
     * Button label that shows only the fixed text Play again.
     */
    internal val lambda_6: @Composable (RowScope.() -> Unit) = {
        Text("Play again")
    }
}
