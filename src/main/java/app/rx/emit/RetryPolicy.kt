/*
 * Builds a retry-when style handler: the given error stream is zipped with attempt numbers 1 to
 * count, and each pair becomes either a delayed retry signal or a final error.
 */
package app.rx.emit

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import java.util.concurrent.TimeUnit
import io.reactivex.internal.operators.observable.ObservableRange
import io.reactivex.internal.operators.observable.ObservableZip
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.reactivex.Observable
import io.reactivex.ObservableSource

class RetryPolicy(
    val count: Int,
    val kind: Int,
    val delay: Long
) : (Any?) -> Any? {

    override fun invoke(thowable: Any?): Any {
        when (kind) {
            0 -> {
                // Kind 0 receives one zipped pair; with count 3, attempts 1 and 2 return a timer
                // of delay seconds, and attempt 3 returns Observable.error with the original
                // throwable, which ends the retries.
                val pair = thowable as Pair<Throwable, Int>
                val retryCount = pair.second
                val throwable = pair.first
                return if (retryCount < count)
                    Observable.timer(delay, TimeUnit.SECONDS)
                else
                    Observable.error(throwable)
            }
            else -> {
                val self = thowable as Observable<Any>
                require(count >= 0) { "count >= 0 required but it was $count" }

                // Errors are paired with attempt numbers; retries stop once the count is used up
                val otherObservable: Observable<*> = when {
                    // With count 0 the attempt stream is empty, so the zip completes without
                    // pairing any error.
                    count == 0 -> ObservableEmpty.INSTANCE
                    count == 1 -> Observable.just(1)
                    else -> {
                        if (1L + (count - 1) > Int.MAX_VALUE.toLong()) {
                            throw IllegalArgumentException("Integer overflow")
                        }
                        ObservableRange(1, count)
                    }
                }

                // Pairs are built as (error, attempt), the order kind 0 reads them in.
                val combinator = BiFunction<Any, Any, Pair<Any, Any>> { error, attempt -> Pair(error, attempt) }

                if (otherObservable == null) {
                    throw NullPointerException("other is null")
                }
                val bufferSize = Observable.bufferSize()
                ObjectHelper.verifyPositive(bufferSize, "bufferSize")
                // The zip pairs errors with attempts in order, buffers up to bufferSize items per
                // source, and ends when either side completes; false means errors are not delayed.
                return ObservableZip<Any, Pair<Any, Any>>(
                    arrayOf<ObservableSource<Any>>(self, otherObservable as ObservableSource<Any>), null,
                    Functions.toFunction(combinator),
                    bufferSize, false
                ).flatMap(
                    Function<Pair<Any, Any>, ObservableSource<Any>> { RetryPolicy(count, 0, delay)(it) as ObservableSource<Any> },
                    Int.MAX_VALUE
                )
            }
        }
    }
}
