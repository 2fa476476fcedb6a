/*
 * Suspend lambda that applies a Function1 to the MutableStateFlow held by its ContainerImpl owner.
 * invoke builds a fresh copy through create, which stores the function in update, and then runs
 * invokeSuspend. invokeSuspend loops on compareAndSet and finishes without suspending, returning
 * Unit.
 */
package app.velvevio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UpdateStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContainerImpl owner;
    public Object update;

    public UpdateStateLambda(ContainerImpl containerImpl, Continuation continuation) {
        super(2, continuation);
        this.owner = containerImpl;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps update separate for each invocation while sharing the same
        // owner.
        UpdateStateLambda updateStateLambda = new UpdateStateLambda(this.owner, continuation);
        updateStateLambda.update = obj;
        return updateStateLambda;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Function1 and the second a Continuation, or the casts throw
        // ClassCastException.
        return ((UpdateStateLambda) create((Function1) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Function1 function1 = (Function1) this.update;
        MutableStateFlow stateHolder = this.owner.stateHolder;
        // Retry until the updated value is stored without a concurrent change.
        while (true) {
            Object value = stateHolder.getValue();
            // If another writer changed the value, the function runs again on the newly read
            // value, so one update may call it more than once.
            if (stateHolder.compareAndSet(value, function1.invoke(value))) {
                return Unit.INSTANCE;
            }
        }
    }
}
