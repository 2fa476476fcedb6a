/*
 * Holds the suspended state of loadConversations$default for one ConversationViewModel: the value
 * it resumes with, its step label and the locals it saves between steps, such as a loading flag
 * and a view model.
 */
package app.conversation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PresenterContinuation extends ContinuationImpl {
    public boolean isLoading;
    public final ConversationViewModel owner;
    public Object result;
    public int label;
    public ConversationViewModel savedPresenter;

    public PresenterContinuation(ConversationViewModel conversationViewModel, Continuation continuation) {
        super(continuation);
        this.owner = conversationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label tells loadConversations$default that it is being resumed,
        // not entered anew.
        this.label |= Integer.MIN_VALUE;
        return ConversationViewModel.loadConversations$default(this.owner, null, false, this);
    }
}
