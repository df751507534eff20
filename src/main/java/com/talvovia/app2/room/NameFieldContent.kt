/*
 * Builds a field decoration: a small icon tinted with dim, a 4 dp gap, then a Box that layers a
 * hint under the caller's inner field.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.FieldIcons

@Composable
fun NameFieldContent(inner: @Composable () -> Unit, dim: Color, q: MutableState<String>) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            FieldIcons.nameFieldIcon(), null, modifier = Modifier.size(14.dp), tint = dim
        )
        Spacer(Modifier.width(4.dp))

        Box {
            // This is re-read on each recomposition, so typing one character removes the hint and
            // clearing q brings it back. Because the hint is drawn before inner(), the field sits
            // on top of it.
            if (q.value.isEmpty()) {
                Text(
                    "Name or ID",
                    color = dim,
                    fontSize = 12.sp
                )
            }
            inner()
        }
    }
}
