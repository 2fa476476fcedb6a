/*
 * A two-argument suspend lambda bound to one ConversationViewModel. Invoked with a ChatStore, it
 * never suspends: it passes the view model and a new LoadConversationsCoroutine to b.B, then
 * returns Unit. The ChatStore argument is cast but not kept, so the work does not depend on which
 * store was emitted.
 */
package app.conversation;

import kotlin.coroutines.Continuation;
import com.bumptech.glide.b;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import dg.ChatStore;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ShowDialogCoroutine extends SuspendLambda implements Function2 {
    public final ConversationViewModel this$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowDialogCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs it at once with Unit, so calls
        // share no step state.
        return ((ShowDialogCoroutine) create((ChatStore) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in holds a failure.
        ResultKt.throwOnFailure(obj);
        ConversationViewModel conversationViewModel = this.this$0;
        // Called only for its null check: a null view model throws here, before b.B is reached.
        conversationViewModel.getClass();
        b.B(conversationViewModel, new LoadConversationsCoroutine(conversationViewModel, null));
        return Unit.INSTANCE;
    }

    public ShowDialogCoroutine(ConversationViewModel conversationViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = conversationViewModel;
    }
}
