// R8 name of androidx.compose.material3.ShapesKt: a = LocalShapes, the composition local
// MaterialTheme.shapes reads (internal in Kotlin). Its value is a Shapes (`v0.a4_2`, in place).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package v0

import androidx.compose.material3.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal

object b4_2 {
    @JvmField
    val a: ProvidableCompositionLocal<Shapes> = androidx.compose.material3.LocalShapes
}
