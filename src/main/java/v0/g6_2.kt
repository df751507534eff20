// R8 name of androidx.compose.material3.TypographyKt: a = LocalTypography, the composition local
// MaterialTheme.typography reads (internal in Kotlin, so it is reached here for the callers).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package v0

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

object g6_2 {
    @JvmField
    val a: ProvidableCompositionLocal<Typography> = androidx.compose.material3.LocalTypography
}
