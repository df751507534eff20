package app.ui;

import java.util.Iterator;
import java.util.List;

import com.talvovia.app2.data.ConfigAndFormatCallback;

/**
 * Zero-argument action bound to one navigator. The variant chooses between o() and n() with a
 * fixed route string, and every branch returns ab.j0_2.a.
 */
public final class ActionLambda implements nb.a_2 {
    public final int variant;
    public final /* synthetic */ d5.m0_2 navigator;

    public /* synthetic */ ActionLambda(d5.m0_2 navigator, int variant) {
        this.variant = variant;
        this.navigator = navigator;
    }

    @Override // nb.a_2
    public final Object invoke() {
        // Only variant 0 inspects navigator state before acting. Variants 1, 9, 10, 14 to 17, 19,
        // 20, 22, 23, 25 and 27 all call o(). "wallet" is opened by 11 to 13, 18, 28 and any value
        // above 28.
        switch (this.variant) {
            case 0:
                // Go back when an earlier non-graph destination exists, otherwise open home.
                d5.m0_2 navigator = this.navigator;
                // The first element of this list is consumed before the search, so only the
                // entries after it are examined. With an empty or single-element list the search
                // finds nothing and the "home" branch runs.
                List reversed = bb.q_2.Z0(navigator.g);
                Iterator it = reversed.iterator();
                if (it.hasNext()) {
                    it.next();
                }
                ub.a_2 sequence = (ub.a_2) ub.j.w(it);
                Iterator it2 = sequence.iterator();
                Object next = null;
                // Stops at the first remaining entry whose b is not a d5.i0_2. next stays null
                // when every remaining entry is a d5.i0_2 or none remain.
                while (true) {
                    if (it2.hasNext()) {
                        Object entry = it2.next();
                        if (!(((d5.m_2) entry).b instanceof d5.i0_2)) {
                            next = entry;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // A match calls o(). Otherwise "home" is opened with an argument built from
                // ConfigAndFormatCallback(26) and a final 4, whereas every plain route below
                // passes null and 6.
                if (((d5.m_2) next) != null) {
                    navigator.o();
                } else {
                    d5.m0_2.n(navigator, "home", d5.f_2.g(new ConfigAndFormatCallback(26)), 4);
                }
                return ab.j0_2.a;
            case 1:
                this.navigator.o();
                return ab.j0_2.a;
            case 2:
                d5.m0_2.n(this.navigator, "search", null, 6);
                return ab.j0_2.a;
            case 3:
                d5.m0_2.n(this.navigator, "notifications", null, 6);
                return ab.j0_2.a;
            case 4:
                d5.m0_2.n(this.navigator, "messages", null, 6);
                return ab.j0_2.a;
            case 5:
                d5.m0_2.n(this.navigator, "new/story", null, 6);
                return ab.j0_2.a;
            case 6:
                d5.m0_2.n(this.navigator, "settings", null, 6);
                return ab.j0_2.a;
            case 7:
                d5.m0_2.n(this.navigator, "ads", null, 6);
                return ab.j0_2.a;
            case 8:
                d5.m0_2.n(this.navigator, "ads/new", null, 6);
                return ab.j0_2.a;
            case 9:
                this.navigator.o();
                return ab.j0_2.a;
            case 10:
                this.navigator.o();
                return ab.j0_2.a;
            case 11:
                d5.m0_2.n(this.navigator, "wallet", null, 6);
                return ab.j0_2.a;
            case 12:
                d5.m0_2.n(this.navigator, "wallet", null, 6);
                return ab.j0_2.a;
            case 13:
                d5.m0_2.n(this.navigator, "wallet", null, 6);
                return ab.j0_2.a;
            case 14:
                this.navigator.o();
                return ab.j0_2.a;
            case 15:
                this.navigator.o();
                return ab.j0_2.a;
            case 16:
                this.navigator.o();
                return ab.j0_2.a;
            case 17:
                this.navigator.o();
                return ab.j0_2.a;
            case 18:
                d5.m0_2.n(this.navigator, "wallet", null, 6);
                return ab.j0_2.a;
            case 19:
                this.navigator.o();
                return ab.j0_2.a;
            case 20:
                this.navigator.o();
                return ab.j0_2.a;
            case 21:
                d5.m0_2.n(this.navigator, "idverify", null, 6);
                return ab.j0_2.a;
            case 22:
                this.navigator.o();
                return ab.j0_2.a;
            case 23:
                this.navigator.o();
                return ab.j0_2.a;
            case 24:
                d5.m0_2.n(this.navigator, "frndzoo", null, 6);
                return ab.j0_2.a;
            case 25:
                this.navigator.o();
                return ab.j0_2.a;
            case 26:
                d5.m0_2.n(this.navigator, "follow_requests", null, 6);
                return ab.j0_2.a;
            case 27:
                this.navigator.o();
                return ab.j0_2.a;
            case 28:
                d5.m0_2.n(this.navigator, "wallet", null, 6);
                return ab.j0_2.a;
            default:
                d5.m0_2.n(this.navigator, "wallet", null, 6);
                return ab.j0_2.a;
        }
    }
}
