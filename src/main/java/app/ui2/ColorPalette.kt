package app.ui2

import androidx.compose.ui.graphics.Color

/**
 * The app's one palette of named hues (light theme: paper background, ink text, plum brand).
 * [AppColors] gives these colours their roles. Java callers read a colour through the static
 * getter named like the colour (`ColorPalette.Blue()`), which returns the packed ARGB long.
 */
object ColorPalette {
    @get:JvmStatic @get:JvmName("Blue") val Blue = Color(0xFF7D137B)
    @get:JvmStatic @get:JvmName("Teal") val Teal = Color(0xFF4A0A48)
    @get:JvmStatic @get:JvmName("Red") val Red = Color(0xFFD9304C)
    @get:JvmStatic @get:JvmName("Green") val Green = Color(0xFF1F8A4C)
    @get:JvmStatic @get:JvmName("Lime") val Lime = Color(0xFFAADD00)
    @get:JvmStatic @get:JvmName("Amber") val Amber = Color(0xFFF2C14E)
    @get:JvmStatic @get:JvmName("Gold") val Gold = Color(0xFFE0A800)
    @get:JvmStatic @get:JvmName("Yellow") val Yellow = Color(0xFFF2C14E)
    @get:JvmStatic @get:JvmName("Orange") val Orange = Color(0xFFE8730C)
    @get:JvmStatic @get:JvmName("Brown") val Brown = Color(0xFF7A4B00)
    @get:JvmStatic @get:JvmName("Pink") val Pink = Color(0xFFC2185B)
    @get:JvmStatic @get:JvmName("Magenta") val Magenta = Color(0xFFB0147F)
    @get:JvmStatic @get:JvmName("Purple") val Purple = Color(0xFF6A1B9A)
    @get:JvmStatic @get:JvmName("Violet") val Violet = Color(0xFF8E3FB0)
    @get:JvmStatic @get:JvmName("Indigo") val Indigo = Color(0xFF3949AB)
    @get:JvmStatic @get:JvmName("Cyan") val Cyan = Color(0xFF0E8A99)
    @get:JvmStatic @get:JvmName("Gray") val Gray = Color(0xFF6B5E70)
    @get:JvmStatic @get:JvmName("gray") val gray = Gray
    @get:JvmStatic @get:JvmName("White") val White = Color(0xFFFFFFFF)
    @get:JvmStatic @get:JvmName("white") val white = White
    @get:JvmStatic @get:JvmName("Black") val Black = Color(0xFF1A0F1E)
    @get:JvmStatic @get:JvmName("black") val black = Black
    @get:JvmStatic @get:JvmName("red") val red = Red
    @get:JvmStatic @get:JvmName("green") val green = Green

    // Roles drawn straight from the palette by a few screens.
    @get:JvmStatic @get:JvmName("accent") val accent = Blue
    @get:JvmStatic @get:JvmName("danger") val danger = Red
    @get:JvmStatic @get:JvmName("Live") val Live = Red
    @get:JvmStatic @get:JvmName("LIVE") val LIVE = Red
    @get:JvmStatic @get:JvmName("ONLINE") val ONLINE = Color(0xFF16A34A)
    @get:JvmStatic @get:JvmName("Outline") val Outline = Color(0xFFE7E1E9)
    @get:JvmStatic @get:JvmName("TextMuted") val TextMuted = Gray
    @get:JvmStatic @get:JvmName("IconInactive") val IconInactive = Color(0xFFA79DAC)
    @get:JvmStatic @get:JvmName("ButtonContent") val ButtonContent = White
    @get:JvmStatic @get:JvmName("thumbBackground") val thumbBackground = Color(0xFFF3EEF4)

    /** Color(argb) as the boxed Color object, so Java-declared colours read as Color in Kotlin. */
    @JvmStatic @JvmName("box")
    fun box(argb: Long): Color? = Color(argb)

    /**
     * A Color that Java got unboxed from a palette getter (its packed value, e.g.
     * `ColorPalette.Blue()`), boxed again; `box` would read that value as 0xAARRGGBB.
     */
    @JvmStatic @JvmName("boxValue")
    fun boxValue(value: Long): Color? = Color(value.toULong())
}
