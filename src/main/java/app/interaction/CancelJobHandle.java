/*
 * Adapts a Job to ContentProvider: calling cancel on this handle cancels the wrapped job and does
 * nothing else.
 */
package app.interaction;

import io.source.ContentProvider;

public final class CancelJobHandle extends ContentProvider {
    public final Job job;

    public CancelJobHandle(Job job) {
        this.job = job;
    }

    @Override
    public final void cancel() {
        this.job.cancel();
    }
}
