/*
 * Packs the arguments of one of two composable calls into a Function2 that Compose can replay with
 * a Composer and an Integer of changed flags. Kind 1 renders VideoStageKt.invokeEmptyCell from a
 * Modifier, and kind 0 renders RoomToolsGridKt.inputRowContent from a String subject and a
 * Function1. The constructor that is used fixes kind, and so fixes the casts in invoke.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

public final class RoomComposableFunction implements Function2 {

    // Selects which wrapped composable body invoke runs.
    public final int kind;

    /**
     * Holds a Modifier for kind 1 and a String for kind 0. The cast in invoke relies on the
     * constructor having matched this to kind.
     */
    public final Object subject;

    public final String text;

    public final Function callback;

    public final int value;

    public final int changed;

    public final int defaults;

    public RoomComposableFunction(Modifier modifier, String str, Function0 actionCallback, int value, int changed, int defaults) {
        this.kind = 1;
        this.subject = modifier;
        this.text = str;
        this.callback = actionCallback;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0:
                // The argument order differs from the fields here: text goes first, the callback
                // second and subject third.
                return RoomToolsGridKt.inputRowContent(this.text, (Function1) this.callback, (String) this.subject, this.value, this.changed, this.defaults, (Composer) firstArg, ((Integer) secondArg).intValue());
            default:
                Modifier modifier = (Modifier) this.subject;
                String str = this.text;
                // Any kind other than 0 reaches this branch, but only the Modifier constructor
                // creates such an instance, and it sets kind 1.
                return VideoStageKt.invokeEmptyCell(modifier, str, (Function0) this.callback, this.value, this.changed, this.defaults, (Composer) firstArg, ((Integer) secondArg).intValue());
        }
    }

    public RoomComposableFunction(String str, Function1 function1, String str2, int value, int changed, int defaults) {
        this.kind = 0;
        this.text = str;
        this.callback = function1;
        this.subject = str2;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }
}
