/*
 * Coroutine body that, chosen by caseIndex, starts one background load for a single MutableState
 * on the scope captured at construction. create clones the action with the same case and a new
 * continuation, invoke runs that clone straight through invokeSuspend, and invokeSuspend launches
 * the work and returns Unit without waiting. Cases 0 to 3 and the default launch a FetchCoroutine
 * whose third argument selects its body; case 4 delegates to VipRefreshKt.launchRefresh instead.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScopedLaunchAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final kotlinx.coroutines.CoroutineScope scope;
    // Selects which of the merged coroutine bodies runs
    public final int caseIndex;
    public final MutableState state;

    /**
     * caseIndex is stored as given; any value outside 0 to 4 runs the default body.
     */
    public ScopedLaunchAction(kotlinx.coroutines.CoroutineScope scope, MutableState state, Continuation continuation, int caseIndex) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.state = state;
    }

    /**
     * create ignores its value argument, so every clone reuses this action's scope and state.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Any caseIndex outside 0 to 4 is rebuilt as 5, e.g. 9 becomes 5; both reach the default
        // branches, so behavior is unchanged.
        switch (caseIndex) {
            case 0:
            {
                MutableState state = this.state;
                return new ScopedLaunchAction(this.scope, state, continuation, 0);
            }
            case 1:
            {
                MutableState state = this.state;
                return new ScopedLaunchAction(this.scope, state, continuation, 1);
            }
            case 2:
            {
                MutableState state = this.state;
                return new ScopedLaunchAction(this.scope, state, continuation, 2);
            }
            case 3:
            {
                MutableState state = this.state;
                return new ScopedLaunchAction(this.scope, state, continuation, 3);
            }
            case 4:
            {
                MutableState state = this.state;
                return new ScopedLaunchAction(this.scope, state, continuation, 4);
            }
            default:
            {
                MutableState state = this.state;
                return new ScopedLaunchAction(this.scope, state, continuation, 5);
            }
        }
    }

    /**
     * Every branch does the same: clone through create and run the clone once with Unit, so the
     * scope passed in is not where the work is launched.
     */
    @Override
    public final Object invoke(Object value, Object continuation) {
        int index = this.caseIndex;
        CoroutineScope coroutineScope = (CoroutineScope)value;
        Continuation next = (Continuation)continuation;
        // The casts above run before the switch, so a wrong argument type throws
        // ClassCastException for any case.
        switch (index) {
            case 0:
            {
                ScopedLaunchAction action = (ScopedLaunchAction)(this.create(coroutineScope, next));
                Unit unit = Unit.INSTANCE;
                // The clone's return value is dropped; its invokeSuspend never suspends, so Unit
                // is returned directly.
                action.invokeSuspend(unit);
                return unit;
            }
            case 1:
            {
                ScopedLaunchAction action = (ScopedLaunchAction)(this.create(coroutineScope, next));
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
            case 2:
            {
                ScopedLaunchAction action = (ScopedLaunchAction)(this.create(coroutineScope, next));
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
            case 3:
            {
                ScopedLaunchAction action = (ScopedLaunchAction)(this.create(coroutineScope, next));
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
            case 4:
            {
                ScopedLaunchAction action = (ScopedLaunchAction)(this.create(coroutineScope, next));
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
            default:
            {
                ScopedLaunchAction action = (ScopedLaunchAction)(this.create(coroutineScope, next));
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int index = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        // Both fields are copied into locals once, so each branch launches on the
        // construction-time scope with the same state.
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        switch (index) {
            case 0:
            {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If result holds a failure its exception is thrown here and nothing is launched;
                // the same check opens every branch.
                kotlin.ResultKt.throwOnFailure(result);
                List privacyOptions = StagePrivacyScreens.privacyOptions;
                // FetchCoroutine selector 0; case 1 passes 1, case 2 passes 7, case 3 passes 12
                // and the default 17, e.g. caseIndex 3 launches FetchCoroutine(state, null, 12).
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchCoroutine(state, null, 0));
                // Returns as soon as the launch is scheduled; the job is neither awaited nor kept.
                return unit;
            }
            case 1:
            {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                List privacyOptions = StagePrivacyScreens.privacyOptions;
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchCoroutine(state, null, 1));
                return unit;
            }
            case 2:
            {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                List reactions = CommentViewKt.entries;
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchCoroutine(state, null, 7));
                return unit;
            }
            case 3:
            {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchCoroutine(state, null, 12));
                return unit;
            }
            case 4:
            {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // Case 4 goes through launchRefresh (VipRefresh) instead of building a
                // FetchCoroutine.
                VipRefreshKt.launchRefresh(scope, state);
                return unit;
            }
            default:
            {
                // Reached for caseIndex 5 and any other value outside 0 to 4.
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                List audienceOptions = PrivacySettingsKt.getAudienceOptions();
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchCoroutine(state, null, 17));
                // Like every branch, returns Unit even though the fetch may still be running.
                return unit;
            }
        }
    }
}
