/*
 * Forwards a title String and a Function1 event callback to one of several Compose field or row
 * functions, chosen by kind. It works as a Function2 over a Composer and a changed-flags Integer.
 * The Composer cast and the Integer unboxing happen once before the switch, so a wrong argument
 * type fails before any branch runs. Kinds 0 through 5 pass updateChangedFlags(1), while kind 6
 * and the default pass updateChangedFlags(49).
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeRowLambda implements Function2 {
    public final String title;
    /**
     * 0 goes to AdminScreens.InputField, 1 to 3 go to WalletScreens.VoiceRoomSetup, 4 to
     * showWebContent, 5 to searchBar, 6 to showTextField, and any other value goes to
     * AuthScreens2.showDobField.
     */
    public final int kind;
    public final Function1 onEvent;
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        switch(this.kind) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                AdminScreens.InputField(this.title, this.onEvent, composer, changed);
                return Unit.INSTANCE;
            case 1:
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                WalletScreens.VoiceRoomSetup(this.title, this.onEvent, composer, changed);
                return Unit.INSTANCE;
            case 2:
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                WalletScreens.VoiceRoomSetup(this.title, this.onEvent, composer, changed);
                return Unit.INSTANCE;
            case 3:
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                WalletScreens.VoiceRoomSetup(this.title, this.onEvent, composer, changed);
                return Unit.INSTANCE;
            case 4:
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                WalletScreens.showWebContent(this.title, this.onEvent, composer, changed);
                return Unit.INSTANCE;
            case 5:
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                WalletScreens.searchBar(this.title, this.onEvent, composer, changed);
                return Unit.INSTANCE;
            case 6:
                changed = RecomposeScopeImplKt.updateChangedFlags(49);
                WalletScreens.showTextField(this.title, this.onEvent, composer, changed);
                return Unit.INSTANCE;
            default:
                changed = RecomposeScopeImplKt.updateChangedFlags(49);
                AuthScreens2.showDobField(this.title, this.onEvent, composer, changed);
                return Unit.INSTANCE;
        }
    }

    /**
     * title and onEvent are stored as given and reach every branch unchanged.
     */
    public ComposeRowLambda(String title, int changedFlags, int kind, Function1 onEvent) {
        this.kind = kind;
        this.title = title;
        this.onEvent = onEvent;
    }
}
