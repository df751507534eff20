package com.talvovia.app2.telemetry;

/** Text read from the holder only when the message is evaluated. */
public final class LazyText implements nb.a_2 {

    public final int kind;
    public final a3.j holder;

    public LazyText(int kind, a3.j holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Both branches read holder.c at each invoke, not at construction, and cast it to String.
        switch (kind) {
            case 0 -> {
                return (String) holder.c;
            }
            default -> {
                return (String) holder.c;
            }
        }
    }
}
