/*
 * Calls PrivacySettingsKt.ProfilePhotoSheet with a checked flag and four Function0 values, as a
 * Function2 over a Composer and a changed-flags Integer.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleSwitchContent implements Function2 {
    public final Function0 onLabelState;
    public final Function0 offLabelState;
    public final Function0 onHelpState;
    public final Function0 offHelpState;
    public final boolean checked;
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // A fixed updateChangedFlags(24577) is passed whatever Integer arrives.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        PrivacySettingsKt.ProfilePhotoSheet(checked, onLabelState, offLabelState, onHelpState, offHelpState, composer, changed);
        return Unit.INSTANCE;
    }

    /**
     * The four Function0 values are forwarded in constructor order, so their positions here decide
     * which ProfilePhotoSheet parameter each fills.
     */
    public ToggleSwitchContent(boolean checked, Function0 onLabelState, Function0 offLabelState, Function0 onHelpState, Function0 offHelpState, int changedFlags) {
        this.checked = checked;
        this.onLabelState = onLabelState;
        this.offLabelState = offLabelState;
        this.onHelpState = onHelpState;
        this.offHelpState = offHelpState;
    }
}
