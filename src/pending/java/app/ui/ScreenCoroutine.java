package app.ui;

import java.io.IOException;

import com.talvovia.app2.data.QxPerf;
import com.talvovia.app2.data.Session;

import okio.Okio;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block with three variants in one class. route must hold a String for variant 0, an
 * nb.a_2 for 1, and a y5.e_2 for anything else, because create and invokeSuspend cast it by that
 * pairing.
 */
public final class ScreenCoroutine extends SuspendLambda implements Function2 {
    public final int variant;
    public final /* synthetic */ Object route;

    public /* synthetic */ ScreenCoroutine(Object obj, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.route = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance carrying the same route and variant. A route of the wrong type
        // for its variant fails here with ClassCastException.
        switch (this.variant) {
            case 0:
                return new ScreenCoroutine((String) this.route, continuation, 0);
            case 1:
                return new ScreenCoroutine((Function0) this.route, continuation, 1);
            default:
                return new ScreenCoroutine((y5.e_2) this.route, continuation, 2);
        }
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 and 1 drop what invokeSuspend returns and yield unit. The default returns
        // invokeSuspend's result unchanged.
        switch (this.variant) {
            case 0:
                ScreenCoroutine screenCoroutine = (ScreenCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                screenCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                ScreenCoroutine screenCoroutine2 = (ScreenCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                screenCoroutine2.invokeSuspend(unit2);
                return unit2;
            default:
                return ((ScreenCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The route string is first passed through vb.k_2.v0 together with "/", and only
                // that result is handed to setScreen.
                QxPerf.INSTANCE.setScreen(kotlin.text.StringsKt.substringBefore((String) this.route, "/", (String) this.route));
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Session session = Session.INSTANCE;
                // The callback runs only after signOut returns. If signOut throws, the callback is
                // skipped.
                session.signOut();
                ((Function0) this.route).invoke();
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                y5.e_2 cache = (y5.e_2) this.route;
                // Every read and write of the cache fields happens under the cache's own monitor.
                // Work is done only when q is set and r is clear.
                synchronized (cache) {
                    if (cache.q) {
                        if (!cache.r) {
                            try {
                                cache.j();
                            } catch (IOException e) {
                                // A failure in j() only records s. The n check and l() below still
                                // run.
                                cache.s = true;
                            }
                            try {
                                if (false) {
                                    throw new IOException();
                                }
                                // l() runs once n reaches 2000. If it throws, t is set and o is
                                // replaced by a buffer over Okio.blackhole(), which discards
                                // everything written to it.
                                if (cache.n >= 2000) {
                                    cache.l();
                                }
                            } catch (IOException e) {
                                cache.t = true;
                                cache.o = Okio.buffer(Okio.blackhole());
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
