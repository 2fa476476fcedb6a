// Stand-in for RxJava 2's Observable operators under the shrunk member names the first commit calls on z9.k_2
// (Observable): g is flatMap with a concurrency limit. Extensions, since k_2 is RxJava's own Observable.
package z9

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** Observable.flatMap([mapper], [maxConcurrency]): at most [maxConcurrency] inner sources run at once. */
fun <T, R> Observable<T>.g(mapper: Function<in T, out ObservableSource<out R>>, maxConcurrency: Int): Observable<R> =
    flatMap(mapper, maxConcurrency)

/** Observable.subscribeOn([scheduler]): the source is subscribed to, and so does its work, on [scheduler]. */
fun <T> Observable<T>.r(scheduler: io.reactivex.Scheduler): Observable<T> = subscribeOn(scheduler)
