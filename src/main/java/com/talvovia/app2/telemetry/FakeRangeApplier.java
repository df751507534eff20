/*
 * Stands in for a function that applies a camera frame-rate range. Every call, whatever the kind,
 * increments the shared attempts counter, and the kind fixed at construction picks the result.
 * Kind 2 fails three times and then succeeds, kind 8 reports that no advertised range contains 20,
 * and kind 9 reports a failed apply on every call. All other kinds return the test's
 * repeatingRequest() result. Because the caller holds the counter, it can check how many times the
 * applier ran.
 */
package com.talvovia.app2.telemetry;

import android.util.Range;

import com.talvovia.app2.room.RangeSelection;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

/** The test's range-applier stand-ins, selected by kind; each counts its attempts. */
public final class FakeRangeApplier implements Function1 {

	public final int kind;
	/**
	 * Passed in by the caller, which can read the count after the applier has run.
	 */
	public final AtomicInteger attempts;

	public FakeRangeApplier(AtomicInteger attempts, int kind) {
        this.kind = kind;
        this.attempts = attempts;
    }

	@Override
    public final Object invoke(Object check) {
		int kind = this.kind;
        AtomicInteger attempts = this.attempts;
        switch (kind) {
            // Kinds 0, 1, 3 to 7 and any unknown kind behave the same: they count the call and
            // then return repeatingRequest().
            case 0 -> {
				attempts.incrementAndGet();
				int stable = FpsPolicyLifecycleTests.$stable;
				return FpsPolicyLifecycleTests.INSTANCE.repeatingRequest();
			}
            
            case 1 -> {
				attempts.incrementAndGet();
				int stable = FpsPolicyLifecycleTests.$stable;
				return FpsPolicyLifecycleTests.INSTANCE.repeatingRequest();
			}
            case 2 -> {
                // The increment happens inside the condition, so calls 1 to 3 see values 1 to 3
                // and get the failed selection, and call 4 sees 4 and gets repeatingRequest().
                int stable = FpsPolicyLifecycleTests.$stable;
				// Fails for the first three attempts, then succeeds.
				return attempts.incrementAndGet() < 4 ? new RangeSelection(
						/* session= */ null, FpsPolicyLifecycleTests.advertisedRanges,
						FpsPolicyLifecycleTests.wideRange, FpsPolicyLifecycleTests.target20Range,
						/* requestBuilder= */ null, "NOT applied: " +
						"IllegalStateException no live Camera2Session reachable") :
                        FpsPolicyLifecycleTests.INSTANCE.repeatingRequest();
            }
			case 3 -> {
				attempts.incrementAndGet();
				int stable = FpsPolicyLifecycleTests.$stable;
				return FpsPolicyLifecycleTests.INSTANCE.repeatingRequest();
			}
            
			case 4 -> {
				attempts.incrementAndGet();
				int stable = FpsPolicyLifecycleTests.$stable;
				return FpsPolicyLifecycleTests.INSTANCE.repeatingRequest();
			}
    		case 5 -> {
				attempts.incrementAndGet();
				int stable = FpsPolicyLifecycleTests.$stable;
				return FpsPolicyLifecycleTests.INSTANCE.repeatingRequest();
			}
            
			case 6 -> {
				attempts.incrementAndGet();
				int stable = FpsPolicyLifecycleTests.$stable;
				return FpsPolicyLifecycleTests.INSTANCE.repeatingRequest();
			}
            
			case 7 -> {
				attempts.incrementAndGet();
				int stable = FpsPolicyLifecycleTests.$stable;
				return FpsPolicyLifecycleTests.INSTANCE.repeatingRequest();
			}
    		// Unlike kind 9, the applied range is null and the active range is 30 to 30, so the
    		// result shows that no range fits rather than that an apply failed.
    		case 8 -> {
				attempts.incrementAndGet();
				// A range exists and none contains 20.
				return new RangeSelection(
						/* session= */ null, kotlin.collections.CollectionsKt.listOf(new Range<>(30, 30)),
						/* activeRange= */ new Range<>(30, 30), /* appliedRange= */ null,
						/* requestBuilder= */ null, "no advertised range contains 20 - " +
						"left WebRTC's selection alone");
			}
            // Returns the same failed selection as kind 2's early calls, but on every attempt, so
            // a caller that retries never sees success.
            case 9 -> {
				attempts.incrementAndGet();
				int stable = FpsPolicyLifecycleTests.$stable;
				// A failed apply: no request builder.
				return new RangeSelection(
						/* session= */ null, FpsPolicyLifecycleTests.advertisedRanges,
						FpsPolicyLifecycleTests.wideRange, FpsPolicyLifecycleTests.target20Range,
						/* requestBuilder= */ null, "NOT applied: " +
						"IllegalStateException no live Camera2Session reachable");
			}
            default -> {
                attempts.incrementAndGet();
                int stable = FpsPolicyLifecycleTests.$stable;
                return FpsPolicyLifecycleTests.INSTANCE.repeatingRequest();
            }
        }
    }
}
