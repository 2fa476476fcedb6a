// Stand-in for RxJava 2's Observable operators under the shrunk member names the first commit calls on z9.k_2
// (Observable): f is flatMap, g flatMap with a concurrency limit, n observeOn, o retryWhen, r subscribeOn; d is a_2's (Completable's) subscribeOn. Extensions, since k_2 is RxJava's own Observable.
package z9

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.Function

/** Observable.flatMap([mapper], [maxConcurrency]): at most [maxConcurrency] inner sources run at once. */
fun <T, R> Observable<T>.g(mapper: Function<in T, out ObservableSource<out R>>, maxConcurrency: Int): Observable<R> =
    flatMap(mapper, maxConcurrency)

/**
 * Observable.flatMap([mapper]) for a mapper typed as a function to Any (the first commit's merged lambdas): each value
 * it gives must be an ObservableSource.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<T>.f(mapper: Function<in T, *>): Observable<Any> =
    flatMap { value: T -> (mapper as Function<Any, *>).apply(value as Any) as ObservableSource<Any> }

/** Observable.observeOn([scheduler]): items are delivered on [scheduler]. */
fun <T> Observable<T>.n(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

/** Observable.subscribeOn([scheduler]): the source is subscribed to (and does its work) on [scheduler]. */
fun <T> Observable<T>.r(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)

/** Completable.subscribeOn([scheduler]): the call is made on [scheduler]. */
fun Completable.d(scheduler: Scheduler): Completable = subscribeOn(scheduler)

/**
 * [g] for a mapper in the first commit's shrunk function wrapper (androidx.activity.result.a_2, an RxJava function
 * to Any): each value it gives must be an ObservableSource.
 */
@JvmName("gWrapped")
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.g(mapper: androidx.activity.result.a_2, maxConcurrency: Int): Observable<Any> =
    flatMap({ value: T -> mapper.apply(value) as ObservableSource<Any> }, maxConcurrency)

/** Observable.retryWhen([handler]): the source again each time the handler's observable of its errors emits. */
fun <T> Observable<T>.o(handler: Function<in Observable<Throwable>, out ObservableSource<*>>): Observable<T> =
    retryWhen(handler)
