// R8 name of androidx.compose.material3.MenuKt: d = DropdownMenuVerticalPadding (internal in
// Kotlin), the vertical padding of a dropdown menu's column, as its Dp float value.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package v0

object x1_2 {
    @JvmField
    val d: Float = androidx.compose.material3.DropdownMenuVerticalPadding.value
}
