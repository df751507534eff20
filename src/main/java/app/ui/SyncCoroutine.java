/*
 * Acts as a suspend lambda that, once started in a coroutine scope, builds a RouteNavigator from a
 * Context, three MutableStates, that scope and an activity result launcher, and subscribes it to a
 * NavHostController's destination changes. create copies the captured values into a fresh instance
 * and stores the scope in result; invoke calls create and then invokeSuspend, which reads that
 * scope back. invokeSuspend has no suspension point, so the whole body runs inside that first
 * call.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.NavHostController;
import androidx.activity.compose.ManagedActivityResultLauncher;

public final class SyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final NavHostController repo;
    public final Context context;
    public final MutableState state;
    public final MutableState state2;
    public final MutableState state3;
    public final ManagedActivityResultLauncher launcher;

    public SyncCoroutine(NavHostController navigator, Context context, MutableState state, MutableState state2, MutableState state3, ManagedActivityResultLauncher launcher, Continuation continuation) {
        super(2, continuation);
        this.repo = navigator;
        this.context = context;
        this.state = state;
        this.state2 = state2;
        this.state3 = state3;
        this.launcher = launcher;
    }

    @Override
    public Continuation create(Object scope, Continuation continuation) {
        SyncCoroutine syncCoroutine = new SyncCoroutine(
            this.repo,
            this.context,
            this.state,
            this.state2,
            this.state3,
            this.launcher,
            continuation
        );
        // invokeSuspend casts this field to CoroutineScope, so create must run before it; here the
        // field carries the scope, not a resumed value.
        syncCoroutine.result = scope;
        return syncCoroutine;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        SyncCoroutine syncCoroutine = (SyncCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invoke returns Unit on its own rather than the body's result; the body also returns only
        // Unit.
        syncCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; invoke passes Unit, so this check
        // passes.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.result;

        RouteNavigator routeNavigator = new RouteNavigator(
            this.context,
            this.state,
            this.state2,
            this.state3,
            coroutineScope,
            this.launcher
        );
        // register the listener; adding it reports the current destination right away
        NavHostController navigator = this.repo;
        // With an empty back stack adding it reports nothing; otherwise it reports the last
        // entry's destination once.
        navigator.addOnDestinationChangedListener((controller, destination, arguments) -> routeNavigator.onRoute(destination));
        return Unit.INSTANCE;
    }
}
