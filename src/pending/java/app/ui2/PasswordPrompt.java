package app.ui2;

import androidx.compose.runtime.Composer;

import material.ButtonComposables;

import material.TextKt;


import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

// The rest of app.ui2.PasswordPrompt: its other mode (the payment PIN's step title) is in the build
// (src/main/java/app/ui2/PasswordPrompt.java); mode 0 below needs ScreenComposables.slotA, declared nowhere.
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
            case 0:
                Composer composer = (Composer) composerArg;
                Composer composerImpl;
                // The slot is skipped only when the low two mask bits equal 2 and the composer
                // reports it is skipping.
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The button is enabled only while no payment password is set.
                    ButtonComposables.button((Function0) this.target, null, !this.isSet, null, null, null, ScreenComposables.slotA, composer, 805306368, 506);
                }
                return Unit.INSTANCE;
            // The other mode (the step title) is in the build.
            default:
                return Unit.INSTANCE;
        }
    }
}
