package app.ui;

import java.io.IOException;

import com.talvovia.app2.data.QxPerf;
import com.talvovia.app2.data.Session;

import coil.disk.DiskLruCache;
import okio.Okio;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block with three variants in one class. route must hold a String for variant 0, a
 * Function0 for 1, and a coil DiskLruCache for anything else (variant 2 is that cache's cleanup task), because create and invokeSuspend cast it by that
 * pairing.
 */
public final class ScreenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final /* synthetic */ Object route;

    public /* synthetic */ ScreenCoroutine(Object route, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.route = route;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Builds a fresh instance carrying the same route and variant. A route of the wrong type
        // for its variant fails here with ClassCastException.
        switch (this.variant) {
            case 0:
                return new ScreenCoroutine((String) this.route, continuation, 0);
            case 1:
                return new ScreenCoroutine((Function0) this.route, continuation, 1);
            default:
                return new ScreenCoroutine((DiskLruCache) this.route, continuation, 2);
        }
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        // Variants 0 and 1 drop what invokeSuspend returns and yield unit. The default returns
        // invokeSuspend's result unchanged.
        switch (this.variant) {
            case 0:
                ScreenCoroutine screenCoroutine = (ScreenCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                screenCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                ScreenCoroutine screenCoroutine2 = (ScreenCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
                Unit unit2 = Unit.INSTANCE;
                screenCoroutine2.invokeSuspend(unit2);
                return unit2;
            default:
                return ((ScreenCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The route string is first passed through StringsKt.substringBefore together with "/", and only
                // that result is handed to setScreen.
                QxPerf.INSTANCE.setScreen(kotlin.text.StringsKt.substringBefore((String) this.route, "/", (String) this.route));
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                Session session = Session.INSTANCE;
                // The callback runs only after signOut returns. If signOut throws, the callback is
                // skipped.
                session.signOut();
                ((Function0) this.route).invoke();
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                DiskLruCache cache = (DiskLruCache) this.route;
                // Every read and write of the cache fields happens under the cache's own monitor.
                // Work is done only when the cache is initialized and not closed.
                synchronized (cache) {
                    if (DiskLruCacheAccess.initialized(cache)) {
                        if (!DiskLruCacheAccess.closed(cache)) {
                            try {
                                if (false) {
                                    throw new IOException();
                                }
                                DiskLruCacheAccess.trimToSize(cache);
                            } catch (IOException e) {
                                // A failed trim only records mostRecentTrimFailed. The rewrite check and writeJournal below still
                                // run.
                                DiskLruCacheAccess.setMostRecentTrimFailed(cache, true);
                            }
                            try {
                                if (false) {
                                    throw new IOException();
                                }
                                // writeJournal runs once 2000 operations passed since the last rewrite. If it throws,
                                // mostRecentRebuildFailed is set and the journal writer is
                                // replaced by a buffer over Okio.blackhole(), which discards
                                // everything written to it.
                                if (DiskLruCacheAccess.journalRewriteRequired(cache)) {
                                    DiskLruCacheAccess.writeJournal(cache);
                                }
                            } catch (IOException e) {
                                DiskLruCacheAccess.setMostRecentRebuildFailed(cache, true);
                                DiskLruCacheAccess.setJournalWriter(cache, Okio.buffer(Okio.blackhole()));
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
