/*
 * Builds the app's font family, typography, shapes and two color schemes once, in the static
 * initializer, and exposes them as constants. ThemeContent reads the night-mode bits of the
 * current Configuration to set darkTheme, limits the font scale of the current Density, hands that
 * Density and a SettingsContent built with darkTheme to z0.d_2.a, and registers a restart
 * callback. The constants depend on each other only through fontFamily, which is assigned before
 * typography reads it.
 */
package app.ui2;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.text.font.FontWeight;

public abstract class ThemeDefaults {
    public static final androidx.compose.ui.text.font.FontListFontFamily fontFamily;
    public static final androidx.compose.material3.Typography typography;
    public static final androidx.compose.material3.Shapes shapes;
    public static final androidx.compose.material3.ColorScheme lightColorScheme;
    public static final androidx.compose.material3.ColorScheme darkColorScheme;

    static {
        // One font source is shared by all five weights.
        z2.a_2 fontSource = new z2.a_2();
        // Entries are in weight order Normal, Medium, SemiBold, Bold, ExtraBold, and every one
        // uses the same fontSource.
        fontFamily = new androidx.compose.ui.text.font.FontListFontFamily(kotlin.collections.ArraysKt.asList(new z2.b_2[]{new z2.b_2(fontSource, androidx.compose.ui.text.font.FontWeight.Companion.getNormal()), new z2.b_2(fontSource, androidx.compose.ui.text.font.FontWeight.Companion.getMedium()), new z2.b_2(fontSource, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold()), new z2.b_2(fontSource, androidx.compose.ui.text.font.FontWeight.Companion.getBold()), new z2.b_2(fontSource, androidx.compose.ui.text.font.FontWeight.Companion.getExtraBold())}));
        // fontSize and lineHeight feed only the first text style; the other ten inline their
        // values.
        long fontSize = pb.a_2.N(24);
        long lineHeight = pb.a_2.N(30);
        androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getExtraBold();
        androidx.compose.ui.text.font.FontListFontFamily family = fontFamily;
        // Eleven styles, all using fontFamily, passed in order and followed by 27; size over line
        // height runs 24/30, 19/24, 16/21, 14/19, 13/18, 14/20, 13/18, 11.5/15, 13/18, 11/15,
        // 10/13, with pb.a_2.N taking whole numbers and pb.a_2.M fractional ones. Styles passing
        // 0L as the fifth argument end with 16646105 and the rest with 16645977, so change those
        // together.
        typography = ThemeBuilders.typography(ThemeBuilders.textStyle(0L, fontSize, fontWeight, family, pb.a_2.M(-0.6d), 0, lineHeight, null, 16645977), ThemeBuilders.textStyle(0L, pb.a_2.N(19), androidx.compose.ui.text.font.FontWeight.Companion.getBold(), family, pb.a_2.M(-0.4d), 0, pb.a_2.N(24), null, 16645977), ThemeBuilders.textStyle(0L, pb.a_2.N(16), androidx.compose.ui.text.font.FontWeight.Companion.getBold(), family, pb.a_2.M(-0.2d), 0, pb.a_2.N(21), null, 16645977), ThemeBuilders.textStyle(0L, pb.a_2.N(14), androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), family, 0L, 0, pb.a_2.N(19), null, 16646105), ThemeBuilders.textStyle(0L, pb.a_2.N(13), androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), family, 0L, 0, pb.a_2.N(18), null, 16646105), ThemeBuilders.textStyle(0L, pb.a_2.N(14), androidx.compose.ui.text.font.FontWeight.Companion.getNormal(), family, 0L, 0, pb.a_2.N(20), null, 16646105), ThemeBuilders.textStyle(0L, pb.a_2.N(13), androidx.compose.ui.text.font.FontWeight.Companion.getNormal(), family, 0L, 0, pb.a_2.N(18), null, 16646105), ThemeBuilders.textStyle(0L, pb.a_2.M(11.5d), androidx.compose.ui.text.font.FontWeight.Companion.getNormal(), family, 0L, 0, pb.a_2.N(15), null, 16646105), ThemeBuilders.textStyle(0L, pb.a_2.N(13), androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), family, 0L, 0, pb.a_2.N(18), null, 16646105), ThemeBuilders.textStyle(0L, pb.a_2.N(11), androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), family, pb.a_2.M(0.2d), 0, pb.a_2.N(15), null, 16645977), ThemeBuilders.textStyle(0L, pb.a_2.N(10), androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), family, pb.a_2.M(0.3d), 0, pb.a_2.N(13), null, 16645977), 27);
        // Material3 Shapes takes extraSmall, small, medium, large and extraLarge in that order,
        // built here from 8, 12, 14, 20 and 28.
        shapes = new androidx.compose.material3.Shapes(l0.e_2.a(8), l0.e_2.a(12), l0.e_2.a(14), l0.e_2.a(20), l0.e_2.a(28));
        long blue = ColorPalette.Blue();
        long detailDark = s1.x_2.d;
        long red = ColorPalette.Red();
        long teal = ColorPalette.Teal();
        long green = ColorPalette.Green();
        long gray = ColorPalette.Gray();
        long violet = ColorPalette.Violet();
        long pink = ColorPalette.Pink();
        long yellow = ColorPalette.Yellow();
        long brown = ColorPalette.Brown();
        long white = ColorPalette.White();
        long orange = ColorPalette.Orange();
        long gold = ColorPalette.Gold();
        // Eighteen colors and a final int go to v0.u0_2.d; gray is passed four times and
        // detailDark and orange twice each, so changing one local changes every slot it fills.
        lightColorScheme = v0.u0_2.d(blue, detailDark, red, teal, green, gray, violet, gray, pink, gray, yellow, gray, brown, white, gold, detailDark, orange, orange, -214426096);
        // Colors built from literals are fixed values, so editing ColorPalette does not change
        // them.
        long primary = androidx.compose.ui.graphics.ColorKt.Color(4292454104L);
        long primaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4284224089L);
        long onPrimaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4294434294L);
        long cyan = ColorPalette.Cyan();
        // onBackground and onSurface use the same literal but are separate locals, so one can be
        // changed without the other.
        long onBackground = androidx.compose.ui.graphics.ColorKt.Color(4294175988L);
        long magenta = ColorPalette.Magenta();
        long onSurface = androidx.compose.ui.graphics.ColorKt.Color(4294175988L);
        long surfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4280949552L);
        long onSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4290292158L);
        long outline = androidx.compose.ui.graphics.ColorKt.Color(4282067521L);
        long error = androidx.compose.ui.graphics.ColorKt.Color(4294937242L);
        // Thirty-six arguments; primary fills both the first and the twentieth, and the slots
        // without a local come straight from y0.d_2 fields.
        darkColorScheme = ThemeBuilders.colorScheme(primary, teal, primaryContainer, onPrimaryContainer, y0.d_2.c, green, gray, y0.d_2.l, y0.d_2.g, y0.d_2.t, y0.d_2.h, y0.d_2.u, y0.d_2.i, cyan, onBackground, magenta, onSurface, surfaceVariant, onSurfaceVariant, primary, y0.d_2.d, y0.d_2.b, error, y0.d_2.e, y0.d_2.a, y0.d_2.f, outline, y0.d_2.j, y0.d_2.k, y0.d_2.m, y0.d_2.s, y0.d_2.n, y0.d_2.o_2, y0.d_2.p, y0.d_2.q, y0.d_2.r);
    }

    public static final void ThemeContent(boolean darkTheme, Composer composer, int changed) {
        Object content = app.ui.ContentLambdas.lambdaB;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-127035297);
        // (changed | 2) & 0x13 equals 18 only when bit 0 is clear and bit 4 is set: changed 16
        // gives 18 and may skip, while 17 gives 19 and 0 gives 2, which both recompose.
        if (((changed | 2) & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // Bit 0 set with valid defaults keeps the darkTheme passed in; every other case
            // replaces it from the configuration, where only the night-yes value 32 within mask
            // 0x30 gives true, so night-no and undefined both give a light theme.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                // Night mode bits of the current configuration.
                darkTheme = (((Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 0x30) == 32;
            }
            composerImpl.endDefaults();
            androidx.compose.runtime.ProvidableCompositionLocal compositionLocal = androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity();
            Density currentDensity = (Density) composerImpl.consume(compositionLocal);
            // Density itself is passed back unchanged; only the font scale is altered.
            float density = currentDensity.getDensity();
            // Keeps the font scale between 0.85 and 1.05.
            float fontScale = kotlin.ranges.RangesKt.coerceIn(currentDensity.getFontScale(), 0.85f, 1.05f);
            // A system font scale of 1.3 becomes 1.05 and 0.8 becomes 0.85, so content inside sees
            // this adjusted Density instead of the ambient one.
            z0.d_2.a(compositionLocal.provides(androidx.compose.ui.unit.DensityKt.Density(density, fontScale)), h1.b_2.c(15211807, new SettingsContent(darkTheme), composerImpl), composerImpl, 56);
        }
        // endRestartGroup closes the startRestartGroup above on every path, including both skip
        // paths; a null scope means there is nothing to register.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart callback gets the darkTheme computed in this pass and changed as
            // received.
            scope.updateScope(new BooleanContentLambda(darkTheme, changed, 1));
        }
    }
}
