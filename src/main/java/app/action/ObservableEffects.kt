package app.action

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable

/**
 * This stream with a first item made from its subscription: [first] gets the [Disposable] that
 * stops this stream (the reducer keeps it, to stop a running request or timer), and its result is
 * emitted before anything this stream emits. The stream itself still completes or fails as it
 * would.
 */
internal fun <T : Any> Observable<T>.startWithDisposable(first: (Disposable) -> T): Observable<T> {
    val source = this
    return Observable.create { emitter ->
        val upstream = SerialDisposable()
        emitter.setDisposable(upstream)
        emitter.onNext(first(upstream))
        if (!upstream.isDisposed) {
            upstream.replace(source.subscribe(emitter::onNext, emitter::onError, emitter::onComplete))
        }
    }
}

/** This stream followed, once it completes, by the item [last] makes. */
internal fun <T : Any> Observable<T>.endWith(last: () -> T): Observable<T> =
    concatWith(Observable.fromCallable(last))
