// Stand-in for RxJava 2's ObservableOnErrorNext under the shrunk name la.c0_2 that the first commit builds: an
// observable that goes on with the source the function gives for its error. Hands on to ObservableOnErrorNext.
package la

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableOnErrorNext

/**
 * [source]; when it fails, the observable that [next] gives for the error is subscribed instead. With
 * [allowFatal] false, errors that RxJava counts as fatal are passed on as they are. [kind] numbered the shrunk
 * classes merged into this one; its callers all resume on error.
 */
class c0_2<T : Any>(
    private val source: ObservableSource<T>,
    private val next: Function<in Throwable, out ObservableSource<out T>>,
    private val allowFatal: Boolean,
    @Suppress("unused") private val kind: Int,
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        ObservableOnErrorNext(source, next, allowFatal).subscribe(observer)
    }
}
