/*
 * Resumption handler for ApiClient.fetchBasic: it saves the result, sets label's sign bit, and
 * calls fetchBasic(null, null, this).
 */
package app.api;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteCallResume35 extends ContinuationImpl {

    public Object result;
    public int label;
    public final ApiClient owner;

    public RemoteCallResume35(ApiClient owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object $result2 = this.owner.fetchBasic(null, null, this);
        if ($result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return $result2;
        }
        // A completed return is wrapped by ResultBox.box; the suspension marker never reaches this
        // line.
        return ResultBox.box($result2);
    }
}
