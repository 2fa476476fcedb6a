// Stand-in for RxJava 2's ObservableFlatMapCompletableCompletable under the shrunk name la.e0_2: each item of an
// observable mapped to a completable, completing when the source and all of them have. Hands on to RxJava.
package la

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable

/** Completes once [source] and the completable that [mapper] gives for each of its items have completed. */
class e0_2<T>(
    private val source: ObservableSource<T>,
    private val mapper: (T) -> CompletableSource,
) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        ObservableFlatMapCompletableCompletable(source, { value: T -> mapper(value) }, false).subscribe(observer)
    }
}
