// Stand-in for RxJava 2's ObservableFromCallable under the shrunk name la.h0_2 that the first commit uses (the root
// interactor's socket connection), with the shrunk members its chain calls on it: g (flatMap with a concurrency
// limit) and o (retryWhen). Hands on to Observable.fromCallable, flatMap and retryWhen.
package la

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function
import java.util.concurrent.Callable

/** The value [Callable] gives, computed anew for each observer; or the steps [g] and [o] put after it. */
class h0_2 private constructor(private val source: Observable<Any>) : Observable<Any>() {

    /** Emits what [callable] returns when an observer subscribes, then completes (fromCallable). */
    constructor(callable: Callable<out Any>) : this(fromCallable(callable))

    override fun subscribeActual(observer: Observer<in Any>) = source.subscribe(observer)

    /**
     * Each item mapped by [mapper] to an observable source whose items are merged, at most
     * [maxConcurrency] of them at once (flatMap).
     */
    @Suppress("UNCHECKED_CAST")
    fun g(mapper: Function<*, *>, maxConcurrency: Int): h0_2 =
        h0_2(source.flatMap({ value -> (mapper as Function<Any, Any>).apply(value) as ObservableSource<Any> }, maxConcurrency))

    /**
     * Resubscribes after an error when the source that [handler] makes of the errors emits; ends with its error or
     * completion (retryWhen).
     */
    @Suppress("UNCHECKED_CAST")
    fun o(handler: Function<*, *>): h0_2 =
        h0_2(source.retryWhen { errors -> (handler as Function<Any, Any>).apply(errors) as ObservableSource<Any> })
}
