/*
 * Formats one measured value when invoked: kind 0 as a packet-loss percentage, kind 1 as
 * round-trip milliseconds, and kind 2 as this process's share of a core.
 */
package com.talvovia.app2.telemetry;

/** The measured loss, round-trip, or CPU value rendered into a message. */
public final class LossMessage implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final float value;

    public LossMessage(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return String.format("%.1f%% packet loss", value);
            }
            case 1 -> {
                return String.format("RTT %.0f ms", value);
            }
            case 2 -> {
                return String.format("this process is using %.0f%% of a core", value);
            }
            default -> {
                // Any other kind returns the value as a boxed Float instead of formatted text.
                return value;
            }
        }
    }
}
