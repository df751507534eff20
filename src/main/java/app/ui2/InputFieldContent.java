/*
 * Draws a submit button as a Function2 over a Composer and a changed-flags Integer. Whether the
 * button is enabled comes from the length of the text in textState and from the enabled flag. The
 * click handler is a TextCallbackAction kept in the composition's remembered slot, so repeated
 * recompositions reuse one instance while onChange stays the same.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputFieldContent implements Function2 {
    public final boolean enabled;
    public final Function1 onChange;
    public final MutableState textState;
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        Composer composerImpl;
        // nothing changed and the composer may skip this group
        if((((Number)changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        }
        else {
            // textState must hold a non-null String. Another type throws ClassCastException and
            // null throws NullPointerException.
            int length = ((String)this.textState.getValue()).length();
            // the button is active only for a six character code
            boolean canSubmit = length == 6 && !this.enabled;
            Composer group = composer;
            // This group key and the matching endReplaceGroup bracket the remembered slot;
            // removing either side unbalances the group structure.
            group.startReplaceGroup(171907468);
            boolean changed = group.changedInstance(this.onChange);
            Object remembered = group.rememberedValue();
            // A new TextCallbackAction is made only when onChange is reported changed or the
            // stored value equals the Composer.Empty marker.
            if(changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new TextCallbackAction(3, this.onChange, this.textState);
                group.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0)remembered;
            group.endReplaceGroup();
            v0.z1_2.g(onClick, null, canSubmit, null, null, null, h1.b_2.c(249311531, new TextButtonLabel(this.enabled, 3), group), group, 0x30000000, 0x1FA);
        }
        return Unit.INSTANCE;
    }

    public InputFieldContent(boolean enabled, Function1 onChange, MutableState textState) {
        this.enabled = enabled;
        this.onChange = onChange;
        this.textState = textState;
    }
}
