/*
 * Turns each variant into one navigation step on the bound NavHostController: either
 * popBackStack(), or navigate() to a fixed route with no options or extras. Only variant 0
 * inspects the back stack first. It pops only when a non-graph destination would remain
 * underneath. Otherwise it navigates to home, using options built from
 * ConfigAndFormatCallback(26). Many variants repeat the same step, and any number outside the
 * listed cases navigates to "wallet".
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import com.talvovia.app2.data.ConfigAndFormatCallback;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

/**
 * Zero-argument action bound to one navigator. The variant chooses between o() and n() with a
 * fixed route string, and every branch returns Unit.INSTANCE.
 */
public final class NavActions implements Function0 {
    /**
     * Chooses the branch in invoke. It is fixed at construction, so one instance always performs
     * the same step.
     */
    public final int variant;
    public final /* synthetic */ NavHostController navigator;

    public /* synthetic */ NavActions(NavHostController navigator, int variant) {
        this.variant = variant;
        this.navigator = navigator;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Go back when an earlier non-graph destination exists, otherwise open home.
                NavHostController navigator = this.navigator;
                // Reads the back-stack flow's current value once and reverses it, so iteration
                // runs from the top entry downward.
                List reversed = CollectionsKt.reversed(navigator.getCurrentBackStack().getValue());
                Iterator it = reversed.iterator();
                if (it.hasNext()) {
                    // The top entry is skipped, so only entries below it are checked. Example:
                    // stack [graph, home, profile] reverses to [profile, home, graph]. After
                    // profile is skipped, home is not a NavGraph, so next becomes home and the
                    // stack is popped.
                    it.next();
                }
                kotlin.sequences.Sequence sequence = kotlin.sequences.SequencesKt.asSequence(it);
                Iterator it2 = sequence.iterator();
                Object next = null;
                // Stops at the first remaining entry whose destination is not a NavGraph. next stays null
                // when every remaining entry is a NavGraph or none remain.
                while (true) {
                    if (it2.hasNext()) {
                        Object entry = it2.next();
                        if (!(((NavBackStackEntry) entry).getDestination() instanceof androidx.navigation.NavGraph)) {
                            next = entry;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Example: for stack [graph, profile], only graph remains after the skip, so next
                // stays null and home is opened. An empty or single-entry stack also ends up on
                // this path.
                if (((NavBackStackEntry) next) != null) {
                    navigator.popBackStack();
                } else {
                    // Only this call passes NavOptions, built from ConfigAndFormatCallback(26).
                    // Every other navigate call in this class passes null options.
                    navigator.navigate("home", NavOptionsBuilderKt.navOptions((kotlin.jvm.functions.Function1) new ConfigAndFormatCallback(26)), null);
                }
                return Unit.INSTANCE;
            case 1:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            // With null options, each call pushes a new "search" entry, so repeated taps stack it
            // again.
            case 2:
                this.navigator.navigate("search", null, null);
                return Unit.INSTANCE;
            case 3:
                this.navigator.navigate("notifications", null, null);
                return Unit.INSTANCE;
            case 4:
                this.navigator.navigate("messages", null, null);
                return Unit.INSTANCE;
            case 5:
                this.navigator.navigate("new/story", null, null);
                return Unit.INSTANCE;
            case 6:
                this.navigator.navigate("settings", null, null);
                return Unit.INSTANCE;
            case 7:
                this.navigator.navigate("ads", null, null);
                return Unit.INSTANCE;
            case 8:
                this.navigator.navigate("ads/new", null, null);
                return Unit.INSTANCE;
            case 9:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 10:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 11:
                this.navigator.navigate("wallet", null, null);
                return Unit.INSTANCE;
            case 12:
                this.navigator.navigate("wallet", null, null);
                return Unit.INSTANCE;
            case 13:
                this.navigator.navigate("wallet", null, null);
                return Unit.INSTANCE;
            case 14:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 15:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 16:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 17:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 18:
                this.navigator.navigate("wallet", null, null);
                return Unit.INSTANCE;
            case 19:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 20:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 21:
                this.navigator.navigate("idverify", null, null);
                return Unit.INSTANCE;
            case 22:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 23:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 24:
                this.navigator.navigate("frndzoo", null, null);
                return Unit.INSTANCE;
            case 25:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 26:
                this.navigator.navigate("follow_requests", null, null);
                return Unit.INSTANCE;
            case 27:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 28:
                this.navigator.navigate("wallet", null, null);
                return Unit.INSTANCE;
            // Performs the same step as case 28. Any unlisted value goes to "wallet", so a new
            // variant needs its own case to do anything else.
            default:
                this.navigator.navigate("wallet", null, null);
                return Unit.INSTANCE;
        }
    }
}
