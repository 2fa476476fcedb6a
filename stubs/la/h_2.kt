// Stand-in for the emitter of RxJava 2's Observable.create under the shrunk name la.h_2, as the observables that
// la.i_2 creates hand it to their source: RxJava's own emitter, with the shrunk names a (onComplete), b (onError)
// and c (onNext, and setCancellable for a Cancellable) that the first commit calls.
package la

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Cancellable

/** [emitter] (RxJava's) under the shrunk member names. */
class h_2<T : Any>(private val emitter: ObservableEmitter<T>) : ObservableEmitter<T> by emitter {

    /** Completes the observable (onComplete). */
    fun a() = emitter.onComplete()

    /** Fails the observable with [error] (onError). */
    fun b(error: Throwable) = emitter.onError(error)

    /** Emits [value] (onNext). */
    fun c(value: T) = emitter.onNext(value)

    /** Cancels [cancellable] when the observer disposes or the observable ends (setCancellable). */
    fun c(cancellable: Cancellable) = emitter.setCancellable(cancellable)
}
