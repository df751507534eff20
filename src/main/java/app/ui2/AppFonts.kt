package app.ui2

import androidx.compose.ui.text.font.FontFamily

/** Font families of the app beyond the theme's body face. */
object AppFonts {
    /** The face for big names and titles on cards (the "continue as" card, hero headings). */
    val Display: FontFamily = FontFamily.Serif
}
