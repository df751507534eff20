/*
 * Lets three composable bodies be restarted through one Function2 that receives a Composer and an
 * Integer. Variants 0 and 1 restart the room overlay or header with the view model stored in
 * target; the third, built only by the Function0 constructor, renders the privacy settings section
 * with target as its action. Unlike the first two, that default branch ignores the Integer's value
 * and derives its changed flags from modifierFlags instead.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import app.ui2.PrivacySettingsKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * target is typed Object because variants 0 and 1 store a RoomViewModel and variant 2 stores an
 * Function0.
 */
public final class RoomComposableContent implements Function2 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final int flags;

    public final Object target;

    public final int modifierFlags;

    /**
     * modifierFlags is the second argument here but the third in the view-model constructor, so
     * check the order when calling.
     */
    public RoomComposableContent(int flags, int modifierFlags, Function0 target) {
        this.variant = 2;

        this.flags = flags;

        this.target = target;

        this.modifierFlags = modifierFlags;
    }

    /**
     * Only 0 or 1 fit this constructor. A larger value reaches the default branch, which casts
     * target to Function0.
     */
    public RoomComposableContent(RoomViewModel target, int flags, int modifierFlags, int variant) {
        this.variant = variant;

        this.target = target;

        this.flags = flags;

        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                {
                    // Variants 0 and 1 pass the Integer through unchanged to their restart
                    // functions.
                    Composer composer = (Composer) arg1;
                    int intValue = (Integer) arg2;
                    return RoomScreenKt.restartRoomOverlay((RoomViewModel) this.target, this.flags, this.modifierFlags, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) arg1;
                    int intValue = (Integer) arg2;
                    return RoomScreenKt.restartRoomHeader((RoomViewModel) this.target, this.flags, this.modifierFlags, composer, intValue);
                }
            default:
                {
                    Function0 action = (Function0) this.target;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    // ORing in 1 sets the lowest bit before updateChangedFlags derives the flags
                    // passed on; for example modifierFlags 6 becomes 7 first.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.modifierFlags | 1);
                    PrivacySettingsKt.PrivacySettingsSection(action, this.flags, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
