// Stand-in for two RxJava 2 operators that give one value, merged under the shrunk name ha.m_2 (also
// ha.CompletableToValue): kind 0 is CompletableToSingle (a completable's completion becomes a value), kind 1 is
// SingleOnErrorReturn (a single's error becomes a value). e() is the shrunk toObservable. Hands on to RxJava.
package ha

import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableToSingle
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import java.util.concurrent.Callable

/**
 * One value, as [kind] says: 0 gives the value of the supplier (or the fixed value) once a completable completes,
 * passing its error on; 1 gives a single's value, or for its error the value of the function (or the fixed value).
 */
class m_2<T : Any> : Single<T> {

    private val subscribe: (SingleObserver<in T>) -> Unit

    /** Kind 0: [supplier]'s value (or [value] when there is no supplier) once [source] completes. */
    constructor(source: CompletableSource, supplier: Callable<out T>?, value: T?, kind: Int) : super() {
        require(kind == 0) { "kind $kind" }
        subscribe = { observer -> CompletableToSingle<T>(source, supplier, value).subscribe(observer) }
    }

    /** Kind 1: [source]'s value; for its error, [onError]'s value for it (or [value] when there is no function). */
    constructor(source: SingleSource<out T>, onError: Function<in Throwable, out T>?, value: T?, kind: Int) : super() {
        require(kind == 1) { "kind $kind" }
        @Suppress("UNCHECKED_CAST")
        subscribe = { observer ->
            SingleOnErrorReturn<T>(source as SingleSource<T>, onError, value).subscribe(observer)
        }
    }

    override fun subscribeActual(observer: SingleObserver<in T>) = subscribe.invoke(observer)

    /** This value as an observable of one item (toObservable). */
    fun e(): Observable<T> = toObservable()

    /** The same as [e], by the name that callers importing this class as CompletableToValue use. */
    fun toStream(): Observable<T> = toObservable()
}
