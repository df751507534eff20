package app.ui2

import androidx.compose.ui.graphics.Color

/**
 * Colour roles of the app's screens, all taken from the one [ColorPalette] (light theme: paper
 * background, white surfaces, ink text, plum accent). Text roles stay dark on the light
 * backgrounds; the "on" roles are for text on accent, green or highlight fills.
 */
object AppColors {
    private val Plum = ColorPalette.Blue
    private val PlumDeep = ColorPalette.Teal
    private val PlumTint = Color(0xFFF3E6F3)
    private val Paper = Color(0xFFF7F4F8)
    private val SurfaceTint = ColorPalette.thumbBackground
    private val Line = ColorPalette.Outline
    private val InkText = ColorPalette.Black
    private val InkSoft = Color(0xFF3D2F42)
    private val Mute = ColorPalette.Gray
    private val Faint = ColorPalette.IconInactive

    // Hues
    @get:JvmName("Blue") val Blue = Plum
    @get:JvmName("blue") val blue = Plum
    @get:JvmName("Teal") val Teal = PlumDeep
    @get:JvmName("teal") val teal = PlumDeep
    @get:JvmName("Red") val Red = ColorPalette.Red
    @get:JvmName("red") val red = ColorPalette.Red
    @get:JvmName("Green") val Green = ColorPalette.Green
    @get:JvmName("green") val green = ColorPalette.Green
    @get:JvmName("Amber") val Amber = ColorPalette.Amber
    @get:JvmName("amber") val amber = ColorPalette.Amber
    @get:JvmName("Yellow") val Yellow = ColorPalette.Yellow
    @get:JvmName("Gold") val Gold = ColorPalette.Gold
    @get:JvmName("gold") val gold = ColorPalette.Gold
    @get:JvmName("orange") val orange = ColorPalette.Orange
    @get:JvmName("pink") val pink = ColorPalette.Pink
    @get:JvmName("Violet") val Violet = ColorPalette.Violet
    @get:JvmName("violet") val violet = ColorPalette.Violet
    @get:JvmName("Indigo") val Indigo = ColorPalette.Indigo
    @get:JvmName("Gray") val Gray = Mute
    @get:JvmName("gray") val gray = Mute
    @get:JvmName("Black") val Black = InkText
    @get:JvmName("White") val White = ColorPalette.White
    @get:JvmName("white") val white = ColorPalette.White

    // Accent
    @get:JvmName("accent") val accent = Plum
    @get:JvmName("Accent") val Accent = Plum
    @get:JvmName("accentColor") val accentColor = Plum
    @get:JvmName("primary") val primary = PlumDeep
    @get:JvmName("iconAccent") val iconAccent = Plum
    @get:JvmName("buttonPrimary") val buttonPrimary = Plum
    @get:JvmName("progress") val progress = Plum
    @get:JvmName("chipSelected") val chipSelected = Plum
    @get:JvmName("filled") val filled = Plum
    @get:JvmName("AvatarRing") val AvatarRing = Plum
    @get:JvmName("AccentSoft") val AccentSoft = PlumTint
    @get:JvmName("followedBackground") val followedBackground = PlumTint
    @get:JvmName("rowHighlight") val rowHighlight = PlumTint
    @get:JvmName("iconBackground") val iconBackground = PlumTint
    @get:JvmName("IconBackground") val IconBackground = PlumTint
    @get:JvmName("iconTile") val iconTile = PlumTint
    @get:JvmName("AvatarBackground") val AvatarBackground = PlumTint
    @get:JvmName("badgeContainer") val badgeContainer = Plum
    @get:JvmName("gradientStart") val gradientStart = Plum
    @get:JvmName("gradientEnd") val gradientEnd = PlumDeep
    @get:JvmName("OnAccent") val OnAccent = ColorPalette.White
    @get:JvmName("onAccent") val onAccent = ColorPalette.White
    @get:JvmName("buttonContent") val buttonContent = ColorPalette.White
    @get:JvmName("buttonText") val buttonText = ColorPalette.White
    @get:JvmName("overlayContent") val overlayContent = ColorPalette.White

    // Highlight (lime) with ink text on it
    @get:JvmName("Highlight") val Highlight = ColorPalette.Lime
    @get:JvmName("highlight") val highlight = ColorPalette.Lime
    @get:JvmName("onHighlight") val onHighlight = InkText
    @get:JvmName("OnGreen") val OnGreen = ColorPalette.White

