/*
 * Defines the app's colour constants as static final Compose Color fields, all computed once when
 * the class initialises. The first block wraps long literals with ColorPalette.box, and the
 * getters return fields from that block. The later role block does one of three things for each
 * field: it reads a ColorPalette accessor through boxValue, wraps a hex literal, or points
 * directly at a first-block field. Many role names share one source, so editing that source shifts
 * every alias that reads it, while aliases with their own box call must each be edited. Static
 * initialisers run top to bottom, so an alias that copies another field must be declared below it.
 */
package app.ui2;

import androidx.compose.ui.graphics.Color;

public abstract class AppColors {
    /**
     * Decimal long literals, each boxed by its own ColorPalette.box call. Blue here and accentPlum
     * below are built from the identical literal 4286387067L, so editing one leaves the other as
     * it was.
     */
    public static final Color Blue = ColorPalette.box(4286387067L);
    public static final Color Teal = ColorPalette.box(4283042376L);
    public static final Color Red = ColorPalette.box(4294174451L);
    public static final Color Green = ColorPalette.box(4289387776L);
    public static final Color leafGreen = ColorPalette.box(4286367744L);
    public static final Color paleGreen = ColorPalette.box(4293851094L);
    public static final Color redValue = ColorPalette.box(4279897886L);
    public static final Color grayValue = ColorPalette.box(4282199874L);
    public static final Color violetValue = ColorPalette.box(4285226608L);
    public static final Color amberValue = ColorPalette.box(4289174956L);
    public static final Color greenValue = ColorPalette.box(4293386729L);
    public static final Color paleLavender = ColorPalette.box(4294440184L);
    /**
     * pureWhite is the one object assigned to White, white, OnAccent, onAccent, buttonContent,
     * buttonText, overlayContent, OnGreen, Surface, surface and Sheet. Those eleven fields
     * therefore hold this same reference and all change if this literal changes.
     */
    public static final Color pureWhite = ColorPalette.box(4294967295L);
    public static final Color pinkValue = ColorPalette.box(4294176500L);
    public static final Color blueValue = ColorPalette.box(4292423756L);
    public static final Color orangeValue = ColorPalette.box(4280257100L);
    public static final Color tealValue = ColorPalette.box(4294099278L);
    public static final Color accentPlum = ColorPalette.box(4286387067L);
    /**
     * amberYellow is shared by reference with Gold, gold, vip, Vip and premium below. Yellow,
     * Amber and amber come from ColorPalette.Amber() instead and do not follow this literal.
     */
    public static final Color amberYellow = ColorPalette.box(4292913152L);
    public static final Color successGreen = ColorPalette.box(4279673674L);
    public static final Color deepBlack = ColorPalette.box(4279372310L);
    public static final Color deepPlum = ColorPalette.box(4279963680L);

    /**
     * Each getter returns the first-block field named in its body; for example, getAmber yields
     * blueValue and getWhite yields Blue. Those fields are final, so every call returns the same
     * object. To change a getter's colour, edit the literal of the field it returns or the field
     * named in its return.
     */
    public static final Color getAmber() {
        return blueValue;
    }

    public static final Color getBlack() {
        return Teal;
    }

    public static final Color getBlue() {
        return tealValue;
    }

    public static final Color getGray() {
        return greenValue;
    }

    public static final Color getGreen() {
        return redValue;
    }

    public static final Color getIndigo() {
        return Green;
    }

    public static final Color getOrange() {
        return violetValue;
    }

    public static final Color getPink() {
        return pinkValue;
    }

    public static final Color getRed() {
        return amberValue;
    }

    public static final Color getTeal() {
        return grayValue;
    }

    public static final Color getViolet() {
        return orangeValue;
    }

    public static final Color getWhite() {
        return Blue;
    }

