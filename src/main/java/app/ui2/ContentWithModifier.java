/*
 * Re-invokes WalletScreens.showCard with the modifier, weight, content and flags captured at
 * construction, so the card can be redrawn on its own with the same arguments.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import kotlin.jvm.functions.Function2;


import kotlin.Unit;

public final class ContentWithModifier implements Function2 {
    public final Modifier modifier;
    public final float weight;
    public final ComposableLambda content;
    public final int $changed;
    public final int $default;

    public ContentWithModifier(Modifier modifier, float weight, ComposableLambda content, int changed, int defaults) {
        this.modifier = modifier;
        this.weight = weight;
        this.content = content;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 1 is ORed into the stored flags before ComposeUtils.updateChangedFlags adjusts them
        // for this call.
        int changedFlags = ComposeUtils.updateChangedFlags(this.$changed | 1);
        int defaults = this.$default;
        // The cast relies on the stored ComposableLambda also implementing Function3; otherwise it
        // throws ClassCastException.
        WalletScreens.showCard(this.modifier, this.weight, (kotlin.jvm.functions.Function3) this.content, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
