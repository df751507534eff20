package com.talvovia.app2.telemetry;

/** Text read from the holder only when the message is evaluated. */
public final class LazyText implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final CameraSample holder;

    public LazyText(int kind, CameraSample holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Both branches read the holder's reason at each invoke, not at construction.
        switch (kind) {
            case 0 -> {
                return holder.getReason();
            }
            default -> {
                return holder.getReason();
            }
        }
    }
}