    // The colour roles the screens name, from ColorPalette and the literals above (light theme: paper
    // background, white surfaces, ink text, plum accent).
    public static final Color blue = ColorPalette.boxValue(ColorPalette.Blue());
    /**
     * Fields built with boxValue take whatever the ColorPalette accessor returns while AppColors
     * initialises, and being final they keep that value afterwards.
     */
    public static final Color teal = ColorPalette.boxValue(ColorPalette.Teal());
    public static final Color red = ColorPalette.boxValue(ColorPalette.red());
    public static final Color green = ColorPalette.boxValue(ColorPalette.Green());
    /**
     * Positive, like green and bonus, reads ColorPalette.Green(). The lower-case positive further
     * down wraps its own literal along with success and online, so the two spellings are set from
     * different places.
     */
    public static final Color Positive = ColorPalette.boxValue(ColorPalette.Green());
    public static final Color Amber = ColorPalette.boxValue(ColorPalette.Amber());
    public static final Color amber = ColorPalette.boxValue(ColorPalette.Amber());
    public static final Color Yellow = ColorPalette.boxValue(ColorPalette.Amber());
    public static final Color Gold = amberYellow;
    public static final Color gold = amberYellow;
    /**
     * Hex literals are boxed per field: pink and giftTint use one literal, Violet, violet and
     * subBadge use another, and no other field uses orange's. Fields that match must therefore be
     * edited together by hand.
     */
    public static final Color orange = ColorPalette.box(0xFFE8730CL);
    public static final Color pink = ColorPalette.box(0xFFC2185BL);
    public static final Color Violet = ColorPalette.box(0xFF8E3FB0L);
    public static final Color violet = ColorPalette.box(0xFF8E3FB0L);
    /**
     * Indigo and Info both read ColorPalette.Indigo(), each through a separate boxValue call.
     */
    public static final Color Indigo = ColorPalette.boxValue(ColorPalette.Indigo());
    /**
     * Gray and gray read the same TextMuted() accessor as the muted-text group below.
     */
    public static final Color Gray = ColorPalette.boxValue(ColorPalette.TextMuted());
    public static final Color gray = ColorPalette.boxValue(ColorPalette.TextMuted());
    public static final Color Black = ColorPalette.boxValue(ColorPalette.Black());
    public static final Color White = pureWhite;
    public static final Color white = pureWhite;
    /**
     * The accent roles all read ColorPalette.Blue(): blue, accent, Accent, accentColor,
     * iconAccent, buttonPrimary, progress, chipSelected, filled, AvatarRing, badgeContainer and
     * gradientStart. accentPlum above uses a literal and is not part of this group.
     */
    public static final Color accent = ColorPalette.boxValue(ColorPalette.Blue());
    public static final Color Accent = ColorPalette.boxValue(ColorPalette.Blue());
    public static final Color accentColor = ColorPalette.boxValue(ColorPalette.Blue());
    /**
     * primary and Primary read ColorPalette.Teal(), as do teal, gradientEnd, Price and priceText.
     */
    public static final Color primary = ColorPalette.boxValue(ColorPalette.Teal());
    public static final Color Primary = ColorPalette.boxValue(ColorPalette.Teal());
    public static final Color iconAccent = ColorPalette.boxValue(ColorPalette.Blue());
    public static final Color buttonPrimary = ColorPalette.boxValue(ColorPalette.Blue());
    public static final Color progress = ColorPalette.boxValue(ColorPalette.Blue());
    public static final Color chipSelected = ColorPalette.boxValue(ColorPalette.Blue());
    public static final Color filled = ColorPalette.boxValue(ColorPalette.Blue());
    public static final Color AvatarRing = ColorPalette.boxValue(ColorPalette.Blue());
    /**
     * Seven fields, AccentSoft through AvatarBackground, each box the same hex literal separately
     * rather than sharing one field, so changing this tint means editing all seven.
     */
    public static final Color AccentSoft = ColorPalette.box(0xFFF3E6F3L);
    public static final Color followedBackground = ColorPalette.box(0xFFF3E6F3L);
    public static final Color rowHighlight = ColorPalette.box(0xFFF3E6F3L);
    public static final Color iconBackground = ColorPalette.box(0xFFF3E6F3L);
    public static final Color IconBackground = ColorPalette.box(0xFFF3E6F3L);
    public static final Color iconTile = ColorPalette.box(0xFFF3E6F3L);
    public static final Color AvatarBackground = ColorPalette.box(0xFFF3E6F3L);
    public static final Color badgeContainer = ColorPalette.boxValue(ColorPalette.Blue());
    public static final Color gradientStart = ColorPalette.boxValue(ColorPalette.Blue());
    public static final Color gradientEnd = ColorPalette.boxValue(ColorPalette.Teal());
    public static final Color OnAccent = pureWhite;
    public static final Color onAccent = pureWhite;
    public static final Color buttonContent = pureWhite;
    public static final Color buttonText = pureWhite;
    public static final Color overlayContent = pureWhite;
    /**
     * Highlight and highlight read ColorPalette.Lime(). onHighlight reads Black(), the same source
     * as the primary text roles.
     */
    public static final Color Highlight = ColorPalette.boxValue(ColorPalette.Lime());
    public static final Color highlight = ColorPalette.boxValue(ColorPalette.Lime());
    public static final Color onHighlight = ColorPalette.boxValue(ColorPalette.Black());
    public static final Color OnGreen = pureWhite;
    /**
     * success, Success, positive and online each box one shared literal independently. bonus,
     * beside them, reads ColorPalette.Green() instead.
     */
    public static final Color success = ColorPalette.box(0xFF16A34AL);
    public static final Color Success = ColorPalette.box(0xFF16A34AL);
    public static final Color positive = ColorPalette.box(0xFF16A34AL);
    public static final Color online = ColorPalette.box(0xFF16A34AL);
    public static final Color bonus = ColorPalette.boxValue(ColorPalette.Green());
    /**
     * warning, Warning and Alert each box the same literal with their own call.
     */
    public static final Color warning = ColorPalette.box(0xFFB7791FL);
    public static final Color Warning = ColorPalette.box(0xFFB7791FL);
    public static final Color Alert = ColorPalette.box(0xFFB7791FL);
    /**
     * danger, Danger, destructive, error, Error and CornerBadge all read ColorPalette.red(), as
     * does red above.
     */
    public static final Color danger = ColorPalette.boxValue(ColorPalette.red());
    public static final Color Danger = ColorPalette.boxValue(ColorPalette.red());
    public static final Color destructive = ColorPalette.boxValue(ColorPalette.red());
    public static final Color error = ColorPalette.boxValue(ColorPalette.red());
    public static final Color Error = ColorPalette.boxValue(ColorPalette.red());
    public static final Color Info = ColorPalette.boxValue(ColorPalette.Indigo());
    public static final Color vip = amberYellow;
    public static final Color Vip = amberYellow;
    public static final Color premium = amberYellow;
    /**
     * citrine boxes a literal that no other field here uses.
     */
    public static final Color citrine = ColorPalette.box(0xFFC98A00L);
    public static final Color giftTint = ColorPalette.box(0xFFC2185BL);
    public static final Color subBadge = ColorPalette.box(0xFF8E3FB0L);
    public static final Color CornerBadge = ColorPalette.boxValue(ColorPalette.red());
    public static final Color Price = ColorPalette.boxValue(ColorPalette.Teal());
    public static final Color priceText = ColorPalette.boxValue(ColorPalette.Teal());
    /**
     * Ten text roles, TextPrimary through onSurface, read ColorPalette.Black(), as do Black and
     * onHighlight, each by its own boxValue call.
     */
    public static final Color TextPrimary = ColorPalette.boxValue(ColorPalette.Black());
    public static final Color textPrimary = ColorPalette.boxValue(ColorPalette.Black());
    public static final Color primaryText = ColorPalette.boxValue(ColorPalette.Black());
    public static final Color Text = ColorPalette.boxValue(ColorPalette.Black());
    public static final Color textColor = ColorPalette.boxValue(ColorPalette.Black());
    public static final Color Ink = ColorPalette.boxValue(ColorPalette.Black());
    public static final Color heading = ColorPalette.boxValue(ColorPalette.Black());
    public static final Color textHeader = ColorPalette.boxValue(ColorPalette.Black());
    public static final Color bodyText = ColorPalette.boxValue(ColorPalette.Black());
    public static final Color onSurface = ColorPalette.boxValue(ColorPalette.Black());
    /**
     * Nine secondary-text roles, TextSecondary through ChipText, each box the identical hex
     * literal. None references another, so all nine must be changed together.
     */
    public static final Color TextSecondary = ColorPalette.box(0xFF3D2F42L);
    public static final Color textSecondary = ColorPalette.box(0xFF3D2F42L);
    public static final Color secondaryText = ColorPalette.box(0xFF3D2F42L);
    public static final Color Secondary = ColorPalette.box(0xFF3D2F42L);
    public static final Color secondary = ColorPalette.box(0xFF3D2F42L);
    public static final Color subtitleColor = ColorPalette.box(0xFF3D2F42L);
    public static final Color label = ColorPalette.box(0xFF3D2F42L);
    public static final Color labelColor = ColorPalette.box(0xFF3D2F42L);
    public static final Color ChipText = ColorPalette.box(0xFF3D2F42L);
    /**
     * TextMuted through iconTint read ColorPalette.TextMuted(), the same accessor as Gray and
     * gray.
     */
    public static final Color TextMuted = ColorPalette.boxValue(ColorPalette.TextMuted());
    public static final Color textMuted = ColorPalette.boxValue(ColorPalette.TextMuted());
    public static final Color muted = ColorPalette.boxValue(ColorPalette.TextMuted());
    public static final Color Muted = ColorPalette.boxValue(ColorPalette.TextMuted());
    public static final Color mutedText = ColorPalette.boxValue(ColorPalette.TextMuted());
    public static final Color iconTint = ColorPalette.boxValue(ColorPalette.TextMuted());
    /**
     * Eight faint roles, chevron through Bullet, read ColorPalette.IconInactive().
     */
    public static final Color chevron = ColorPalette.boxValue(ColorPalette.IconInactive());
    public static final Color hint = ColorPalette.boxValue(ColorPalette.IconInactive());
    public static final Color hintText = ColorPalette.boxValue(ColorPalette.IconInactive());
    public static final Color subtle = ColorPalette.boxValue(ColorPalette.IconInactive());
    public static final Color faint = ColorPalette.boxValue(ColorPalette.IconInactive());
    public static final Color TextFaint = ColorPalette.boxValue(ColorPalette.IconInactive());
    public static final Color textTertiary = ColorPalette.boxValue(ColorPalette.IconInactive());
    public static final Color Bullet = ColorPalette.boxValue(ColorPalette.IconInactive());
    public static final Color Surface = pureWhite;
    public static final Color surface = pureWhite;
    public static final Color Sheet = pureWhite;
    /**
     * Nine secondary-surface roles, surfaceVariant through buttonSecondary, read
     * ColorPalette.thumbBackground().
     */
    public static final Color surfaceVariant = ColorPalette.boxValue(ColorPalette.thumbBackground());
    public static final Color surfaceMuted = ColorPalette.boxValue(ColorPalette.thumbBackground());
    public static final Color surfaceAlt = ColorPalette.boxValue(ColorPalette.thumbBackground());
    public static final Color tileBackground = ColorPalette.boxValue(ColorPalette.thumbBackground());
    public static final Color fieldBackground = ColorPalette.boxValue(ColorPalette.thumbBackground());
    public static final Color chipBackground = ColorPalette.boxValue(ColorPalette.thumbBackground());
    public static final Color ChipBackground = ColorPalette.boxValue(ColorPalette.thumbBackground());
    public static final Color chipUnselected = ColorPalette.boxValue(ColorPalette.thumbBackground());
    public static final Color buttonSecondary = ColorPalette.boxValue(ColorPalette.thumbBackground());
    /**
     * Seven line roles, track through DividerColor, read ColorPalette.Outline().
     */
    public static final Color track = ColorPalette.boxValue(ColorPalette.Outline());
    public static final Color border = ColorPalette.boxValue(ColorPalette.Outline());
    public static final Color Border = ColorPalette.boxValue(ColorPalette.Outline());
    public static final Color Outline = ColorPalette.boxValue(ColorPalette.Outline());
    public static final Color divider = ColorPalette.boxValue(ColorPalette.Outline());
    public static final Color Divider = ColorPalette.boxValue(ColorPalette.Outline());
    public static final Color DividerColor = ColorPalette.boxValue(ColorPalette.Outline());
}
