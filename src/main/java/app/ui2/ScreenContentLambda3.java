/*
 * Holds the arguments for one of two Compose functions and replays them as a Function2 over a
 * Composer and a changed-flags Integer. Each constructor fixes kind and stores its differently
 * typed arguments in the shared Object and Function fields. invoke casts them back to the types
 * that constructor took. Kind 0 calls StoryTagItemKt.TagItemRestart, and kind 1 calls
 * WalletScreens.CountryPicker.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda3 implements Function2 {
    public final boolean enabled;
    public final int kind;
    /**
     * Holds a Function0 for kind 0 and a Function1 for kind 1. invoke casts by kind, so this field
     * must be set only through the matching constructor.
     */
    public final Function onClick;
    /**
     * A Color for kind 0 and a Function2 for kind 1. label likewise is a String for kind 0 and a
     * Modifier for kind 1.
     */
    public final Object interactionSource;
    public final Object label;
    public final String text;
    public final String value;
    public final int changedFlags;
    public final int defaultFlags;

    public ScreenContentLambda3(String text, String value, String label, androidx.compose.ui.graphics.Color interactionSource, boolean enabled, Function0 onClick, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.text = text;
        this.value = value;
        this.label = label;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ScreenContentLambda3(String text, String value, boolean enabled, Modifier label, Function2 interactionSource, Function1 onClick, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.text = text;
        this.value = value;
        this.enabled = enabled;
        this.label = label;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object height, Object duration) {
        switch(this.kind) {
            case 0:
                Composer composer = (Composer)height;
                ((Integer)duration).intValue();
                // Both branches set bit 0 on changedFlags before updateChangedFlags and pass
                // defaultFlags through untouched.
                StoryTagItemKt.TagItemRestart(this.text, this.value, (String)this.label, (androidx.compose.ui.graphics.Color)this.interactionSource, this.enabled, (Function0)this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                composer = (Composer)height;
                ((Integer)duration).intValue();
                WalletScreens.CountryPicker(this.text, this.value, this.enabled, (Modifier)this.label, (Function2)this.interactionSource, (Function1)this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
