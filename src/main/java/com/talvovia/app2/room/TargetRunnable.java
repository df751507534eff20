/*
 * A Runnable that releases a GpuBeautyEngine resource. Kind 0 treats target as a Slot and calls
 * releaseSlot; any other kind treats target as the engine and calls releaseEngine. The object
 * passed in must match the kind, or the cast in run throws ClassCastException.
 */
package com.talvovia.app2.room;

/**
 * Runnables that release a beauty engine slot or the engine itself.
 */
public final class TargetRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TargetRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                GpuBeautyEngine.releaseSlot((GpuBeautyEngine.Slot) target);
                return;
            default:
                GpuBeautyEngine.releaseEngine((GpuBeautyEngine) target);
                return;
        }
    }
}
