/*
 * A Compose content lambda that draws AppComponentsKt.YourMarginSection with the two doubles,
 * three longs and three strings captured at construction, and returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextContent implements Function2 {
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final String footerText;
    public final String primaryText;
    public final String secondaryText;
    public final double offsetX;
    public final double offsetY;

    /**
     * flags is accepted but not stored.
     */
    public StyledTextContent(double offsetX, double offsetY, long colorA, long colorB, long colorC, String primaryText, String secondaryText, String footerText, int flags) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.footerText = footerText;

    }

    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Flags always come from the constant 1, so neither the flags argument nor the incoming
        // changedArg affects the call.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        String secondLabel = this.secondaryText;
        String thirdLabel = this.footerText;

        // The strings go in constructor order: primaryText, then secondaryText, then footerText.
        AppComponentsKt.YourMarginSection(this.offsetX, this.offsetY, this.colorA, this.colorB, this.colorC, this.primaryText, secondLabel, thirdLabel, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
