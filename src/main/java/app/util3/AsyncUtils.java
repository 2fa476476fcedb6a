/*
 * Static helpers that animate a progress bar and settle a CompletableFuture with a value or an
 * exception.
 */
package app.util3;

import android.widget.ProgressBar;

import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public abstract class AsyncUtils {

    /**
     * Uses the two-argument setProgress, so the bar animates toward the target.
     */
    public static void animateProgress(ProgressBar pb, int target) {
        pb.setProgress(target, true);
    }

    /**
     * CompletableFuture.complete has no effect on a future that is already done; its boolean
     * result is dropped here.
     */
    public static void completeWith(CompletableFuture future, Object value) {
        future.complete(value);
    }

    public static void completeWithError(CompletableFuture future, Throwable error) {
        future.completeExceptionally(error);
    }

    /**
     * An HTTP failure is stored in the future just like any other Throwable.
     */
    public static void completeWithHttpError(CompletableFuture future, HttpException error) {
        future.completeExceptionally(error);
    }

}
