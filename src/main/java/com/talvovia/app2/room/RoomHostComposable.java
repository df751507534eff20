/*
 * Stores the arguments of one of five composable calls and replays them when Compose invokes it
 * with a Composer and an Integer. Each of the four constructors either fixes kind or receives it,
 * and the fields subject and extra change type with kind. Kinds 0 and 1 hold an ImageVector with a
 * String label or a Color, kinds 2 and 3 a Show or a Room with a callback, and kind 4 a Modifier
 * with a String label. Kinds 0 and 1 pass the incoming flags straight through, while kinds 2 to 4
 * rebuild the flags from the stored changed value.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.talvovia.app2.data.Room;
import com.talvovia.app2.data.Show;
import com.talvovia.app2.room.v2.VideoLiveV2ScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;

import androidx.compose.ui.graphics.Color;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui2.WalletScreens;

public final class RoomHostComposable implements Function2 {

    // Selects which wrapped composable body invoke runs.
    public final int kind;

    public final Object subject;

    /**
     * Passed as the boolean argument of every target; what it means depends on which composable
     * kind selects.
     */
    public final boolean flag;

    public final Function0 action;

    /**
     * Holds a String label for kinds 0 and 4, a Color for kind 1, a Function2 for kind 2 and a
     * Function0 for kind 3.
     */
    public final Object extra;

    public final int changed;

    public final int defaults;

    /**
     * General constructor for kinds 2 and 3: subject must be a Show with a Function2 in callback,
     * or a Room with a Function0. Kinds 0, 1 and 4 have their own constructors because extra
     * then holds a String or Color.
     */
    public RoomHostComposable(Object subject, boolean flag, Function0 actionCallback, Function callback, int changed, int defaults, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.flag = flag;
        this.action = actionCallback;
        this.extra = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    ImageVector image = (ImageVector) this.subject;
                    String label = (String) this.extra;
                    Composer composer = (Composer) composerArg;
                    int flags = ((Integer) changedArg).intValue();
                    return RoomScreenKt.toolButton(image, label, this.flag, this.action, this.changed, this.defaults, composer, flags);
                }
            case 1:
                {
                    ImageVector image = (ImageVector) this.subject;
                    Color colorVal = (Color) this.extra;
                    Composer composer = (Composer) composerArg;
                    int flags = ((Integer) changedArg).intValue();
                    return VideoLiveV2ScreenKt.iconToggle(image, this.flag, colorVal, this.action, this.changed, this.defaults, composer, flags);
                }
            case 2:
                {
                    Show show = (Show) this.subject;
                    Function2 func = (Function2) this.extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The incoming Integer is unboxed but not used. The stored changed mask gets
                    // its lowest bit set and goes through Compose's updateChangedFlags. Here
                    // defaults is passed after the flags, unlike kinds 0 and 1.
                    WalletScreens.showCard(show, this.flag, this.action, func, composer, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed), this.defaults);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Room room = (Room) this.subject;
                    Function0 cb = (Function0) this.extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    WalletScreens.RoomCard(room, this.flag, this.action, cb, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String label = (String) this.extra;
                    Modifier modifier = (Modifier) this.subject;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Any kind above 3 reaches this branch, but only the label-and-Modifier
                    // constructor produces such an instance, and it sets kind 4.
                    WalletScreens.SelectableLabel(label, this.flag, modifier, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }

    public RoomHostComposable(String label, boolean flag, Modifier modifier, Function0 actionCallback, int changed, int defaults) {
        this.kind = 4;
        this.extra = label;
        this.flag = flag;
        this.subject = modifier;
        this.action = actionCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 0, so invoke reads subject as an ImageVector and extra as a String label.
     */
    public RoomHostComposable(ImageVector image, String label, boolean flag, Function0 actionCallback, int changed, int defaults) {
        this.kind = 0;
        this.subject = image;
        this.extra = label;
        this.flag = flag;
        this.action = actionCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Differs from the kind-0 constructor by taking a Color in place of the label, which selects
     * kind 1.
     */
    public RoomHostComposable(ImageVector image, boolean flag, Color colorVal, Function0 callback, int changed, int defaults) {
        this.kind = 1;
        this.subject = image;
        this.flag = flag;
        this.extra = colorVal;
        this.action = callback;
        this.changed = changed;
        this.defaults = defaults;
    }
}
