package app.ui2;

import androidx.compose.runtime.Composer;



import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

// The other mode (the payment PIN's step title, RrPinSetup on the incoming-orders screen); mode 0 (the button over
// ScreenComposables.slotA, declared nowhere) is in src/pending/java/app/ui2/PasswordPrompt.java.
/**
 * Two slot contents. In mode 0 target is an Function0, and in any other mode target is a
 * MutableState holding a Number.
 */
public final class PasswordPrompt implements Function2 {
    public final int mode;
    public final Object target;
    public final boolean isSet;

    public PasswordPrompt(int mode, Object target, boolean isSet) {
        this.mode = mode;
        this.isSet = isSet;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            // Mode 0 is in src/pending/java/app/ui2/PasswordPrompt.java.
            case 0:
                throw new IllegalArgumentException("PasswordPrompt mode 0");
            default:
                Composer textComposer = (Composer) composerArg;
                Composer textComposerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (textComposerImpl = (Composer) textComposer).getSkipping()) {
                    textComposerImpl.skipToGroupEnd();
                } else {
                    int intValue = ((Number) ((MutableState) this.target).getValue()).intValue();
                    // Step 0 asks for the current password. Step 1 asks for a new one, or for
                    // setting one if none is set yet. Any other step asks for confirmation.
                    v0.e6_2.b(intValue != 0 ? intValue != 1 ? "Confirm payment password" : this.isSet ? "New payment password" : "Set a payment password" : "Current payment password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textComposer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
