/*
 * Collects latency samples into histograms of 0.25 ms buckets and derives count, average, maximum
 * and percentiles from them. record feeds two sets of counters at once. The recent set is turned
 * into the volatile snapshot by rollWindow and then cleared. The running total set is cleared only
 * by reset, and snapshotWindow reports it without clearing it. reset also replaces snapshot with
 * an empty window.
 */
package com.talvovia.app2.telemetry;

import java.util.Arrays;

public final class LatencyTracker {
    public long count;
    public long sumNanos;
    public long maxNanos;
    public long totalCount;
    public long totalSumNanos;
    public long totalMaxNanos;
    /**
     * Index i counts samples from i/4 ms up to (i+1)/4 ms; the last index, 200, also takes every
     * sample of 50 ms or more.
     */
    public final long[] recentBuckets = new long[201];
    public final long[] windowBuckets = new long[201];

    public volatile LatencyWindow snapshot = new LatencyWindow();

    public static float percentile(long[] buckets, long count, double p) {
        if (count > 0L) {
            long rank = (long) Math.ceil(count * p);
            if (rank < 1L) rank = 1L;
            long sum = 0L;
            int length = buckets.length;
            for (int i = 0; i < length; i++) {
                sum += buckets[i];
                if (sum >= rank) {
                    // Reports the upper edge of the bucket where the running sum reaches the rank,
                    // or 50 ms for the overflow bucket. With count 10 and p 0.95, the rank is
                    // ceil(9.5) = 10, so the tenth sample decides.
                    return i >= 200 ? 50.0f : (i + 1) / 4.0f;
                }
            }
        }
        return Float.NaN;
    }

    public void record(long durationNanos) {
        if (durationNanos >= 0L) {
            // Negative durations were skipped above. As an example, 1.3 ms gives 5.2 here, which
            // truncates to bucket 5 and is later reported as 1.5 ms.
            int bucket = (int) (((float) durationNanos / 1_000_000f) * 4.0f);
            if (bucket >= 201) bucket = 200;
            if (bucket < 0) bucket = 0;
            recentBuckets[bucket]++;
            windowBuckets[bucket]++;
            count++;
            totalCount++;
            sumNanos += durationNanos;
            totalSumNanos += durationNanos;
            if (durationNanos > maxNanos) maxNanos = durationNanos;
            if (durationNanos > totalMaxNanos) totalMaxNanos = durationNanos;
        }
    }

    public void rollWindow() {
        snapshot = new LatencyWindow(
                count,
                count > 0L ? (float) (sumNanos / count) / 1_000_000f : 0.0f,
                (float) maxNanos / 1_000_000f,
                percentile(recentBuckets, count, 0.50),
                percentile(recentBuckets, count, 0.95),
                percentile(recentBuckets, count, 0.99)
        );
        Arrays.fill(recentBuckets, 0L);
        count = 0L;
        sumNanos = 0L;
        maxNanos = 0L;
    }

    public LatencyWindow snapshotWindow() {
        return new LatencyWindow(
                totalCount,
                totalCount > 0L ? (float) (totalSumNanos / totalCount) / 1_000_000f : 0.0f,
                (float) totalMaxNanos / 1_000_000f,
                percentile(windowBuckets, totalCount, 0.50),
                percentile(windowBuckets, totalCount, 0.95),
                percentile(windowBuckets, totalCount, 0.99)
        );
    }

    public void reset() {
        Arrays.fill(recentBuckets, 0L);
        Arrays.fill(windowBuckets, 0L);
        count = 0L;
        sumNanos = 0L;
        maxNanos = 0L;
        totalCount = 0L;
        totalSumNanos = 0L;
        totalMaxNanos = 0L;
        snapshot = new LatencyWindow();
    }
}
