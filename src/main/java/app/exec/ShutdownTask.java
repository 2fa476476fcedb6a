/*
 * Work item that holds a target and a kind, both fixed at construction. perform casts the target
 * to match the kind, so the target must be an ExecutorService for kind 0 and a Runnable for any
 * other kind, or perform throws ClassCastException.
 */
package app.exec;

import worker.WorkItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ShutdownTask extends WorkItem {
    public final int kind;
    public final Object target;

    public ShutdownTask(Object target, int kind) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 shuts an executor down, any other kind runs the target.
    @Override
    public final void perform() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                try {
                    ((ExecutorService) obj).shutdown();
                    // Waits at most two seconds for running tasks to end. On timeout or interrupt,
                    // shutdownNow is called to stop them.
                    if (!((ExecutorService) obj).awaitTermination(2L, TimeUnit.SECONDS)) {
                        ((ExecutorService) obj).shutdownNow();
                        return;
                    }
                    return;
                } catch (InterruptedException unused) {
                    ((ExecutorService) obj).shutdownNow();
                    return;
                }
            default:
                ((Runnable) obj).run();
                return;
        }
    }
}
