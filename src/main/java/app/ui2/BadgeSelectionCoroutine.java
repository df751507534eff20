/*
 * A Kotlin coroutine body with two behaviours picked by variant, both acting on two shared
 * MutableState objects. With variant 0 it reads a WalletEcon from selectedIndex, keeps walletState
 * inside the package list and, when that index is 0, moves it to the first package whose badge is
 * not blank. With any other variant it copies a Boolean from selectedIndex into walletState.
 * invoke builds a fresh instance through create and runs invokeSuspend at once; the body has no
 * suspension point, so it finishes within that call.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import com.talvovia.app2.data.EconPack;
import com.talvovia.app2.data.WalletEcon;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class BadgeSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState selectedIndex;
    public final MutableState walletState;
    /**
     * Only 0 selects the package logic; create passes 1 for every other value, so a copy of a
     * coroutine built with, say, 5 still takes the default branch.
     */
    public final int variant;

    public BadgeSelectionCoroutine(MutableState selectedIndex, MutableState walletState, Continuation continuation, int variant) {
        // Arity 2 matches the (scope, continuation) shape that invoke receives.
        super(2, continuation);
        this.variant = variant;
        this.selectedIndex = selectedIndex;
        this.walletState = walletState;
    }

    /**
     * Each start gets a new instance that shares the same two state objects, so its writes reach
     * every other reader of them; value is not used.
     */
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new BadgeSelectionCoroutine(this.selectedIndex, this.walletState, continuation, 0);
        }
        MutableState mutableState = this.walletState;
        return new BadgeSelectionCoroutine(this.selectedIndex, mutableState, continuation, 1);
    }

    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        return ((BadgeSelectionCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure result, before any state is
                // touched.
                ResultKt.throwOnFailure(result);
                WalletEcon walletEcon = (WalletEcon) this.selectedIndex.getValue();
                // A null WalletEcon or a null package list leaves walletState unchanged.
                if (walletEcon != null) {
                    List<EconPack> packages = walletEcon.getPackages();
                    if (packages != null) {
                        // Clamps a stale index: index 5 with 3 packages becomes 0, and an empty
                        // list always resets it to 0.
                        if (((Number) this.walletState.getValue()).intValue() >= packages.size()) {
                            this.walletState.setValue(0);
                        }
                        // Runs whenever the index is 0 after clamping, so an explicit choice of
                        // the first package is also replaced by the first badged one; any other
                        // in-range index is kept.
                        if (((Number) this.walletState.getValue()).intValue() == 0) {
                            // Preselect the first package that carries a badge.
                            Iterator<EconPack> it = packages.iterator();
                            int badgeIndex = 0;

                            // badgeIndex counts the packages skipped: badges null, blank and
                            // "Best" give 2; if no badge is found it ends as -1.
                            while (true) {
                                if (!it.hasNext()) {
                                    badgeIndex = -1;
                                    break;
                                }
                                String badge = it.next().getBadge();
                                if (badge == null || StringsKt.isBlank(badge)) {
                                    badgeIndex++;
                                } else {
                                    break;
                                }
                            }

                            MutableState mutableState = this.walletState;
                            // -1 falls back to 0, so an empty or badge-less list selects the first
                            // slot.
                            if (badgeIndex < 0) {
                                badgeIndex = 0;
                            }
                            mutableState.setValue(Integer.valueOf(badgeIndex));
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                // The value in selectedIndex must be a Boolean or null here, or the cast throws
                // ClassCastException.
                this.walletState.setValue((Boolean) this.selectedIndex.getValue());
                return Unit.INSTANCE;
        }
    }
}
