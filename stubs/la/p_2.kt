// Stand-in for RxJava 2's ObservableDoOnLifecycle under the shrunk name la.p_2 that the first commit uses: the items
// of a source, with a callback on subscription and an action run when the observer disposes it. Hands on to
// ObservableDoOnLifecycle.
package la

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableDoOnLifecycle

/**
 * [source]'s items; [onSubscribe] gets the subscription first and [onDispose] runs when the observer disposes it.
 * [kind] numbered the shrunk classes merged into this one; its callers (kind 1) all watch the lifecycle this way.
 */
class p_2<T>(
    private val source: ObservableSource<T>,
    private val onSubscribe: Consumer<in Disposable>,
    private val onDispose: Action,
    @Suppress("unused") private val kind: Int,
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        ObservableDoOnLifecycle(wrap(source), onSubscribe, onDispose).subscribe(observer)
    }
}
