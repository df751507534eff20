/*
 * Draws an 18 dp accent-tinted icon inside a row-scoped slot.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.AppColors

internal object RoomToolsLambda38 {
    @Composable
    fun invoke(receiver: RowScope) {
        // The image comes from s0.c_2.A(); the null content description lets accessibility
        // services skip the icon as decorative.
        Icon(s0.c_2.A(), null, Modifier.size(18.dp), AppColors.accent)
    }
}