    // Status
    @get:JvmName("success") val success = Color(0xFF16A34A)
    @get:JvmName("Success") val Success = Color(0xFF16A34A)
    @get:JvmName("positive") val positive = Color(0xFF16A34A)
    @get:JvmName("online") val online = Color(0xFF16A34A)
    @get:JvmName("bonus") val bonus = ColorPalette.Green
    @get:JvmName("warning") val warning = Color(0xFFB7791F)
    @get:JvmName("Warning") val Warning = Color(0xFFB7791F)
    @get:JvmName("Alert") val Alert = Color(0xFFB7791F)
    @get:JvmName("danger") val danger = ColorPalette.Red
    @get:JvmName("Danger") val Danger = ColorPalette.Red
    @get:JvmName("destructive") val destructive = ColorPalette.Red
    @get:JvmName("error") val error = ColorPalette.Red
    @get:JvmName("Error") val Error = ColorPalette.Red
    @get:JvmName("Info") val Info = ColorPalette.Indigo
    @get:JvmName("vip") val vip = ColorPalette.Gold
    @get:JvmName("Vip") val Vip = ColorPalette.Gold
    @get:JvmName("premium") val premium = ColorPalette.Gold
    @get:JvmName("citrine") val citrine = Color(0xFFC98A00)
    @get:JvmName("giftTint") val giftTint = ColorPalette.Pink
    @get:JvmName("subBadge") val subBadge = ColorPalette.Violet
    @get:JvmName("CornerBadge") val CornerBadge = ColorPalette.Red
    @get:JvmName("Price") val Price = PlumDeep
    @get:JvmName("priceText") val priceText = PlumDeep

    // Text on the light backgrounds
    @get:JvmName("TextPrimary") val TextPrimary = InkText
    @get:JvmName("textPrimary") val textPrimary = InkText
    @get:JvmName("primaryText") val primaryText = InkText
    @get:JvmName("Text") val Text = InkText
    @get:JvmName("textColor") val textColor = InkText
    @get:JvmName("Ink") val Ink = InkText
    @get:JvmName("heading") val heading = InkText
    @get:JvmName("textHeader") val textHeader = InkText
    @get:JvmName("bodyText") val bodyText = InkText
    @get:JvmName("onSurface") val onSurface = InkText
    @get:JvmName("TextSecondary") val TextSecondary = InkSoft
    @get:JvmName("textSecondary") val textSecondary = InkSoft
    @get:JvmName("secondaryText") val secondaryText = InkSoft
    @get:JvmName("Secondary") val Secondary = InkSoft
    @get:JvmName("secondary") val secondary = InkSoft
    @get:JvmName("subtitleColor") val subtitleColor = InkSoft
    @get:JvmName("label") val label = InkSoft
    @get:JvmName("labelColor") val labelColor = InkSoft
    @get:JvmName("ChipText") val ChipText = InkSoft
    @get:JvmName("TextMuted") val TextMuted = Mute
    @get:JvmName("textMuted") val textMuted = Mute
    @get:JvmName("muted") val muted = Mute
    @get:JvmName("Muted") val Muted = Mute
    @get:JvmName("mutedText") val mutedText = Mute
    @get:JvmStatic @get:JvmName("getIconTint") val iconTint = Mute
    @get:JvmName("chevron") val chevron = Faint
    @get:JvmName("hint") val hint = Faint
    @get:JvmName("hintText") val hintText = Faint
    @get:JvmName("subtle") val subtle = Faint
    @get:JvmName("faint") val faint = Faint
    @get:JvmName("Bullet") val Bullet = Faint

    // Surfaces and lines
    @get:JvmName("Surface") val Surface = ColorPalette.White
    @get:JvmName("surface") val surface = ColorPalette.White
    @get:JvmName("Sheet") val Sheet = ColorPalette.White
    @get:JvmName("surfaceVariant") val surfaceVariant = SurfaceTint
    @get:JvmName("tileBackground") val tileBackground = SurfaceTint
    @get:JvmName("fieldBackground") val fieldBackground = SurfaceTint
    @get:JvmName("chipBackground") val chipBackground = SurfaceTint
    @get:JvmName("ChipBackground") val ChipBackground = SurfaceTint
    @get:JvmName("chipUnselected") val chipUnselected = SurfaceTint
    @get:JvmName("buttonSecondary") val buttonSecondary = SurfaceTint
    @get:JvmName("track") val track = Line
    @get:JvmName("border") val border = Line
    @get:JvmName("Border") val Border = Line
    @get:JvmName("Outline") val Outline = Line
    @get:JvmName("divider") val divider = Line
    @get:JvmName("Divider") val Divider = Line
    @get:JvmName("DividerColor") val DividerColor = Line
}
