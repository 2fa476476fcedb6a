package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class IntDelivery extends SuspendLambda implements Function2<Object, Object, Object> {
    public int count;
    public final AuthInteractor owner;

    public IntDelivery(AuthInteractor owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        IntDelivery continuation = new IntDelivery(this.owner, completion);
        continuation.count = ((Number) value).intValue();
        return continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntDelivery) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons root = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = this.count;
        UnreadCountNotifier notifier = this.owner.store;
        if (notifier != null) {
            notifier.updateUnreadCount(i);
        }
        return Unit.INSTANCE;
    }
}
