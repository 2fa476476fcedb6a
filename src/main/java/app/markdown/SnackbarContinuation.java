/*
 * Holds the arguments and progress of a SnackbarHostState.showSnackbar call across suspension. The
 * fields keep the message, action label, duration, kind, lock and last result between steps, and
 * invokeSuspend resumes the call by handing this object back to showSnackbar.
 */
package app.markdown;

import androidx.compose.material.SnackbarDuration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import locking.Lock;

public final class SnackbarContinuation extends ContinuationImpl {
    public int labelBits;
    public SnackbarHostState owner;
    public String message;
    public String actionLabel;
    public SnackbarDuration duration;
    public MessageType kind;
    public Lock callback;
    public Object result;
    public final SnackbarHostState host;

    public SnackbarContinuation(SnackbarHostState host, Continuation<Object> completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of labelBits is set before re-entry, and showSnackbar gets null arguments
        // with this object standing in for them.
        this.labelBits |= Integer.MIN_VALUE;
        return host.showSnackbar(null, null, null, null, this);
    }
}
