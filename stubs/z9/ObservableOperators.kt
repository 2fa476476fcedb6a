// Stand-in for RxJava 2's Observable operators under the shrunk member names the first commit calls on z9.k_2
// (Observable): g is flatMap with a concurrency limit, o is retryWhen. Extensions, since k_2 is RxJava's own Observable.
package z9

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** Observable.flatMap([mapper], [maxConcurrency]): at most [maxConcurrency] inner sources run at once. */
fun <T, R> Observable<T>.g(mapper: Function<in T, out ObservableSource<out R>>, maxConcurrency: Int): Observable<R> =
    flatMap(mapper, maxConcurrency)

/** Observable.retryWhen([handler]): the source again each time the handler's observable of its errors emits. */
fun <T> Observable<T>.o(handler: Function<in Observable<Throwable>, out ObservableSource<*>>): Observable<T> =
    retryWhen(handler)
