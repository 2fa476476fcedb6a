// Stand-in for RxJava 2's ObservableOnErrorNext (onErrorResumeNext) as the first commit builds it
// (app.rx.RxResumeNext, also named la.RxResumeNext): on an error of the source, goes on with the source that a
// function gives for the error. Hands on to ObservableOnErrorNext.
package app.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableOnErrorNext

/**
 * The items of [source]; when it fails, the items of the source that [next] gives for the error. With [allowFatal]
 * false every error is handed to [next]; with true only exceptions (not errors). [kind] numbered the shrunk classes
 * merged into this one; every caller resumes the same way.
 */
class RxResumeNext(
    private val source: ObservableSource<*>,
    private val next: Function<in Throwable, out ObservableSource<*>>,
    private val allowFatal: Boolean,
    @Suppress("unused") private val kind: Int,
) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        ObservableOnErrorNext(
            source as ObservableSource<Any>,
            next as Function<in Throwable, out ObservableSource<out Any>>,
            allowFatal,
        ).subscribe(observer)
    }
}
