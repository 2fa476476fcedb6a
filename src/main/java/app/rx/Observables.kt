package app.rx

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** A stream of this one value. */
fun <T : Any> T.just(): Observable<T> = Observable.just(this)

/**
 * This stream, led by the value [toItem] makes of a handle to the subscription: disposing the
 * handle (for example one kept in a Loading state) stops the work upstream.
 */
fun <T : Any> Observable<T>.startWithDisposable(toItem: (Disposable) -> T): Observable<T> =
    Observable.defer {
        val handle = CompositeDisposable()
        this.doOnSubscribe { handle.add(it) }.startWith(toItem(handle))
    }
