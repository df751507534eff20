package com.talvovia.app2.telemetry;

import java.util.Comparator;

/**
 * Two-key order: the delegate's order first, then closeness of each span's start to the
 * report's {@code timestampMs} as the tie-breaker.
 */
public final class TimestampComparator implements Comparator {

    public final Comparator delegate;
    public final TelemetryReport reference;

    /**
     * @param delegate  the primary order
     * @param reference the report whose {@code timestampMs} supplies the tie-breaker
     */
    public TimestampComparator(Comparator delegate, TelemetryReport reference) {
        this.delegate = delegate;
        this.reference = reference;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The casts to Span run only when the delegate ties. Example: with a reference of 1000 ms,
        // spans starting at 990 and 1020 are compared by distances 10 and 20.
        long timestampMs = reference.getTimestampMs();
        int key = delegate.compare(a, b);
        if (key != 0) {
            return key;
        }
        return Long.compare(
                Math.abs(((Span) a).startedAt - timestampMs),
                Math.abs(((Span) b).startedAt - timestampMs)
        );
    }
}
