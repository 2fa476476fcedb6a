package app.compose;

import app.chat.PendingMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ResultDelivery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthInteractor owner;
    public final PendingMessage source;

    public ResultDelivery(AuthInteractor owner, PendingMessage source, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResultDelivery(this.owner, this.source, completion);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        return ((ResultDelivery) create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons root = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UnreadCountNotifier notifier = this.owner.store;
        Unit unit = notifier != null ? Unit.INSTANCE : null;
        if (unit != null) {
            Integer num = this.source.getPosition();
            notifier.updateUnreadCount(num != null ? num.intValue() : 0);
            return unit;
        }
        return unit;
    }
}
