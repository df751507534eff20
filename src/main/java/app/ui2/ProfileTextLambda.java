/*
 * Forwards a title, a subtitle, a Function0 action and an h1.a_2 content value to a Compose row
 * function, as a Function2 over a Composer and a changed-flags Integer. Kind 0 calls
 * WalletScreens.showErrorMessage and any other kind calls PrivacySettingsKt.PrivacyItem.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileTextLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Function0 onAction;
    public final h1.a_2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ProfileTextLambda(String title, String subtitle, Function0 onAction, h1.a_2 content, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(this.kind) {
            case 0:
                ((Integer)changedArg).intValue();
                // Both branches set bit 0 on changedFlags before updateChangedFlags, so a stored 2
                // goes through as updateChangedFlags(3). defaultFlags is passed through untouched.
                WalletScreens.showErrorMessage(this.title, this.subtitle, this.onAction, this.content, (Composer)composerArg, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                ((Integer)changedArg).intValue();
                PrivacySettingsKt.PrivacyItem(this.title, this.subtitle, this.onAction, this.content, (Composer)composerArg, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
