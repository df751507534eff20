// R8 name of androidx.compose.material3.Typography, for Kotlin callers that cast the value of
// LocalTypography (`v0.g6_2.a`) to it and read its styles by their R8 field names
// (`(composer.consume(v0.g6_2.a) as v0.f6_2).l`): typealias plus those fields as extension
// properties (add `import v0.l` ...). Fields a..o are displayLarge ... labelSmall in declaration
// order; only the ones callers read are here. Java writes Typography and its getters in place.
package v0

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

typealias f6_2 = Typography

/** titleMedium */
val Typography.h: TextStyle get() = titleMedium

/** titleSmall */
val Typography.i: TextStyle get() = titleSmall

/** bodyMedium */
val Typography.k: TextStyle get() = bodyMedium

/** bodySmall */
val Typography.l: TextStyle get() = bodySmall

/** labelLarge */
val Typography.m: TextStyle get() = labelLarge
