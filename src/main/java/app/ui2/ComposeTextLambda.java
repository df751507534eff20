/*
 * Passes a title, a subtitle and a Function0 action to one of four text-row composables picked by
 * kind, as a Function2 over a Composer and a changed-flags Integer. Kind 0 calls
 * CommentViewKt.AnnotatedCommentText, 1 calls WalletRowPiecesKt.HeaderBar, 2 calls
 * WalletScreens.ProfileCaptionWithTags and any other value calls WalletScreens.LabeledActionRow.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeTextLambda implements Function2 {
    public final Function0 action;
    public final int kind;
    public final String subtitle;
    public final String title;
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        switch(this.kind) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                CommentViewKt.AnnotatedCommentText(this.title, this.subtitle, this.action, composer, changed);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 and the default pass updateChangedFlags(7), where kinds 0 and 2 pass
                // updateChangedFlags(1). Keep each constant with its own callee when moving
                // branches.
                changed = RecomposeScopeImplKt.updateChangedFlags(7);
                WalletRowPiecesKt.HeaderBar(this.title, this.subtitle, this.action, composer, changed);
                return Unit.INSTANCE;
            case 2:
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                WalletScreens.ProfileCaptionWithTags(this.title, this.subtitle, this.action, composer, changed);
                return Unit.INSTANCE;
            default:
                changed = RecomposeScopeImplKt.updateChangedFlags(7);
                WalletScreens.LabeledActionRow(this.title, this.subtitle, this.action, composer, changed);
                return Unit.INSTANCE;
        }
    }

    /**
     * title comes before subtitle here and in every call, so swapping the two String arguments
     * swaps what each callee receives in those positions.
     */
    public ComposeTextLambda(String title, String subtitle, Function0 action, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }
}
