// R8 name of androidx.compose.material3.TabKt: b = Tab(selected, onClick, modifier, enabled, text,
// selectedContentColor, unselectedContentColor) as R8 specialised it for its callers (the label
// chips of a two-way switch): icon and interactionSource were left at their defaults and the mask
// dropped, so a null modifier and the `false` in the enabled slot are the defaults (Modifier, true).
// Colours come as a Color or its packed long.
@file:Suppress("UNCHECKED_CAST")

package v0

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object l5_2 {
    @JvmStatic
    fun b(selected: Boolean, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, text: Function2<Composer, Int, Any?>,
          selectedContentColor: Any, unselectedContentColor: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Tab(
                selected = selected,
                onClick = onClick,
                modifier = modifier ?: Modifier,
                text = text as @Composable () -> Unit,
                selectedContentColor = color(selectedContentColor),
                unselectedContentColor = color(unselectedContentColor),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

private fun color(value: Any): Color = if (value is Color) value else Color((value as Long).toULong())
