/*
 * Continuation for OnCollectFlow.collect that keeps the resume result and a label. On resume it
 * enters collect again, passing itself.
 */
package app.velvevio;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final OnCollectFlow flow;
    public int label;
    public Object result;

    public CollectContinuation(OnCollectFlow onCollectFlow, Continuation continuation) {
        super(continuation);
        this.flow = onCollectFlow;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.flow.collect(null, this);
        // Whatever collect returns is dropped, and this method always reports COROUTINE_SUSPENDED
        // to its caller.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
