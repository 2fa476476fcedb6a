// Stand-in for two RxJava 2 completable operators merged under the shrunk name ha.c_2 (also named
// ha.CompletableOnError): kind 0 runs a second completable after the first (andThen), kind 2 completes instead of
// failing when the predicate accepts the error (onErrorComplete). Hands on to RxJava.
package ha

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.functions.Predicate

/**
 * [source] with the behaviour that [kind] names: 0 goes on with [next] once [source] completes; 2 turns an error
 * of [source] that [predicate] accepts into completion.
 */
class c_2 private constructor(
    private val source: CompletableSource,
    private val next: CompletableSource?,
    private val predicate: Predicate<in Throwable>?,
    private val kind: Int,
) : Completable() {

    /** Kind 0: [next] after [source]. */
    constructor(source: CompletableSource, next: CompletableSource, kind: Int) : this(source, next, null, kind)

    /** Kind 2: errors of [source] that [predicate] accepts become completion. */
    constructor(source: CompletableSource, predicate: Predicate<in Throwable>, kind: Int) :
        this(source, null, predicate, kind)

    init {
        require((kind == 0 && next != null) || (kind == 2 && predicate != null)) { "kind $kind" }
    }

    /** Subscribes [observer] to this completable (the shrunk name of subscribe). */
    fun b(observer: CompletableObserver) = subscribe(observer)

    override fun subscribeActual(observer: CompletableObserver) {
        val upstream = wrap(source)
        when (kind) {
            0 -> upstream.andThen(next!!)
            else -> upstream.onErrorComplete(predicate!!)
        }.subscribe(observer)
    }
}
