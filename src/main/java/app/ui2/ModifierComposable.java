/*
 * Composable wrapper that draws the captured text with the captured Modifier through
 * StagePrivacyScreens.webView for classId 0, AdminScreens.HtmlView for classId 1, and
 * AppComponentsKt.SectionTitle otherwise.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ModifierComposable implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final Modifier modifier;
    public final String text;

    public ModifierComposable(String text, Modifier modifier, int changed, int classId) {
        this.$r8$classId = classId;
        this.text = text;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Case 0 passes 49 to updateChangedFlags, while every other branch passes 1.
                StagePrivacyScreens.webView(this.text, this.modifier, composer, z0.d_2.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                AdminScreens.HtmlView(this.text, this.modifier, composer2, z0.d_2.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                AppComponentsKt.SectionTitle(this.text, this.modifier, composer3, z0.d_2.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Any classId other than 0, 1 or 2 lands here and makes the same SectionTitle call as
            // case 2.
            default:
                Composer composer4 = (Composer) composerArg;
                AppComponentsKt.SectionTitle(this.text, this.modifier, composer4, z0.d_2.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
