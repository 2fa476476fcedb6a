package rxhelpers

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

/**
 * A retry policy for retryWhen: after each error the source is subscribed again, up to
 * [maxRetries] times, the n-th time after [delaySeconds] × [backoffFactor]^(n-1) seconds; the error
 * after the last retry ends the stream.
 */
class RetryWithDelay(
    private val maxRetries: Int,
    private val backoffFactor: Int,
    private val delaySeconds: Long,
) : (Observable<Throwable>) -> ObservableSource<*> {

    override fun invoke(errors: Observable<Throwable>): ObservableSource<*> {
        var retries = 0
        return errors.flatMap { error ->
            if (retries < maxRetries) {
                var delay = delaySeconds
                repeat(retries) { delay *= backoffFactor }
                retries++
                Observable.timer(delay, TimeUnit.SECONDS)
            } else {
                Observable.error<Long>(error)
            }
        }
    }
}
