// R8 name of androidx.compose.ui.layout.ContentScale.Companion: a = Crop, b = Fit, c = FillWidth,
// d = Inside (b and d are the two a Fit-scaled image request checks for, as coil's own code does).
package i2

import androidx.compose.ui.layout.ContentScale

object i_2 {
    @JvmField
    val a: ContentScale = ContentScale.Crop

    @JvmField
    val b: ContentScale = ContentScale.Fit

    @JvmField
    val c: ContentScale = ContentScale.FillWidth

    @JvmField
    val d: ContentScale = ContentScale.Inside
}
