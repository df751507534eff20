/*
 * Fills a row-scoped slot with no content, so nothing is drawn there.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object RoomToolsLambda39 {
    @Composable
    fun invoke(receiver: RowScope) = Unit
}
