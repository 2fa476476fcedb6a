// Stand-in for RxJava 2's ObservableDoOnEach as the first commit builds it, without the after-terminate action
// (observables.DoOnEachObservable, also named la.t_2 and la.PeekStream): callbacks on each item, on the error and on
// completion. Hands on to ObservableDoOnEach.
package observables

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach

/**
 * The items of [source], each handed to [onNext] first; an error goes to [onError] and completion to [onComplete]
 * before they are passed on.
 */
class DoOnEachObservable<T>(
    private val source: ObservableSource<T>,
    private val onNext: Consumer<in T>,
    private val onError: Consumer<in Throwable>,
    private val onComplete: Action,
) : Observable<T>() {

    /** [onNext] as a Kotlin function of the item. */
    constructor(source: ObservableSource<T>, onNext: (T) -> Unit, onError: Consumer<in Throwable>, onComplete: Action) :
        this(source, Consumer<T> { value -> onNext(value) }, onError, onComplete)

    override fun subscribeActual(observer: Observer<in T>) {
        ObservableDoOnEach(source, onNext, onError, onComplete, Functions.EMPTY_ACTION).subscribe(observer)
    }
}
