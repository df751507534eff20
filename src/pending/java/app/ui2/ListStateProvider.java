package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The value field selects the result. Kind 0 returns a Boolean and the other kinds return an
 * Integer.
 */
public final class ListStateProvider implements Function0 {
    public final int value;
    public final f0.z_2 state;
    @Override
    public final Object invoke() {
        boolean nearEnd = false;
        switch(this.value) {
            case 0:
                f0.q_2 snapshot = this.state.h();
                // true once the last visible item is within three items of the end
                if(snapshot.m > 0) {
                    f0.r_2 last = (f0.r_2) bb.q_2.Q0((List) snapshot.j);
                    // For example, with m = 20 a last entry whose a is 17 counts, and one whose a
                    // is 16 does not. A null last entry counts as 0.
                    if((last != null ? last.a : 0) >= snapshot.m - 3) {
                        nearEnd = true;
                    }
                }
                return nearEnd;
            case 1:
                // Kinds 1 and the default both return the last entry's a, or 0 when it is null.
                f0.r_2 item = (f0.r_2) bb.q_2.Q0((List) this.state.h().j);
                return Integer.valueOf(item != null ? item.a : 0);
            default:
                item = (f0.r_2) bb.q_2.Q0((List) this.state.h().j);
                return Integer.valueOf(item != null ? item.a : 0);
        }
    }

    public ListStateProvider(f0.z_2 state, int value) {
        this.value = value;
        this.state = state;
    }
}
