package app.rx.emit

import app.messaging.adapter.FirebaseAdapter
import filedownload.ConsumerWrapper
import java.util.concurrent.TimeUnit
import mappers.MappingFunction
import operators.CombinedObservable
import operators.CountedObservable
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.reactivex.Observable
import rx.ObservableDefaults
import io.reactivex.ObservableSource
import support.ChatwootCallAdapter

class RetryPolicy(
    val count: Int,
    val kind: Int,
    val delay: Long
) : (Any?) -> Any? {

    override fun invoke(thowable: Any?): Any {
        when (kind) {
            0 -> {
                val pair = thowable as Pair<Throwable, Int>
                val retryCount = pair.second
                val throwable = pair.first
                // Attempt numbers below count wait delay seconds and then retry. Otherwise the
                // error is rethrown. With count 1, the only number is 1, so the first error is
                // rethrown.
                return if (retryCount < count)
                    Observable.timer(delay, TimeUnit.SECONDS)
                else
                    Observable.error(throwable)
            }
            else -> {
                val self = thowable as Observable
                // Negative counts are rejected before anything is built.
                require(count >= 0) { "count >= 0 required but it was $count" }

                // Errors are paired with attempt numbers; retries stop once the count is used up
                val otherObservable: Observable = when {
                    // With count 0 there are no numbers, so no error is ever paired.
                    count == 0 -> ObservableEmpty.INSTANCE
                    count == 1 -> Observable.just(1)
                    else -> {
                        // This rejects a range whose last number, 1 + (count - 1), would exceed
                        // Int.MAX_VALUE.
                        if (1L + (count - 1) > Int.MAX_VALUE.toLong()) {
                            throw IllegalArgumentException("Integer overflow")
                        }
                        CountedObservable(count)
                    }
                }

                val combinator = FirebaseAdapter(18)

                if (otherObservable == null) {
                    throw NullPointerException("other is null")
                }
                val bufferSize = ObservableDefaults.BUFFER_SIZE
                ChatwootCallAdapter.verifyPositive(bufferSize, "bufferSize")
                // Each error is paired with the next attempt number. RetryPolicy kind 0 then turns
                // each pair into a timer or an error.
                return CombinedObservable(
                    arrayOf<ObservableSource>(self, otherObservable),
                    MappingFunction(combinator, 2),
                    bufferSize
                ).flatMap(
                    ConsumerWrapper(RetryPolicy(count, 0, delay), 10),
                    Int.MAX_VALUE
                )
            }
        }
    }
}
