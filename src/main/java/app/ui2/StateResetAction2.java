/*
 * Click handler that writes one fixed value into a shared MutableState, chosen by variant. The
 * state's type therefore depends on how each call site builds it: most variants write a Boolean,
 * some write null or a word, and one flips the current Boolean. invoke returns Unit in every
 * branch and reads nothing except the state itself.
 */
package app.ui2;

public final class StateResetAction2 implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableState editToggleState;

    public StateResetAction2(int variant, androidx.compose.runtime.MutableState mutableState) {
        this.variant = variant;
        this.editToggleState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0, 1, 2, 5, 6, 7, 14, 15, 17, 18, 24 and 28 write false.
            case 0:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
            // Variants 3, 4, 13, 16 and 27 clear the state to null.
            case 3:
                this.editToggleState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.editToggleState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
            // Variants 8, 9, 11, 12, 22, 23 and 25 write true.
            case 8:
                this.editToggleState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.editToggleState.setValue(true);
                return kotlin.Unit.INSTANCE;
            // Variant 10 writes "ban", 19 writes "cancel", and 20 and 21 write "decline", so the
            // state for these variants must accept a String.
            case 10:
                this.editToggleState.setValue("ban");
                return kotlin.Unit.INSTANCE;
            case 11:
                this.editToggleState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.editToggleState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.editToggleState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.editToggleState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 19:
                this.editToggleState.setValue("cancel");
                return kotlin.Unit.INSTANCE;
            case 20:
                this.editToggleState.setValue("decline");
                return kotlin.Unit.INSTANCE;
            case 21:
                this.editToggleState.setValue("decline");
                return kotlin.Unit.INSTANCE;
            case 22:
                this.editToggleState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 23:
                this.editToggleState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 24:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 25:
                this.editToggleState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 26:
                androidx.compose.runtime.MutableState the$this$iv = this.editToggleState;
                // Variant 26 is the only one that reads the state: it negates the stored Boolean,
                // so true becomes false, and a null or non-Boolean value makes the cast or
                // unboxing throw.
                the$this$iv.setValue(!((Boolean) the$this$iv.getValue()).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 27:
                this.editToggleState.setValue((Object) null);
                return kotlin.Unit.INSTANCE;
            case 28:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
            // Any variant outside 0 to 28, such as 29 or -1, lands here and writes false.
            default:
                this.editToggleState.setValue(false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
