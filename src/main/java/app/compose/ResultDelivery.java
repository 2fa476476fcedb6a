package app.compose;

import app.chat.PendingMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResultDelivery extends eb.i_2 implements Function2 {
    public final AuthInteractor owner;
    public final PendingMessage source;

    public ResultDelivery(AuthInteractor owner, PendingMessage source, cb.a_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final cb.a_2 create(Object value, cb.a_2 completion) {
        return new ResultDelivery(this.owner, this.source, completion);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        return ((ResultDelivery) create((de.e0_2) arg1, (cb.a_2) arg2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        db.a_2 root = db.a_2.COROUTINE_SUSPENDED;
        ya.k_2.b(obj);
        UnreadCountNotifier notifier = this.owner.store;
        Unit unit = notifier != null ? Unit.INSTANCE : null;
        if (unit != null) {
            Integer num = this.source.position;
            notifier.updateUnreadCount(num != null ? num.intValue() : 0);
            return unit;
        }
        return unit;
    }
}
