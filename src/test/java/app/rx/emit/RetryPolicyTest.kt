/*
 * Checks RetryPolicy as a retryWhen handler. A deferred source counts its subscriptions, so each
 * test can assert how many tries happen before the source fails for good or completes.
 */
package app.rx.emit

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test

/** RetryPolicy on RxJava 2's public operators: errors are paired with attempt numbers and retried. */
class RetryPolicyTest {

    /**
     * retryWhen resubscribes each time the returned observable emits, and ends with its error if
     * it errors.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Observable<Int>.retrying(count: Int): Observable<Int> =
        retryWhen { errors -> RetryPolicy(count, 1, 0)(errors) as Observable<Any> }

    @Test
    fun `a source that keeps failing is subscribed count times and then fails`() {
        val subscriptions = AtomicInteger()
        val failure = IllegalStateException("down")
        // defer runs the block once per subscription, so the counter counts the first try plus
        // each retry.
        val source = Observable.defer {
            subscriptions.incrementAndGet()
            Observable.error<Int>(failure)
        }

        source.retrying(3).test().awaitDone(5, TimeUnit.SECONDS).assertError(failure)

        // A count of 3 allows three subscriptions in all, the first and two retries. After that
        // the source's own error surfaces.
        assertEquals(3, subscriptions.get())
    }

    @Test
    fun `a source that recovers before the count is used up completes with its value`() {
        val subscriptions = AtomicInteger()
        val source = Observable.defer {
            // The first subscription sees 1 and fails; the second sees 2 and emits 7, so one retry
            // suffices.
            if (subscriptions.incrementAndGet() < 2) Observable.error(IllegalStateException("once"))
            else Observable.just(7)
        }

        source.retrying(3).test().awaitDone(5, TimeUnit.SECONDS).assertResult(7)

        assertEquals(2, subscriptions.get())
    }
}
