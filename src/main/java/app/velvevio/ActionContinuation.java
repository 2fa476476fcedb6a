package app.velvevio;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;

public final class ActionContinuation extends ContinuationImpl {
    public Job job;
    public int label;
    public final ContainerImpl owner;
    public Object result;

    public ActionContinuation(ContainerImpl containerImpl, Continuation continuation) {
        super(continuation);
        this.owner = containerImpl;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption before invoke is entered again with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
