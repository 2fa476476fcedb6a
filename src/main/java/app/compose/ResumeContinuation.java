package app.compose;

public final class ResumeContinuation extends eb.c_2 {
    public Object pendingValue;

    public final AuthInteractor owner;
    public Object result;
    public int state;

    public ResumeContinuation(AuthInteractor owner, cb.a_2 completion) {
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
