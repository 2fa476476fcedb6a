package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntDelivery extends eb.i_2 implements Function2 {
    public int count;
    public final AuthInteractor owner;

    public IntDelivery(AuthInteractor owner, cb.a_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final cb.a_2 create(Object value, cb.a_2 completion) {
        IntDelivery continuation = new IntDelivery(this.owner, completion);
        continuation.count = ((Number) value).intValue();
        return continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntDelivery) create(Integer.valueOf(((Number) obj).intValue()), (cb.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        db.a_2 root = db.a_2.COROUTINE_SUSPENDED;
        ya.k_2.b(obj);
        int i = this.count;
        UnreadCountNotifier notifier = this.owner.store;
        if (notifier != null) {
            notifier.updateUnreadCount(i);
        }
        return Unit.INSTANCE;
    }
}
