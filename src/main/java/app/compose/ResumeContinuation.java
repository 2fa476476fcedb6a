package app.compose;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object pendingValue;

    public final AuthInteractor owner;
    public Object result;
    public int state;

    public ResumeContinuation(AuthInteractor owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, flags the resume and re-enters the suspending call.
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return AuthInteractor.authenticate(this.owner, null, this);
    }
}
