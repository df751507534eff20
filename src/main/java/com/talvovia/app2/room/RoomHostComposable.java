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

/**
 * Five composable bodies read the same fields, and subject and extra change type with kind.
 */
public final class RoomHostComposable implements Function2 {

    // Selects which wrapped composable body invoke runs.
    public final int kind;

    public final Object subject;

    public final boolean flag;

    public final Function0 action;

    public final Object extra;

    public final int changed;

    public final int defaults;

    /**
     * General constructor for kinds 2 and 3: subject must be a Show with a Function2 in callback,
     * or a Room with a Function0. Kinds 0, 1 and 4 have their own constructors because extra
     * then holds a String or Color.
     */
    public RoomHostComposable(Object obj, boolean z, Function0 actionCallback, Function callback, int changed, int defaults, int kind) {
        this.kind = kind;
        this.subject = obj;
        this.flag = z;
        this.action = actionCallback;
        this.extra = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    ImageVector image = (ImageVector) this.subject;
                    String str = (String) this.extra;
                    Composer comp = (Composer) p0;
                    int intValue = ((Integer) p1).intValue();
                    // Kinds 0 and 1 pass the caller's flags on unchanged.
                    return RoomScreenKt.toolButton(image, str, this.flag, this.action, this.changed, this.defaults, comp, intValue);
                }
            case 1:
                {
                    ImageVector image = (ImageVector) this.subject;
                    Color colorVal = (Color) this.extra;
                    Composer comp2 = (Composer) p0;
                    int intValue = ((Integer) p1).intValue();
                    return VideoLiveV2ScreenKt.iconToggle(image, this.flag, colorVal, this.action, this.changed, this.defaults, comp2, intValue);
                }
            case 2:
                {
                    Show show = (Show) this.subject;
                    Function2 func = (Function2) this.extra;
                    Composer composer = (Composer) p0;
                    ((Integer) p1).intValue();
                    WalletScreens.showCard(show, this.flag, this.action, func, composer, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed), this.defaults);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Room room = (Room) this.subject;
                    Function0 cb = (Function0) this.extra;
                    Composer comp3 = (Composer) p0;
                    ((Integer) p1).intValue();
                    WalletScreens.RoomCard(room, this.flag, this.action, cb, comp3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Runs for kind 4 and any unrecognised kind, so extra must be a String and
                    // subject a Modifier.
                    String label = (String) this.extra;
                    Modifier modifier = (Modifier) this.subject;
                    Composer comp4 = (Composer) p0;
                    ((Integer) p1).intValue();
                    WalletScreens.SelectableLabel(label, this.flag, modifier, this.action, comp4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Stores the label in extra and the modifier in subject, matching the casts in the default
     * branch.
     */
    public RoomHostComposable(String str, boolean z, Modifier modifier, Function0 actionCallback, int changed, int defaults) {
        this.kind = 4;
        this.extra = str;
        this.flag = z;
        this.subject = modifier;
        this.action = actionCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    public RoomHostComposable(ImageVector image, String str, boolean z, Function0 actionCallback, int changed, int defaults) {
        this.kind = 0;
        this.subject = image;
        this.extra = str;
        this.flag = z;
        this.action = actionCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    public RoomHostComposable(ImageVector image, boolean z, Color colorVal, Function0 callback, int changed, int defaults) {
        this.kind = 1;
        this.subject = image;
        this.flag = z;
        this.extra = colorVal;
        this.action = callback;
        this.changed = changed;
        this.defaults = defaults;
    }
}
