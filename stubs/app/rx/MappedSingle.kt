// Stand-in for RxJava 2's ObservableMap and ObservableOnErrorReturn as one shrunk class (the first commit names it
// app.rx.MappedSingle, operators.MappedSingle, observables.MappingObservable and la.p0_2): kind 0 maps each item,
// kind 1 replaces an error with an item. n is observeOn and p subscribeWith.
// Hands on to RxJava's map and onErrorReturn.
package app.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.functions.Function

/**
 * [source] with [function] applied as [kind] says: 0 maps each item of [source] (a function of the item), 1 passes
 * the items on and turns an error of [source] into one last item (a function of the error).
 */
class MappedSingle<R> : Observable<R> {

    private val source: ObservableSource<*>
    private val apply: (Any) -> R
    private val kind: Int

    /** [function] is an RxJava function of the item (kind 0) or of the error (kind 1). */
    @Suppress("UNCHECKED_CAST")
    constructor(source: ObservableSource<*>, function: Function<in Nothing, out R>, kind: Int) : super() {
        this.source = source
        this.apply = { value: Any -> (function as Function<Any, R>).apply(value) }
        this.kind = kind
    }

    /** [function] is a Kotlin function of the item (kind 0) or of the error (kind 1). */
    @Suppress("UNCHECKED_CAST")
    constructor(source: ObservableSource<*>, function: (Nothing) -> R, kind: Int) : super() {
        this.source = source
        this.apply = { value: Any -> (function as (Any) -> R).invoke(value) }
        this.kind = kind
    }

    /** This observable delivering to its observers on [scheduler] (observeOn). */
    fun n(scheduler: Scheduler): ObservedOn<R> = ObservedOn(observeOn(scheduler))

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in R>) {
        val upstream = wrap(source as ObservableSource<Any>)
        val result: Observable<Any> = when (kind) {
            0 -> upstream.map { value -> apply(value) as Any }
            else -> upstream.onErrorReturn { error -> apply(error) as Any }
        }
        result.subscribe(observer as Observer<Any>)
    }
}

/** An observable delivered on a scheduler (MappedSingle.n), with p the shrunk subscribeWith. */
class ObservedOn<T>(private val source: Observable<T>) : Observable<T>() {

    /** Subscribes [observer] and hands it back, so that it can be disposed (subscribeWith). */
    fun <O : Observer<in T>> p(observer: O): O = subscribeWith(observer)

    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)
}
