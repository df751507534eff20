/*
 * Holds the arguments of one Flyer call and replays that call as a Compose content lambda. invoke
 * takes the Composer from its first argument and passes it to GiftFxKt.Flyer with the captured
 * event, slot, position, start and end times and animated flag. Both switch branches make the same
 * call, so variant does not change what is drawn.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class GiftFxComposable implements kotlin.jvm.functions.Function2 {
    public final GiftEvent event;
    public final int slot;
    public final int position;
    public final long startTime;
    public final long endTime;
    public final boolean animated;
    /**
     * changed is the caller's changed-flag mask; invoke sets its lowest bit and runs it through
     * updateChangedFlags before handing it to Flyer.
     */
    public final int changed;
    public final int variant;

    /**
     * o2 is not read. Every variant draws the flyer with the same captured values; the banner is
     * drawn by GiftFxLayer itself.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return switch (this.variant) {
            case 0 -> { GiftFxKt.Flyer(this.event, this.slot, this.position, this.startTime, this.endTime, this.animated, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)); yield Unit.INSTANCE; }
            default -> { GiftFxKt.Flyer(this.event, this.slot, this.position, this.startTime, this.endTime, this.animated, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)); yield Unit.INSTANCE; }
        };
    }

    /**
     * The values are stored as given with no checks, so a null event reaches Flyer unchanged.
     */
    public GiftFxComposable(final GiftEvent event, final int slot, final int position, final long startTime, final long endTime, final boolean animated, final int changed, final int variant) {
        this.variant = variant;
        this.event = event;
        this.slot = slot;
        this.position = position;
        this.startTime = startTime;
        this.endTime = endTime;
        this.animated = animated;
        this.changed = changed;
    }
}
