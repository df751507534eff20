// R8 name of androidx.compose.ui.ComposedModifierKt: c = Composer.materialize(modifier) (JVM name
// materializeModifier), which resolves composed modifiers and composition locals for a layout node.
package l1

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object a_2 {
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
