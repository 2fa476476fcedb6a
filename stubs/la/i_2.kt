// Stand-in for RxJava 2's ObservableCreate under the shrunk name la.i_2: an observable that hands each observer's
// emitter (an la.h_2) to its source; r is the shrunk subscribeOn. Hands on to Observable.create.
package la

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.Scheduler

/**
 * For each observer, [source] gets an [h_2] over RxJava's emitter and emits through it. [kind] numbered the
 * shrunk classes merged into this one; its callers (kind 0) all create observables this way.
 */
class i_2<T : Any>(
    private val source: ObservableOnSubscribe<T>,
    @Suppress("unused") private val kind: Int,
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        create<T> { emitter -> source.subscribe(h_2(emitter)) }.subscribe(observer)
    }

    /** This observable subscribed on [scheduler] (subscribeOn). */
    fun r(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)
}
