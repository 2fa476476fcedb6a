// Stand-in for two RxJava 2 sources merged under the shrunk name la.i_2 (also named la.SourceStream): kind 0 is
// ObservableCreate, which hands each observer's emitter (an la.h_2) to its source; kind 2 is ObservableFromIterable.
// r is the shrunk subscribeOn. Hands on to Observable.create and Observable.fromIterable.
package la

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.Scheduler

/**
 * An observable made as [kind] says: 0 lets an on-subscribe source emit through an [h_2] over RxJava's emitter for
 * each observer; 2 emits the items of an iterable in order and completes.
 */
class i_2<T : Any> : Observable<T> {

    private val source: Observable<T>

    /** Kind 0: [source] emits through the emitter it is given for each observer. */
    constructor(source: ObservableOnSubscribe<T>, kind: Int) : super() {
        require(kind == 0) { "kind $kind" }
        this.source = create { emitter -> source.subscribe(h_2(emitter)) }
    }

    /** Kind 2: the items of [items], in order. */
    constructor(items: Iterable<T>, kind: Int) : super() {
        require(kind == 2) { "kind $kind" }
        this.source = fromIterable(items)
    }

    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)

    /** This observable subscribed on [scheduler] (subscribeOn). */
    fun r(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)
}
