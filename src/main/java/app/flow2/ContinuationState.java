/*
 * Carries the state of a suspended ActivityProvider.obtain call: the resumed result, flag bits, a
 * started marker and a task handle. invokeSuspend records the result and calls obtain again with
 * this object as its continuation.
 */
package app.flow2;

import cb.a_2;
import eb.c_2;
import provider.ActivityProvider;
import task.TaskHandle;

public final class ContinuationState extends c_2 {

    public int resumeFlags;
    public Object result;

    public boolean started;
    public TaskHandle job;

    public ContinuationState(a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result, flag the resumption and re-enter the suspending call.
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves any lower flag bits
        // unchanged.
        this.resumeFlags |= Integer.MIN_VALUE;
        return ActivityProvider.obtain(null, false, null, this);
    }
}
