/*
 * Binds a piece of text so that a caller later supplies only a Context. Variant 0 hands both to
 * RoomScreenKt.copyText, and every other variant hands them to RoomScreenKt.shareText.
 */
package com.talvovia.app2.room;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class RoomContextFunction implements Function1 {
    public final String text;
    public final int variant;

    @Override
    public final Object invoke(final Object o) {
        return switch (this.variant) {
            case 0 -> RoomScreenKt.copyText((Context)o, this.text);
            default -> RoomScreenKt.shareText((Context)o, this.text);
        };
    }

    public RoomContextFunction(final String text, final int variant) {
        this.variant = variant;
        this.text = text;
    }
}
