package app.ui2

import androidx.compose.ui.graphics.Color

/**
 * The app's one palette (light theme: paper background, ink text, plum brand). The names don't
 * tell hues: ThemeDefaults builds its colour schemes from these members by position, so each
 * holds the first-commit colour (AppColors' literals) of its role there, e.g. Pink is the light
 * background, Yellow the surface, Gray the text on them, White the muted text on surface variants,
 * Gold the error colour, Cyan and Magenta the dark background and surface. Java callers read a
 * colour through the static getter of its name (`ColorPalette.Blue()`), the packed ARGB long.
 */
object ColorPalette {
    @get:JvmStatic @get:JvmName("Blue") val Blue = Color(0xFF7D137B)
    @get:JvmStatic @get:JvmName("Teal") val Teal = Color(0xFF4A0A48)
    @get:JvmStatic @get:JvmName("Red") val Red = Color(0xFFF3E6F3)
    @get:JvmStatic @get:JvmName("Green") val Green = Color(0xFF1F8A4C)
    @get:JvmStatic @get:JvmName("Lime") val Lime = Color(0xFFAADD00)
    @get:JvmStatic @get:JvmName("Amber") val Amber = Color(0xFFF2C14E)
    @get:JvmStatic @get:JvmName("Gold") val Gold = Color(0xFFD9304C)
    @get:JvmStatic @get:JvmName("Yellow") val Yellow = Color(0xFFFFFFFF)
    @get:JvmStatic @get:JvmName("Orange") val Orange = Color(0xFFA79DAC)
    @get:JvmStatic @get:JvmName("Brown") val Brown = Color(0xFFF7F4F8)
    @get:JvmStatic @get:JvmName("Pink") val Pink = Color(0xFFF3EEF4)
    @get:JvmStatic @get:JvmName("Magenta") val Magenta = Color(0xFF1B1020)
    @get:JvmStatic @get:JvmName("Purple") val Purple = Color(0xFF6A1B9A)
    @get:JvmStatic @get:JvmName("Violet") val Violet = Color(0xFFEEF7D6)
    @get:JvmStatic @get:JvmName("Indigo") val Indigo = Color(0xFF3949AB)
    @get:JvmStatic @get:JvmName("Cyan") val Cyan = Color(0xFF120A16)
    @get:JvmStatic @get:JvmName("Gray") val Gray = Color(0xFF1A0F1E)
    @get:JvmStatic @get:JvmName("gray") val gray = Gray
    @get:JvmStatic @get:JvmName("White") val White = Color(0xFF6B5E70)
    @get:JvmStatic @get:JvmName("white") val white = Color(0xFFFFFFFF)
    @get:JvmStatic @get:JvmName("Black") val Black = Color(0xFF1A0F1E)
    @get:JvmStatic @get:JvmName("black") val black = Black
    @get:JvmStatic @get:JvmName("red") val red = Color(0xFFD9304C)
    @get:JvmStatic @get:JvmName("green") val green = Green

    // Roles drawn straight from the palette by a few screens.
    @get:JvmStatic @get:JvmName("accent") val accent = Blue
    @get:JvmStatic @get:JvmName("danger") val danger = red
    @get:JvmStatic @get:JvmName("Live") val Live = red
    @get:JvmStatic @get:JvmName("LIVE") val LIVE = red
    @get:JvmStatic @get:JvmName("ONLINE") val ONLINE = Color(0xFF16A34A)
    @get:JvmStatic @get:JvmName("Outline") val Outline = Color(0xFFE7E1E9)
    @get:JvmStatic @get:JvmName("TextMuted") val TextMuted = Color(0xFF6B5E70)
    @get:JvmStatic @get:JvmName("IconInactive") val IconInactive = Color(0xFFA79DAC)
    @get:JvmStatic @get:JvmName("ButtonContent") val ButtonContent = white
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
