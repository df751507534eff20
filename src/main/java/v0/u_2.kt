// R8 name of androidx.compose.material3.ButtonDefaults: a (field) = ContentPadding,
// a(...) = buttonColors(containerColor, contentColor, disabledContainerColor,
// disabledContentColor), colours as Color or packed longs; R8 dropped the always-0 $changed.
@file:Suppress("UNCHECKED_CAST")

package v0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object u_2 {
    /**
     * Read once, when the object is first initialised.
     */
    @JvmField
    val a: PaddingValues = ButtonDefaults.ContentPadding

    @JvmStatic
    fun a(containerColor: Any, contentColor: Any, disabledContainerColor: Any, disabledContentColor: Any, composer: Composer, default: Int): ButtonColors {
        // A set mask bit wins over the argument. For example, default = 5 (bits 0 and 2) passes
        // Color.Unspecified for the two container colours and takes the content colours from the
        // arguments.
        fun color(bit: Int, value: Any) = when {
            default and (1 shl bit) != 0 -> Color.Unspecified
            value is Color -> value
            else -> Color((value as Long).toULong())
        }
        // The result is held in a variable because the body returns Unit. It is assigned while the
        // body runs, inside the call below.
        var colors: ButtonColors? = null
        val body: @Composable () -> Unit = {
            colors = ButtonDefaults.buttonColors(
                color(0, containerColor), color(1, contentColor),
                color(2, disabledContainerColor), color(3, disabledContentColor),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
        // The body has run synchronously by this point, so the value has been set.
        return colors!!
    }
}
