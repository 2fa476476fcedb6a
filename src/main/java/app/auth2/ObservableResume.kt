package app.auth2

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Goes on, in order, with the source that [next] makes from each item; an error of this observable
 * is passed on as it is, so RenewJwtCallback still sees a refused renewal as an error.
 */
internal fun <T : Any, R : Any> Observable<T>.resumeNext(next: (T) -> ObservableSource<R>): Observable<R> =
    concatMap { next(it) }
