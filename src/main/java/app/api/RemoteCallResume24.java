/*
 * Resumes ApiClient.revokeSession by calling revokeSession(0, this) again, then returns either the
 * suspension marker unchanged or the value boxed by ResultBox.box.
 */
package app.api;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteCallResume24 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ApiClient owner;

    public RemoteCallResume24(ApiClient apiClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object revokeSession = this.owner.revokeSession(0, this);
        // One expression chooses between the two returns: the marker passes through, any other
        // object is boxed.
        return revokeSession == CoroutineSingletons.COROUTINE_SUSPENDED ? revokeSession : ResultBox.box(revokeSession);
    }
}
