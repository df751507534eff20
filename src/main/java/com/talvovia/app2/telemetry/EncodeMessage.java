/*
 * Formats one of four readings against its reference value when invoked, and kind selects which: 0
 * is encode time against a budget, 1 is sent frame rate, 2 is bitrate, and anything else is
 * capture rate.
 */
package com.talvovia.app2.telemetry;

/** Encode time, send rate, bitrate or capture rate against its target. */
public final class EncodeMessage implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final float first;
    public final float second;

    public EncodeMessage(float first, float second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                // The share is first / second × 100, so 12.5 ms against a 33.3 ms budget prints
                // about 38%. A zero budget gives an infinite or NaN share rather than an
                // exception.
                return String.format("encode %.1f ms = %.0f%% of the %.1f ms budget",
                        first, (first / second) * 100f, second);
            }
            case 1 -> {
                return String.format("sending %.1f fps against a requested %.0f",
                        first, second);
            }
            case 2 -> {
                return String.format("%.0f kbps against a target of %.0f",
                        first, second);
            }
            default -> {
                return String.format("capture %.1f fps against a requested %.0f",
                        first, second);
            }
        }
    }
}
